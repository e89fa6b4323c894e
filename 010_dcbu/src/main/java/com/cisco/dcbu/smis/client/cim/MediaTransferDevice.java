/*
 * Wraps one CIM media transfer device instance so callers can read and write its properties
 * through typed getters and setters, and can invoke its extrinsic methods through the WBEM client.
 * The constructor decides which instance is kept. If the client's text form names a WS-Management
 * client, typeConversion rebuilds the instance with typed values and a rebuilt object path;
 * otherwise the instance is handed to setCIMInstance unchanged. Getters read mCimInstance by
 * property name and cast the result. Setters refuse null and pass name, CIM type and value to
 * setPropertyValue. The invoke methods call mWBEMClient against mCimInstance's object path. The
 * private get...Value helpers serve typeConversion only.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * A getter and its setter always share one CPN_ constant, so both reach the same property. mKeys
 * names the same four key properties, in the same order, that typeConversion puts on the rebuilt
 * object path.
 */
public class MediaTransferDevice extends CIMBase implements CIM_MediaTransferDevice {
    /**
     * Returned by getClassVersion as a fixed value; it does not depend on the wrapped instance.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * Key property names. typeConversion builds the object path keys from these same four
     * properties, in this order.
     */
    private static final String[] mKeys =
        new String[]{"SystemCreationClassName","SystemName","CreationClassName","DeviceID"};
    /**
     * Property names used as lookup keys into the CIM instance. Renaming one moves both its getter
     * and its setter to a different property.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    /**
     * From here down every constant names a non-key property. typeConversion retypes all the
     * non-string ones and the three string arrays; the plain strings keep whatever form they
     * arrived in.
     */
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    /**
     * Both datetime properties are exposed as CIMDateTime. The WS-Management path fills them with
     * CIMDateTimeAbsolute, a subtype, so the getters' casts still hold.
     */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * pWBEMClient must not be null: its toString is called on every construction, so a null client
     * ends in NullPointerException.
     */
    public MediaTransferDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the raw instance first. The branch below then chooses what
        // finally goes to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected from its toString text, not its class. A client whose text
        // lacks "WSManClient" skips conversion. String-typed values would then reach the typed
        // getters below and make their casts throw ClassCastException.
        if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }


    /**
     * Order matches keyProps in typeConversion: system creation class, system name, creation
     * class, device ID.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }


    /**
     * Null is refused with IllegalArgumentException before anything is written, so no setter here
     * can clear a property; a non-null value is sent as STRING_T.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if(pSystemCreationClassName == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
    }

    /**
     * Returns null when the property is absent or valueless. Throws ClassCastException if the
     * stored value is not a String.
     */
    public String getSystemCreationClassName() {
        // Key values stay in the instance properties in the form they arrived. On the
        // WS-Management path they also feed the rebuilt object path.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if(pSystemName == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
    }

    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if(pCreationClassName == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
    }

    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * DeviceID is the last of the four keys that identify the device.
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if(pDeviceID == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEID,CIMDataType.STRING_T,pDeviceID);
    }

    public String getDeviceID() {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * The Boolean wrapper lets null be refused explicitly instead of silently becoming false.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if(pPowerManagementSupported == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,pPowerManagementSupported);
    }

    public Boolean getPowerManagementSupported() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * An empty array passes the null check and is written as an empty UINT16 array.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if(pPowerManagementCapabilities == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,pPowerManagementCapabilities);
    }

    /**
     * After WS-Management conversion, a property that arrived as a single string shows up here as
     * a one-element array.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Availability holds one UINT16 value; AdditionalAvailability below holds an array of them.
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if(pAvailability == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AVAILABILITY,CIMDataType.UINT16_T,pAvailability);
    }

    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if(pStatusInfo == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO,CIMDataType.UINT16_T,pStatusInfo);
    }

    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * UnsignedInteger32 spans 0 to 4294967295, so a value outside that range fails when the caller
     * builds the argument, before this method runs.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if(pLastErrorCode == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LASTERRORCODE,CIMDataType.UINT32_T,pLastErrorCode);
    }

    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if(pErrorDescription == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION,CIMDataType.STRING_T,pErrorDescription);
    }

    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if(pErrorCleared == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,pErrorCleared);
    }

    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if(pOtherIdentifyingInfo == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * UINT64 values travel as UnsignedInteger64, which covers counts beyond the reach of a signed
     * long.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if(pPowerOnHours == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERONHOURS,CIMDataType.UINT64_T,pPowerOnHours);
    }

    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if(pTotalPowerOnHours == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,pTotalPowerOnHours);
    }

    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if(pIdentifyingDescriptions == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if(pAdditionalAvailability == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,pAdditionalAvailability);
    }

    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Same UINT64 handling as the power-on hour counters; null is refused.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if(pMaxQuiesceTime == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,pMaxQuiesceTime);
    }

    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * EnabledState, RequestedState and EnabledDefault are each a single UINT16 and are set
     * independently of one another here.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if(pEnabledState == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if(pOtherEnabledState == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if(pRequestedState == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if(pEnabledDefault == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, and writes it as DATETIME_T. The
     * WS-Management conversion only ever produces the absolute form for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if(pTimeOfLastStateChange == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if(pInstallDate == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if(pName == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Written as UINT16_ARRAY_T; the converted path also accepts a single string and wraps it as a
     * one-element array.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if(pOperationalStatus == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * String arrays are written as STRING_ARRAY_T; an array containing null elements still passes
     * the null check.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if(pStatusDescriptions == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if(pStatus == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
    }

    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if(pHealthState == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * InstanceID is an ordinary property here: it is neither in mKeys nor among the keys
     * typeConversion puts on the object path.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }


   /**
    * Rebuilds the instance with typed values when it arrives from a WS-Management client, which
    * may deliver properties as strings. Only the listed properties and the four key properties
    * are converted. Any property not listed here, including every plain string property, is kept
    * as it was. A listed property that is absent or cannot be converted is written with a null
    * value rather than left out.
    */
   private void typeConversion(CIMInstance pInstance) {
       // Order in this array is free. What must match is each CIMDataType and the Java type its
       // helper returns, for example UINT16_ARRAY_T with UnsignedInteger16[] or UINT64_T with
       // UnsignedInteger64.
       CIMProperty[] propList = new CIMProperty[]{
       new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
       new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
       new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
       new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
       new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
       new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),
       new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
       new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
       new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
       new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
       new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
       new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
       new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
       new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
       new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
       new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
       new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
       new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
       new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
       new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
       };
       // deriveInstance returns a new instance. pInstance is left as it was and is read again
       // below for the key values and the object path.
       CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Key values come from the instance's own properties, not from the old path, so the new path
      // mirrors them. A missing or non-String key property becomes a key with a null value.
      CIMProperty[] keyProps = new CIMProperty[]{
      new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
      new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
      new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
      new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
      };
      // Scheme, host, port, namespace, class name and schema are carried over from the old path
      // unchanged; only the keys are replaced.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
       op.getHost(), op.getPort(), op.getNamespace(),
       op.getObjectName(), keyProps, op.getXmlSchemaName());

      // The new path is applied last, to the already converted copy. Only that final instance
      // reaches setCIMInstance.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
}

      /**
       * Used only for the four keys. Returns the value when it is a String and null when the
       * property is absent or holds null. Any other type also gives null after a printed stack
       * trace; for example a String[] value fails the cast.
       */
      private String getStringValue(CIMInstance pInstance, String pPropName) {
         String propertyValue = null;
         CIMProperty property = pInstance.getProperty(pPropName);
         if (null != property) {
       try {
  	  // A value of another type throws ClassCastException here, which the catch turns into a null
  	  // result.
  	  propertyValue = (String) property.getValue();
		}catch (Throwable th) {
		// The stack trace goes to standard error and execution continues, so the caller only sees
		// null.
		th.printStackTrace();
		}
		}
		return propertyValue;
      }

		/**
		 * Returns null when the property is absent or its value is null. A stored Boolean is returned as
		 * is. Any other value is read as a String and parsed, and only "true" in any letter case gives
		 * TRUE. For example "TRUE" gives true, while "yes" or "1" give false. A non-String value fails
		 * the cast and yields null.
		 */
		private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		    Boolean propertyValue = null;
		    CIMProperty property = pInstance.getProperty(pPropName);
		    if (null != property) {
		        if (property.getValue() instanceof Boolean) {
		            propertyValue = (Boolean) property.getValue();
		        } else {
		            try {
		                String strValue = (String) property.getValue();
		                propertyValue = (null == strValue) ? null : new Boolean(strValue);
		            } catch (Throwable th) {
		                // A non-String, non-Boolean value lands here; the result stays null and
		                // conversion of the other properties goes on.
		                th.printStackTrace();
		            }
		        }
		    }
		    return propertyValue;
		}

		/**
		 * Accepts three shapes: an UnsignedInteger16[] as is, a String[] parsed element by
		 * element, or a lone String wrapped into a one-element array. For example {"2","10"} gives
		 * [2, 10], and "3" gives [3].
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		    UnsignedInteger16[] propertyValue = null;
		    CIMProperty property = pInstance.getProperty(pPropName);
		    if (null != property) {
		        if (property.getValue() instanceof UnsignedInteger16[]) {
		            propertyValue = (UnsignedInteger16[]) property.getValue();
		        } else {
		            try {
		                if (property.getValue() instanceof String[]) {
		                    String[] strValueArr = (String[]) property.getValue();
		                    if (strValueArr != null) {
		                       propertyValue = new UnsignedInteger16[strValueArr.length];
		                       // Parsing is all or nothing. With {"2","70000"} the second element
		                       // exceeds 65535, the constructor throws, and the catch discards the
		                       // partly filled array.
		                       for (int ndx=0; ndx < propertyValue.length; ndx++) {
		                          propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
		                       }
		                    }
		                } else {
		                	// A value of any other type, such as an Integer[], fails this cast and
		                	// the method returns null.
		                	String strValue = (String) property.getValue();
		                	propertyValue = new UnsignedInteger16[1];
		                	propertyValue[0] = new UnsignedInteger16(strValue);
		                }
		            } catch (Throwable th) {
		                th.printStackTrace();
		                // This reset is needed because propertyValue may already hold a partly
		                // filled array when a later element fails.
		                propertyValue = null;
		            }
		        }
		    }
		    return propertyValue;
		}

		/**
		 * Range is 0 to 65535. "42" gives 42, while "70000", "-1" or "abc" make the constructor
		 * throw and the result stays null.
		 */
		private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		    UnsignedInteger16 propertyValue = null;
		    CIMProperty property = pInstance.getProperty(pPropName);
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
		 * Same pattern with range 0 to 4294967295. "4294967295" is accepted; "4294967296" yields
		 * null.
		 */
		private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		    UnsignedInteger32 propertyValue = null;
		    CIMProperty property = pInstance.getProperty(pPropName);
		    if (null != property) {
		        if (property.getValue() instanceof UnsignedInteger32) {
		            propertyValue = (UnsignedInteger32) property.getValue();
		        } else {
		            try {
		                String strValue = (String) property.getValue();
		                propertyValue = new UnsignedInteger32(strValue);
		            } catch (Throwable th) {
		                th.printStackTrace();
		            }
		        }
		    }
		    return propertyValue;
		}

		/**
		 * Same pattern with range 0 to 18446744073709551615. Text beyond that, or text that is not
		 * a decimal number, yields null.
		 */
		private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		    UnsignedInteger64 propertyValue = null;
		    CIMProperty property = pInstance.getProperty(pPropName);
		    if (null != property) {
		        if (property.getValue() instanceof UnsignedInteger64) {
		            propertyValue = (UnsignedInteger64) property.getValue();
		        } else {
		            try {
		                String strValue = (String) property.getValue();
		                propertyValue = new UnsignedInteger64(strValue);
		            } catch (Throwable th) {
		                th.printStackTrace();
		            }
		        }
		    }
		    return propertyValue;
		}

		/**
		 * A string value must follow the 25-character CIM datetime layout. Any other layout makes
		 * the constructor throw, and null is returned.
		 */
		private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		    CIMDateTimeAbsolute propertyValue = null;
		    CIMProperty property = pInstance.getProperty(pPropName);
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
		 * Invokes SetPowerState on the wrapped instance's object path, passing PowerState and Time
		 * as typed arguments, and casts the returned value to UnsignedInteger32.
		 */
		public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = {
	            	new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
	            	new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
	            };
	            // Passing null for the output array means only the method's return value is used.
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

	            // A null return passes the cast and reaches the caller as null; any other
	            // non-UnsignedInteger32 return throws and is caught below.
	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	           // Every Throwable, including a WBEMException from the client, is replaced by a
	           // fresh CIM_ERR_FAILED. Callers therefore see neither the specific CIM error code
	           // nor the underlying cause.
	           throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }

		}
		/**
		 * Reset takes no arguments, so null is passed for both argument arrays.
		 */
		public UnsignedInteger32 reset() throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = null;
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}
		/**
		 * Unlike the setters, a null pEnabled is not refused here; it is sent as the argument's
		 * value.
		 */
		public UnsignedInteger32 enableDevice(Boolean pEnabled) throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}
		/**
		 * Sends the single Online flag as BOOLEAN_T; failures surface as CIM_ERR_FAILED.
		 */
		public UnsignedInteger32 onlineDevice(Boolean pOnline) throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}
		/**
		 * Sends the single Quiesce flag; the result is the method's UINT32 return code.
		 */
		public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}
		/**
		 * SaveProperties takes no arguments and reports only its return code.
		 */
		public UnsignedInteger32 saveProperties() throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = null;
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}
		/**
		 * RestoreProperties takes no arguments and is invoked the same way as SaveProperties.
		 */
		public UnsignedInteger32 restoreProperties() throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = null;
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}
		/**
		 * Sends RequestedState as UINT16_T and TimeoutPeriod as DATETIME_T; the result is the
		 * method's UINT32 return code.
		 */
		public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws javax.wbem.WBEMException {
	        try
	        {
	            CIMArgument inParams[] = {
	            	new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	            	new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	            };
	            CIMArgument outParams[] = null;
	            Object obj = null;

	            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

	            return (UnsignedInteger32)obj;
	        }
	        catch (Throwable t)
	        {
	            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	        }
		}

}
