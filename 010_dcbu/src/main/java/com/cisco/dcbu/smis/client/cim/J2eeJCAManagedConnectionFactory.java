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
 * The J2eeJCAManagedConnectionFactory class associates ConnectionFactories
 * with ManageableEntities.
 */
public class J2eeJCAManagedConnectionFactory extends CIMBase
                                             implements CIM_J2eeJCAManagedConnectionFactory {
   private static final String mClassVersion = "2.19.0"; //$NON-NLS-1$
   private static final String[] mKeys = {"InstanceID"}; //$NON-NLS-1$

    /** The name of the property "InstanceID" */
    private static final String CPN_INSTANCEID = "InstanceID";
    /** The name of the property "Name" */
    private static final String CPN_NAME = "Name";
    /** The name of the property "EnabledState" */
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    /** The name of the property "OtherEnabledState" */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    /** The name of the property "RequestedState" */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    /** The name of the property "EnabledDefault" */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    /** The name of the property "TimeOfLastStateChange" */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    /** The name of the property "InstallDate" */
    private static final String CPN_INSTALLDATE = "InstallDate";
    /** The name of the property "OperationalStatus" */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    /** The name of the property "StatusDescriptions" */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    /** The name of the property "Status" */
    private static final String CPN_STATUS = "Status";
    /** The name of the property "HealthState" */
    private static final String CPN_HEALTHSTATE = "HealthState";
    /** The name of the property "Caption" */
    private static final String CPN_CAPTION = "Caption";
    /** The name of the property "Description" */
    private static final String CPN_DESCRIPTION = "Description";
    /** The name of the property "ElementName" */
    private static final String CPN_ELEMENTNAME = "ElementName";
     /**
     * Constructs a new instance of J2eeJCAManagedConnectionFactory based on a CIM Instance.
     * Note that the constructor will not create a new instance in the server, but aggregate the
     * CIM Instance that must have been retrieved before from the WBEMClient.
     */
    public J2eeJCAManagedConnectionFactory(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // A client whose toString contains "WSManClient" gets its instance run through
        // typeConversion, which parses string-valued properties into CIM types. Any other client's
        // instance is stored as received. Either way, setCIMInstance decides which instance the
        // getters and requestStateChange read.
        if ( pWBEMClient.toString().contains("WSManClient") ){ //$NON-NLS-1$
           typeConversion( pCIMInstance );
        }
        else {
           setCIMInstance( pCIMInstance );
        }

    }

   /**
     * Returns the version of the class
     */
   @Override
   public String getClassVersion() {
      return mClassVersion;
   }

   /**
     * Returns an Array containing the Property Names of the key Properties.
     */
   @Override
   public String[] getKeyPropertyNames() {
      return mKeys;
   }


   /**
    * Sets the Id of the ConnectionFactory.
    * @param pInstanceID instanceID
    * @throws IllegalArgumentException if pInstanceID is null
    */
   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      // Every setter in this class rejects null before writing, so a property cannot be cleared
      // through a setter.
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      // The CIM type passed to setPropertyValue must stay the same as the type typeConversion
      // assigns to the same property.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Return the Id of the ConnectionFactory.
    * @return String
    */
   @Override
   public String getInstanceID() {
      // This cast, and the casts in the other getters, assume the stored value has the Java type
      // of the property. typeConversion guarantees this under WSMan only for the eight properties
      // it converts.
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * A free-form string defining the name of the entity.
    * @param pName Name
    * @throws IllegalArgumentException if pName is null
    */
   @Override
   public void setName(String pName) throws IllegalArgumentException {
      if (pName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**
    * A free-form string defining the name of the entity.
    * @return String
    */
   @Override
   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**
    * EnabledState is an integer enumeration that indicates the enabled and disabled states of an element.
    * @param pEnabledState EnabledState
    * @throws IllegalArgumentException if pEnabledState is null
    */
   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (pEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   /**
    * EnabledState is an integer enumeration that indicates the enabled and disabled states of an element.
    * @return UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   /**
    * A string describing the enabled or disabled state as defined by the enumeration EnabledState.
    * @param pOtherEnabledState OtherEnabledState
    * @throws IllegalArgumentException if pOtherEnabledState is null
    */
   @Override
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if (pOtherEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   /**
    * A string describing the enabled or disabled state as defined by the enumeration EnabledState.
    * @return String
    */
   @Override
   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   /**
    * RequestedState takes an enumerated integer value that indicates what state the underlying software is requested to assume.
    * @param pRequestedState RequestedState
    * @throws IllegalArgumentException if pRequestedState is null
    */
   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (pRequestedState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   /**
    * RequestedState takes an enumerated integer value that indicates what state the underlying software is requested to assume.
    * @return UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   /**
    * EnabledDefault is an integer enumeration that indicates the default enabled and disabled states.
    * @param pEnabledDefault EnabledDefault
    * @throws IllegalArgumentException if pEnabledDefault is null
    */
   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (pEnabledDefault == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   /**
    * EnabledDefault is an integer enumeration that indicates the default enabled and disabled states.
    * @return UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   /**
    * The time that the enabled state of the element last changed.
    * @param pTimeOfLastStateChange TimeOfLastStateChange
    * @throws IllegalArgumentException if pTimeOfLastStateChange is null
    */
   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * The time that the enabled state of the element last changed.
    * @return CIMDateTime
    */
   @Override
   public CIMDateTime getTimeOfLastStateChange() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /**
    * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
    * @param pInstallDate InstallDate
    * @throws IllegalArgumentException if pInstallDate is null
    */
   @Override
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
    * @return CIMDateTime
    */
   @Override
   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /**
    * Indicates the current statuses of the element.
    * @param pOperationalStatus OperationalStatus
    * @throws IllegalArgumentException if pOperationalStatus is null
    */
   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Indicates the current statuses of the element.
    * @return UnsignedInteger16[]
    */
   @Override
   public UnsignedInteger16[] getOperationalStatus() {
      // Under WSMan, this is null when some strings failed to parse.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   /**
    * Strings describing the various OperationalStatus array values.
    * @param pStatusDescriptions StatusDescriptions
    * @throws IllegalArgumentException if pStatusDescriptions is null
    */
   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * Strings describing the various OperationalStatus array values.
    * @return String[]
    */
   @Override
   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   /**
    * Indicates the operating condition of the element.
    * @param pStatus Status
    * @throws IllegalArgumentException if pStatus is null
    */
   @Override
   public void setStatus(String pStatus) throws IllegalArgumentException {
      if (pStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /**
    * Indicates the operating condition of the element.
    * @return String
    */
   @Override
   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   /**
    * Indicates the health of the element.
    * @param pHealthState HealthState
    * @throws IllegalArgumentException if pHealthState is null
    */
   @Override
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * Indicates the health of the element.
    * @return UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   /**
    * The caption of the object.
    * @param pCaption Caption
    * @throws IllegalArgumentException if pCaption is null
    */
   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * The caption of the object.
    * @return String
    */
   @Override
   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * Description of the connection factory
    * @param pDescription Description
    * @throws IllegalArgumentException if pDescription is null
    */
   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Description of the connection factory
    * @return String
    */
   @Override
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * The user-friendly name for this instance of ManagedElement.
    * @param pElementName ElementName
    * @throws IllegalArgumentException if pElementName is null
    */
   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * The user-friendly name for this instance of ManagedElement.
    * @return String
    */
   @Override
   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }


   /**
    * Does nothing for this class.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Rebuilds the instance so that the seven non-string properties hold their declared CIM types
     * and StatusDescriptions an array. Properties not listed here, such as Name and Caption, keep
     * whatever values they arrived with. A listed property that is absent or fails to parse is
     * given a null value rather than being dropped.
     */
    private void typeConversion(CIMInstance pInstance) {
      CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

 };

       // deriveInstance overrides the same-named properties with the converted ones and leaves the
       // rest of pInstance in place.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       // The object path keys are rebuilt from InstanceID, the only key in mKeys. This keeps the
       // path's key type consistent with the property, and requestStateChange addresses the server
       // through this path.
       CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
       };

       CIMObjectPath op = pInstance.getObjectPath();
       // Only the keys change; scheme, host, port, namespace, class name and XML schema name are
       // copied from the original path.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
       setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent, or when its value is not a String (the cast
     * failure is printed and swallowed).
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
       String propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if ( null != property ) {
          try {
             propertyValue = (String) property.getValue();
          }
          catch ( Throwable th ) {
            th.printStackTrace();
          }
       }
       return propertyValue;
    }

    /**
     * Accepts a value that is already typed, or a decimal string. For example, "2" becomes 2,
     * while a non-numeric string or one outside 0..65535, such as "70000", yields null after the
     * stack trace is printed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if ( null != property ) {
          if ( property.getValue() instanceof UnsignedInteger16 ) {
             propertyValue = (UnsignedInteger16) property.getValue();
          }
          else {
             try {
                String strValue = (String) property.getValue();
                propertyValue = new UnsignedInteger16(strValue);
             }
             catch ( Throwable th ) {
               th.printStackTrace();
             }
          }
       }
       return propertyValue;
    }

    /**
     * Accepts a typed absolute datetime or its string form. A string that does not parse as an
     * absolute datetime yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
       CIMDateTimeAbsolute propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if ( null != property ) {
          if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
             propertyValue = (CIMDateTimeAbsolute) property.getValue();
          }
          else {
             try {
                String strValue = (String) property.getValue();
                propertyValue = new CIMDateTimeAbsolute(strValue);
             }
             catch ( Throwable th ) {
               th.printStackTrace();
             }
          }
       }
       return propertyValue;
    }

    /**
     * Three shapes are accepted: a typed array, a String[] parsed element by element, or a single
     * String wrapped as a one-element array. For example, "2" becomes [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16[] propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if ( null != property ) {
          if ( property.getValue() instanceof UnsignedInteger16[] ) {
             propertyValue = (UnsignedInteger16[]) property.getValue();
          }
          else {
             try {
                if ( property.getValue() instanceof String[] ) {
                    String[] strValueArr = (String[])property.getValue();
                    if ( strValueArr != null ) {
                       // A bad element gives null. For example, {"2","x","3"} returns null.
                       propertyValue = new UnsignedInteger16[strValueArr.length];
                       for( int ndx = 0; ndx < propertyValue.length; ndx++) {
                           propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                       }
                    }
                }
                else {
                // Any other non-array value is cast to String. A value that is neither a String
                // nor a String[] fails that cast and leaves null.
                String strValue = (String) property.getValue();
                propertyValue = new UnsignedInteger16[1];
                propertyValue[0] = new UnsignedInteger16(strValue);
                }
             }
             catch ( Throwable th ) {
               th.printStackTrace();
               propertyValue = null;
             }
          }
       }
       return propertyValue;
    }



       /**
     * Requests a state change for an enabled element
     * @param pRequestedState the requested state
     * @param pJob the job reference
     * @param pTimeoutPeriod the time limit for the call to complete
     * @return UnsignedInteger32
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        // Every failure, including a result that is not an UnsignedInteger32, is reported as
        // CIM_ERR_FAILED and the original cause is discarded.
        try {
          // Preparing input parameters
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
          // Preparing output parameters
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // inParams carries RequestedState and TimeoutPeriod; pJob is not placed in the call. The
            // method is invoked against the current instance's object path, which under WSMan is
            // the path rebuilt in typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                "RequestStateChange", inParams, outParams);
            // A null result from the server is returned as null.
            return (UnsignedInteger32) obj;
         }
         catch ( Throwable t ) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
         }
    }
 }
