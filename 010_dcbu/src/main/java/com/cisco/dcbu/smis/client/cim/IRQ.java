/*
 * Wraps one CIM instance for an IRQ element and offers typed getters and setters for its key
 * properties, its IRQ-specific properties and its inherited properties, each bound to a fixed
 * property name and CIM type. The constructor takes one of two paths. For a client whose toString
 * mentions WSManClient, it runs typeConversion, which parses textual values into unsigned
 * integers, booleans, absolute datetimes and arrays, and rebuilds the object path keys the same
 * way. Otherwise it stores the instance unchanged. The private get...Value helpers do the parsing
 * and turn any failure into null after printing a stack trace, and requestStateChange calls the
 * server on the stored instance's object path.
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
 * An IRQ (Interrupt Request) represents an IRQ line available on a CS. The
 * Availability property is used to specify the state of the IRQ line and
 * IRQNumber, its identification which is unique within the Computer System.
 */

public class IRQ extends CIMBase implements CIM_IRQ {

  /**
   * Reported unchanged by getClassVersion. Nothing else in this class reads it.
   */
  private static final String mClassVersion = "2.6.0";
  /**
   * The four key property names, in the same order as keyProps in typeConversion.
   * getKeyPropertyNames returns this shared static array itself.
   */
  private static final String[] mKeys = {"CSCreationClassName", "CSName", "CreationClassName", "IRQNumber"};
  /**
   * Each CPN_ constant is the single spelling of a property name shared by its setter, its getter
   * and typeConversion, so renaming a property here changes all three together.
   */
  private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName"; 
  private static final String CPN_CSNAME = "CSName"; 
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; 
  private static final String CPN_IRQNUMBER = "IRQNumber"; 
  private static final String CPN_AVAILABILITY = "Availability"; 
  private static final String CPN_TRIGGERTYPE = "TriggerType"; 
  private static final String CPN_TRIGGERLEVEL = "TriggerLevel"; 
  private static final String CPN_SHAREABLE = "Shareable"; 
  private static final String CPN_HARDWARE = "Hardware"; 
  private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo"; 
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
  private static final String CPN_INSTANCEID = "InstanceID"; 
  private static final String CPN_CAPTION = "Caption"; 
  private static final String CPN_DESCRIPTION = "Description"; 
  private static final String CPN_ELEMENTNAME = "ElementName"; 

  /**
   * The client and the instance both go to the base class first. The branch below then decides
   * whether the stored instance is the received one or a type-converted copy.
   */
  public IRQ(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // The transport is chosen by the client's string form. A client whose toString lacks
    // WSManClient skips parsing, so its values must already carry CIM types or the getters' casts
    // will fail.
    if(pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    }
    else {
      // The instance is kept as received, so its object path keys keep whatever types the client
      // produced.
      this.setCIMInstance(pCIMInstance);
    }
  }

  public String getClassVersion() { return mClassVersion; }
  /**
   * Callers get the same array object on every call, shared by all IRQ instances.
   */
  public String[] getKeyPropertyNames() { return mKeys; }

