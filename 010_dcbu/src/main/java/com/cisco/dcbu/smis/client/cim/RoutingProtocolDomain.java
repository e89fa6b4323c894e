/*
 * Wraps one CIM instance and exposes its named properties through typed setters and getters, plus
 * a RequestStateChange call sent through the WBEM client. Setters check for null and hand the
 * name, CIM type and value to the inherited setPropertyValue. Getters read mCimInstance directly
 * and cast the raw value. Construction takes one of two paths. For a client whose toString text
 * contains WSManClient, typeConversion first turns string-valued properties and keys into the
 * typed values the getters cast to. For any other client the instance is stored as received.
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

public class RoutingProtocolDomain extends CIMBase implements  CIM_RoutingProtocolDomain {

    /**
     * Returned by getClassVersion; it is fixed and does not depend on the wrapped instance.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * Key property names reported by getKeyPropertyNames. typeConversion builds the object path
     * keys from the same two properties, CreationClassName and Name.
     */
    private static final String[]  mKeys = new String[] {"CreationClassName","Name",};

    // Constants for all Property names
     private static final String CPN_NAMEFORMAT = "NameFormat";
     /**
      * Property names used by the setters, getters and typeConversion. Each must match the
      * property name on the instance exactly for a getter to find its value.
      */
     private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
     private static final String CPN_NAME = "Name";
     private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
     private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
     private static final String CPN_ROLES = "Roles";
     private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
     private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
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
     * The client is handed to CIMBase first. The instance is then stored through setCIMInstance on
     * either branch below.
     */
    public RoutingProtocolDomain(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The branch is chosen from the client's toString text, not its class. Only a match on
        // WSManClient runs the conversion; every other client keeps the instance unchanged.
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
      * Every setter follows this pattern. A null argument throws IllegalArgumentException before
      * anything is written, so none of these methods can set a property to null. Otherwise the
      * name, the CIM type constant and the value go to setPropertyValue.
      */
     public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
        if (pNameFormat == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }
    
    /**
     * Every getter reads straight from mCimInstance, so it sees whichever instance setCIMInstance
     * last stored, including the one rebuilt by typeConversion.
     */
    public String getNameFormat() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }
     public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
    public String getCreationClassName() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
     public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    public String getName() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }
     public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }
    
    public String getPrimaryOwnerName() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }
     public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }
    
    public String getPrimaryOwnerContact() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }
     /**
      * Array properties are set as whole arrays with the matching ARRAY type constant. An empty
      * array passes the null check and is accepted.
      */
     public void setRoles(String[] pRoles) throws IllegalArgumentException {
        if (pRoles == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }
    
    public String[] getRoles() {
        // Retrieve the property value
        return (String[]) mCimInstance.getPropertyValue(CPN_ROLES);
    }
     public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }
    
    public String[] getOtherIdentifyingInfo() {
        // Retrieve the property value
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
     public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }
    
    public String[] getIdentifyingDescriptions() {
        // Retrieve the property value
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
     /**
      * The uint16 properties take UnsignedInteger16, whose 0 to 65535 range is enforced when that
      * object is built, not in this setter.
      */
     public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    
    /**
     * The cast throws ClassCastException if the stored value is not an UnsignedInteger16. On the
     * WSManClient path, typeConversion has already turned text such as "2" into UnsignedInteger16
     * 2, or into null when parsing failed.
     */
    public UnsignedInteger16 getEnabledState() {
        // Retrieve the property value
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
     public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    
    public String getOtherEnabledState() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
     public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    
    public UnsignedInteger16 getRequestedState() {
        // Retrieve the property value
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
     public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    
    public UnsignedInteger16 getEnabledDefault() {
        // Retrieve the property value
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
     /**
      * Accepts any CIMDateTime. typeConversion only stores CIMDateTimeAbsolute here, and the
      * getter's CIMDateTime cast accepts that subclass too.
      */
     public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    
    public CIMDateTime getTimeOfLastStateChange() {
        // Retrieve the property value
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
     public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    
    public CIMDateTime getInstallDate() {
        // Retrieve the property value
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
     /**
      * Set as a whole array. On the WSManClient path this property is filled by
      * getUnsignedInteger16ArrValue, so a single incoming string ends up as a one-element array.
      */
     public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    
    public UnsignedInteger16[] getOperationalStatus() {
        // Retrieve the property value
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
     public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    
    public String[] getStatusDescriptions() {
        // Retrieve the property value
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
     public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    
    public String getStatus() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }
     public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    
    public UnsignedInteger16 getHealthState() {
        // Retrieve the property value
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
     /**
      * InstanceID is an ordinary property here and plays no part in the object path. The keys are
      * CreationClassName and Name only.
      */
     public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    public String getInstanceID() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
     public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    public String getCaption() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
     public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    public String getDescription() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
     public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
      
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    public String getElementName() {
        // Retrieve the property value
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
   
 

         /**
          * Empty: the handle is ignored and nothing is set up, so calling it has no effect.
          */
         public void initialize(ProviderHandle pHandle) throws WBEMException {
         }
         
         /**
          * Rebuilds the instance with typed values for the seven non-string and four string-array
          * properties, then replaces the object path with one built from typed keys. A property
          * absent from pInstance is converted to null. Properties not listed keep the values they
          * arrived with.
          */
         private void typeConversion(CIMInstance pInstance){
             // A conversion failure is printed and yields null, just like an absent property. A
             // bad incoming value is therefore replaced by null rather than stopping construction.
             CIMProperty<?> [] propList= {
                     new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                                         new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                                                         new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                                                                         new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                                                                         new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                                                         new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),                                                                         
                                new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
                                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
                                                         
             };
             // deriveInstance returns a new instance with these properties in place of the
             // same-named ones; pInstance itself is not altered.
             CIMInstance tempInst = pInstance.deriveInstance(propList);
             // The keys are read from pInstance, not tempInst. Both keys are strings, so
             // getStringValue only casts and does no parsing. A missing key becomes a key property
             // whose value is null.
             CIMProperty<?>[] keyProps = {
                     new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, "CreationClassName")),
                     new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,getStringValue(pInstance, "Name")),
                     
                                                              
             };
             
             CIMObjectPath op = pInstance.getObjectPath();
             // Scheme, host, port, namespace, class name and XML schema name are copied from the
             // incoming path; only the key list is replaced.
             CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps , op.getXmlSchemaName());
             // The path is attached last, so the stored instance carries both the converted
             // properties and the rebuilt keys.
             setCIMInstance(tempInst.deriveInstance(derivedOP));
             
         }

         /**
          * Returns null when the property is missing or its value is not a String. The
          * ClassCastException is caught and printed, not rethrown.
          */
         private String getStringValue(CIMInstance pInstance, String pPropName) {
             String propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);
             if( null != property){
                 try{
                     propertyValue = (String) property.getValue();
                 }catch(Throwable th){
                     th.printStackTrace();
                 }
             }
             return propertyValue;
         }

         /**
          * Accepts a value already typed as UnsignedInteger16 or its decimal text, so "5" gives 5.
          * Text such as "70000" or "abc" makes the constructor throw, and a value that is neither
          * type fails the String cast. In both cases the catch leaves the result null, because the
          * assignment never completed.
          */
         private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
             UnsignedInteger16 propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);
             if( null != property){
                 if(property.getValue() instanceof UnsignedInteger16){
                     propertyValue = (UnsignedInteger16) property.getValue();                    
                 }else{
                     try {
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
          * A CIMDateTimeAbsolute is returned as is; anything else is cast to String and parsed by
          * the CIMDateTimeAbsolute constructor. Any other form, including a non-string interval
          * value, ends in the catch and yields null.
          */
         private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
             CIMDateTimeAbsolute propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);
             if( null != property){
                 if(property.getValue() instanceof CIMDateTimeAbsolute){
                     propertyValue = (CIMDateTimeAbsolute) property.getValue();                    
                 }else{
                     try {
                         String strValue = (String) property.getValue();
                         propertyValue = new CIMDateTimeAbsolute(strValue);                 
                     }catch(Throwable th){
                         th.printStackTrace();
                     }                    
                 }
             }
             return propertyValue;
         }

         /**
          * Handles three input shapes. An UnsignedInteger16[] is returned unchanged. A String[] is
          * converted element by element, so {"2","5"} gives [2, 5]. Any other value is cast to a
          * single String and wrapped, so "2" gives [2].
          */
         private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
             UnsignedInteger16[] propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);
             if( null != property){
                 if(property.getValue() instanceof UnsignedInteger16[]){
                     propertyValue = (UnsignedInteger16[]) property.getValue();                    
                 }else{
                     try {
                         if(property.getValue() instanceof String[]){
                             String[] strValueArr = (String[]) property.getValue();
                             if(strValueArr != null){
                                 // A bad element stops the conversion, and the catch below makes
                                 // the result null.
                                 propertyValue = new UnsignedInteger16[strValueArr.length];
                                 for(int ndx=0; ndx<propertyValue.length; ndx++){
                                     propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);                            
                                 }                            
                             }
                         }else{
                             String strValue = (String) property.getValue();
                             propertyValue = new UnsignedInteger16[1];
                             propertyValue[0] = new UnsignedInteger16(strValue);
                         }
                     }catch(Throwable th){
                         th.printStackTrace();
                         // The reset is required here, unlike in the scalar helpers. The array is
                         // assigned before the element loop runs, so without it a partly filled
                         // array would be returned.
                         propertyValue = null;
                     }                    
                 }
             }
             return propertyValue;
         }
         
         /**
         * Invokes the RequestStateChange method on this CIM_RoutingProtocolDomain
     * instance.
     *
     * @throws WBEMException
     */ 
        public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
        		                                    CIMObjectPath pJob,
        		                                    CIMDateTime pTimeoutPeriod)
        		          throws WBEMException {
            UnsignedInteger32 ret;
            try {

            	// Sends RequestedState and TimeoutPeriod as input arguments to the method on the
            	// instance's current object path.
            	CIMArgument<?>[] inParams = {
                        new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                        new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod),
                };
                // Passed as null, so no output arguments are collected; only the method's return
                // value is used.
                CIMArgument<?>[] outParams = null;
                 
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
                 
                // The return value is expected to be an UnsignedInteger32; any other type fails
                // this cast and is handled by the catch below.
                ret = (UnsignedInteger32) obj;
                
                return ret;
            } catch (Throwable t) {
                // Every failure, including a failed cast of the return value, is rethrown as a
                // WBEMException with code CIM_ERR_FAILED. The original error is not attached.
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }
     }