  //IdentityInfo
  public void setCSCreationClassName(String pCSCreationClassName)
                throws IllegalArgumentException {
    // Every setter in this class rejects null with IllegalArgumentException before writing, so a
    // property cannot be cleared through these methods.
    if (pCSCreationClassName == null)
      throw new IllegalArgumentException();
    // The declared CIM type travels with the value to the base class, here STRING_T for a key
    // string.
    setPropertyValue(CPN_CSCREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pCSCreationClassName);
  }
  public String getCSCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
  }

  public void setCSName(String pCSName)
                throws IllegalArgumentException {
    if (pCSName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CSNAME, javax.cim.CIMDataType.STRING_T, pCSName);
  }
  public String getCSName() {
    return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
  }

  public void setCreationClassName(String pCreationClassName)
                throws IllegalArgumentException {
    if (pCreationClassName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T, pCreationClassName);
  }
  public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  /**
   * IRQNumber is the only uint32 property. The other numeric properties here are uint16, and
   * typeConversion parses each with the matching type.
   */
  public void setIRQNumber(UnsignedInteger32 pIRQNumber)
                throws IllegalArgumentException {
    if (pIRQNumber == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_IRQNUMBER, javax.cim.CIMDataType.UINT32_T, pIRQNumber);
  }
  public UnsignedInteger32 getIRQNumber() {
    // The cast throws ClassCastException if the stored value is not an UnsignedInteger32, for
    // example when the client handed over text and the conversion branch was skipped.
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_IRQNUMBER);
  }

  //IRQ
  public void setAvailability(UnsignedInteger16 pAvailability)
                throws IllegalArgumentException {
    if (pAvailability == null)
      throw new IllegalArgumentException();
    // Stored as UINT16_T, matching how typeConversion parses Availability from text.
    setPropertyValue(CPN_AVAILABILITY, javax.cim.CIMDataType.UINT16_T, pAvailability);
  }
  public UnsignedInteger16 getAvailability() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
  }

  public void setTriggerType(UnsignedInteger16 pTriggerType)
                throws IllegalArgumentException {
    if (pTriggerType == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_TRIGGERTYPE, javax.cim.CIMDataType.UINT16_T, pTriggerType);
  }
  public UnsignedInteger16 getTriggerType() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TRIGGERTYPE);
  }

  public void setTriggerLevel(UnsignedInteger16 pTriggerLevel)
                throws IllegalArgumentException {
    if (pTriggerLevel == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_TRIGGERLEVEL, javax.cim.CIMDataType.UINT16_T, pTriggerLevel);
  }
  public UnsignedInteger16 getTriggerLevel() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TRIGGERLEVEL);
  }

  public void setShareable(Boolean pShareable)
                throws IllegalArgumentException {
    if (pShareable == null)
      throw new IllegalArgumentException();
    // Stored as BOOLEAN_T. On the WS-Man path the received value was parsed by getBooleanValue, so
    // only the text true in any case became TRUE.
    setPropertyValue(CPN_SHAREABLE, javax.cim.CIMDataType.BOOLEAN_T, pShareable);
  }
  public Boolean getShareable() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_SHAREABLE);
  }

  public void setHardware(Boolean pHardware)
                throws IllegalArgumentException {
    if (pHardware == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_HARDWARE, javax.cim.CIMDataType.BOOLEAN_T, pHardware);
  }
  public Boolean getHardware() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_HARDWARE);
  }

  public void setImplementationInfo(UnsignedInteger16 pImplementationInfo)
                throws IllegalArgumentException {
    if (pImplementationInfo == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_IMPLEMENTATIONINFO, javax.cim.CIMDataType.UINT16_T, pImplementationInfo);
  }
  public UnsignedInteger16 getImplementationInfo() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
  }

  //EnabledLogicalElement
  public void setEnabledState(UnsignedInteger16 pEnabledState)
                throws IllegalArgumentException {
    if (pEnabledState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, pEnabledState);
  }
  public UnsignedInteger16 getEnabledState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setOtherEnabledState(String pOtherEnabledState)
                throws IllegalArgumentException {
    if (pOtherEnabledState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_OTHERENABLEDSTATE, javax.cim.CIMDataType.STRING_T, pOtherEnabledState);
  }
  public String getOtherEnabledState() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState)
                throws IllegalArgumentException {
    if (pRequestedState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, pRequestedState);
  }
  public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
                throws IllegalArgumentException {
    if (pEnabledDefault == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, pEnabledDefault);
  }
  public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
                throws IllegalArgumentException {
    if (pTimeOfLastStateChange == null)
      throw new IllegalArgumentException();
    // Any CIMDateTime is accepted here, interval or absolute. typeConversion only produces
    // CIMDateTimeAbsolute, which still passes the getter's cast because it is a CIMDateTime.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }
  public CIMDateTime getTimeOfLastStateChange() {
    // Casts to the CIMDateTime base type, so both absolute values from typeConversion and any
    // other CIMDateTime subtype are returned.
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  //ManagedSystemElement
  public void setInstallDate(CIMDateTime pInstallDate)
                throws IllegalArgumentException {
    if (pInstallDate == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, pInstallDate);
  }
  public CIMDateTime getInstallDate() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setName(String pName)
                throws IllegalArgumentException {
    if (pName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_NAME, javax.cim.CIMDataType.STRING_T, pName);
  }
  public String getName() {
    // Name is a plain string property that typeConversion does not rebuild, so this returns the
    // value exactly as the client delivered it.
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
                throws IllegalArgumentException {
    if (pOperationalStatus == null)
      throw new IllegalArgumentException();
    // The whole array is written as UINT16_ARRAY_T. An empty array passes the null check and is
    // stored as an empty array.
    setPropertyValue(CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }
  public UnsignedInteger16[] getOperationalStatus() {
    // On the WS-Man path this is a parsed array. A single received string becomes a one-element
    // array, for example "2" becomes [2].
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setStatusDescriptions(String[] pStatusDescriptions)
                throws IllegalArgumentException {
    if (pStatusDescriptions == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }
  public String[] getStatusDescriptions() {
    // On the WS-Man path typeConversion rebuilds this property as STRING_ARRAY_T.
    return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setStatus(String pStatus)
                throws IllegalArgumentException {
    if (pStatus == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_STATUS, javax.cim.CIMDataType.STRING_T, pStatus);
  }
  public String getStatus() {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState)
                throws IllegalArgumentException {
    if (pHealthState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, pHealthState);
  }
  public UnsignedInteger16 getHealthState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  //ManagedElement
  public void setInstanceID(String pInstanceID)
                throws IllegalArgumentException {
    if (pInstanceID == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, pInstanceID);
  }
  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String pCaption)
                throws IllegalArgumentException {
    if (pCaption == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CAPTION, javax.cim.CIMDataType.STRING_T, pCaption);
  }
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription)
                throws IllegalArgumentException {
    if (pDescription == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription);
  }
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(String pElementName)
                throws IllegalArgumentException {
    if (pElementName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T, pElementName);
  }
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException {

  }



    // Converts string-typed property values (as returned by WS-Man) into their CIM types.
    private void typeConversion(CIMInstance pInstance) {
        // Only non-string typed and string-array properties are rebuilt here, so that WS-Man text
        // values get their declared CIM types. String properties such as Name or Caption keep their
        // received values. A property missing from the input is rebuilt with a null value rather
        // than dropped.
        CIMProperty<?>[] propList = {
            new CIMProperty<UnsignedInteger32>(CPN_IRQNUMBER ,
                javax.cim.CIMDataType.UINT32_T,
                getUnsignedInteger32Value(pInstance,CPN_IRQNUMBER)),
            new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(CPN_TRIGGERTYPE ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_TRIGGERTYPE)),
            new CIMProperty<UnsignedInteger16>(CPN_TRIGGERLEVEL ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_TRIGGERLEVEL)),
            new CIMProperty<Boolean>(CPN_SHAREABLE ,
                javax.cim.CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance,CPN_SHAREABLE)),
            new CIMProperty<Boolean>(CPN_HARDWARE ,
                javax.cim.CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance,CPN_HARDWARE)),
            new CIMProperty<UnsignedInteger16>(CPN_IMPLEMENTATIONINFO ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_IMPLEMENTATIONINFO)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE ,
                javax.cim.CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE ,
                javax.cim.CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS ,
                javax.cim.CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE ,
                javax.cim.CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        // pInstance itself is left as it was. tempInst carries the typed properties but still has
        // the received object path, which is replaced below.
        CIMInstance tempInst = pInstance.deriveInstance(propList );

        // The keys are read again from pInstance, not tempInst, so IRQNumber is parsed a second
        // time for the path. The string keys are cast as they are.
        CIMProperty<?>[] keyProps ={
            new CIMProperty<String>(CPN_CSCREATIONCLASSNAME ,
                javax.cim.CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_CSCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_CSNAME ,
                javax.cim.CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_CSNAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME ,
                javax.cim.CIMDataType.STRING_T,
                getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
            new CIMProperty<UnsignedInteger32>(CPN_IRQNUMBER ,
                javax.cim.CIMDataType.UINT32_T,
                getUnsignedInteger32Value(pInstance,CPN_IRQNUMBER)),
        };
        // The scheme, host, port, namespace, class name and XML schema name are taken from the
        // received path. Only the key list is replaced, so the path identifies the same element
        // with IRQNumber typed as uint32.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName());

        // The typed properties are applied first and the new path second, so the stored instance
        // has both. requestStateChange later calls the server on this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns null when the property is absent or its value is not a String. In the second case
     * the ClassCastException is caught and its stack trace printed.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                // A null value casts without error, so a present but empty property yields null
                // here too.
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    /**
     * Tries the typed value first and parses text only when needed, so an instance that already
     * holds an UnsignedInteger32 passes through unchanged.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    // The constructor enforces the uint32 range. "15" gives 15, while "4294967296"
                    // or "-1" throws, is caught and leaves null.
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th) {
                    // Parse and cast failures are only printed. The caller receives null and
                    // builds the property with a null value.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Same shape as the uint32 helper, with the narrower uint16 range.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    // "3" gives 3, while "70000" is above 65535, throws, and yields null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * new Boolean(String) never throws. It is true only for "true" in any letter case, so "yes" or
     * "1" become false. A present property with a null value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance,String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    // The explicit null test keeps a present property with no value as null
                    // instead of passing null to the Boolean constructor.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th) {
                    // Reached only when the value is neither Boolean nor String, for example a
                    // number. The result is then null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Text is parsed into an absolute CIM datetime. A value that is a CIMDateTime of another kind,
     * such as an interval, fails the String cast and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    // Malformed datetime text makes the constructor throw. The exception is caught
                    // below and the property ends up null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Handles three shapes. A typed array passes through, a String array is parsed element by
     * element, and a lone String is wrapped as a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else {
                try {
                    if(property.getValue() instanceof String[]) {
         // For example, {"2","5"} becomes [2, 5], in the same order as received.
         String [] strValueArr = (String[])property.getValue();
         if(strValueArr != null) {
          // If one element fails to parse, the result is null.
          propertyValue =  new UnsignedInteger16[strValueArr.length];
          for(int ndx = 0; ndx < propertyValue.length; ndx++) {
           propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
          }
         }
        }
        else {
         // WS-Man can deliver a single-valued array as one string, so "2" becomes [2] instead of
         // failing the array cast.
         String strValue = (String)property.getValue();
         propertyValue = new UnsignedInteger16[1];
         propertyValue[0]= new UnsignedInteger16(strValue);
        }
    }
    catch(Throwable th) {
     th.printStackTrace();
     // The result array is allocated before any element is parsed, so this reset keeps a
     // half-filled array with trailing nulls from being returned.
     propertyValue = null;
    }
   }
  }
  return propertyValue;
 }

  /**
   * Invokes the RequestStateChange method on this instance's object path.
   * RequestedState and TimeoutPeriod are passed on to the server.
   */

  public UnsignedInteger32 requestStateChange (UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
    throws javax.wbem.WBEMException {
        try {
      // The argument names and types must match the server-side method signature. The values are
      // passed exactly as given, including null.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      // outParams is null, so no output arguments are collected. The return value is the
      // method's result only.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
      // The cast assumes the server returns a uint32. Any other type throws here and is turned
      // into the exception below.
      return (UnsignedInteger32) obj;
        }
        catch (Throwable t) {
        // Every Throwable ends up here, including a WBEMException from invokeMethod and a failed
        // cast. Callers therefore always see CIM_ERR_FAILED, whatever the cause.
        throw new javax.wbem.WBEMException( javax.wbem.WBEMException.CIM_ERR_FAILED);
      }
  }
}
