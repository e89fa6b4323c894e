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
 * Wrapper over a CIM_J2eeDomain instance whose keys are Name and CreationClassName. When the
 * client's toString contains "WSManClient", numeric and datetime values arriving as strings are
 * turned into typed values before the instance is stored.
 */
public class J2eeDomain  extends CIMBase implements CIM_J2eeDomain {
      /**
      * The version of the CIM Schema
      */
    private static final String mClassVersion = "2.8.0";
      /**
      * List of instance properties from J2eeDomain that are key
      */
    private static final String[] mKeys = new String[]{"Name","CreationClassName"};

      /**
      * The name of the J2eeDomain property: Name
      */
    private static final String CPN_NAME = "Name";
      /**
      * The name of the J2eeDomain property: NameFormat
      */
    private static final String CPN_NAMEFORMAT = "NameFormat";
      /**
      * The name of the J2eeDomain property: CreationClassName
      */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
      /**
      * The name of the J2eeDomain property: PrimaryOwnerName
      */
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
      /**
      * The name of the J2eeDomain property: PrimaryOwnerContact
      */
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
      /**
      * The name of the J2eeDomain property: Roles
      */
    private static final String CPN_ROLES = "Roles";
      /**
      * The name of the J2eeDomain property: OtherIdentifyingInfo
      */
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
      /**
      * The name of the J2eeDomain property: IdentifyingDescriptions
      */
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
      /**
      * The name of the J2eeDomain property: EnabledState
      */
    private static final String CPN_ENABLEDSTATE = "EnabledState";
      /**
      * The name of the J2eeDomain property: OtherEnabledState
      */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
      /**
      * The name of the J2eeDomain property: RequestedState
      */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
      /**
      * The name of the J2eeDomain property: EnabledDefault
      */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
      /**
      * The name of the J2eeDomain property: TimeOfLastStateChange
      */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
      /**
      * The name of the J2eeDomain property: InstallDate
      */
    private static final String CPN_INSTALLDATE = "InstallDate";
      /**
      * The name of the J2eeDomain property: OperationalStatus
      */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
      /**
      * The name of the J2eeDomain property: StatusDescriptions
      */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
      /**
      * The name of the J2eeDomain property: Status
      */
    private static final String CPN_STATUS = "Status";
      /**
      * The name of the J2eeDomain property: HealthState
      */
    private static final String CPN_HEALTHSTATE = "HealthState";
      /**
      * The name of the J2eeDomain property: InstanceID
      */
    private static final String CPN_INSTANCEID = "InstanceID";
      /**
      * The name of the J2eeDomain property: Caption
      */
    private static final String CPN_CAPTION = "Caption";
      /**
      * The name of the J2eeDomain property: Description
      */
    private static final String CPN_DESCRIPTION = "Description";
      /**
      * The name of the J2eeDomain property: ElementName
      */
    private static final String CPN_ELEMENTNAME = "ElementName";
    
    
      /**
      * constructor
      */
    public J2eeDomain ( WBEMClient wbemClient, CIMInstance cimInstance ){
    	super(wbemClient, cimInstance);
    	
    	// The client type is found only by this substring of toString. Any client whose toString
    	// contains it goes through conversion, and every other client stores the instance
    	// unchanged.
    	if (wbemClient.toString().contains("WSManClient")) {
    		typeConversion(cimInstance);
    	}
    	else {
    		setCIMInstance(cimInstance);
    	}
    }
    
      /**
      * Gets the version of the instance
      */
     public String getClassVersion() {
        return mClassVersion;
    }
  
    /**
     * Gets the list of instance properties than are key
     */
    public String [] getKeyPropertyNames(){
        // This returns the shared static array itself, so a caller writing into it changes the key
        // list seen by every instance. The order here matches the key properties built in
        // typeConversion.
        return mKeys;
    }

      /**
      * Sets the instance property J2eeDomain::Name with the specified value
      */
    public void setName(String pValue) throws IllegalArgumentException  {
       // Setters reject null, so no setter can clear a property. A null argument throws before the
       // instance is touched.
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::Name
      */
    public java.lang.String getName(){
               
        // Getters cast whatever the stored instance holds. On the unconverted path a value of
        // another Java type makes this cast throw ClassCastException. An absent property comes
        // back as null.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
      /**
      * Sets the instance property J2eeDomain::NameFormat with the specified value
      */
    public void setNameFormat(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::NameFormat
      */
    public java.lang.String getNameFormat(){
               
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }
      /**
      * Sets the instance property J2eeDomain::CreationClassName with the specified value
      */
    public void setCreationClassName(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::CreationClassName
      */
    public java.lang.String getCreationClassName(){
               
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
      /**
      * Sets the instance property J2eeDomain::PrimaryOwnerName with the specified value
      */
    public void setPrimaryOwnerName(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::PrimaryOwnerName
      */
    public java.lang.String getPrimaryOwnerName(){
               
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }
      /**
      * Sets the instance property J2eeDomain::PrimaryOwnerContact with the specified value
      */
    public void setPrimaryOwnerContact(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::PrimaryOwnerContact
      */
    public java.lang.String getPrimaryOwnerContact(){
               
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }
      /**
      * Sets the instance property J2eeDomain::Roles with the specified value
      */
    public void setRoles(String[] pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }
	    
       setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::Roles
      */
    public java.lang.String[] getRoles(){
               
        return (String[])mCimInstance.getPropertyValue(CPN_ROLES);
    }
      /**
      * Sets the instance property J2eeDomain::OtherIdentifyingInfo with the specified value
      */
    public void setOtherIdentifyingInfo(String[] pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }
	    
       setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::OtherIdentifyingInfo
      */
    public java.lang.String[] getOtherIdentifyingInfo(){
               
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
      /**
      * Sets the instance property J2eeDomain::IdentifyingDescriptions with the specified value
      */
    public void setIdentifyingDescriptions(String[] pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }
	    
       setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::IdentifyingDescriptions
      */
    public java.lang.String[] getIdentifyingDescriptions(){
               
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
      /**
      * Sets the instance property J2eeDomain::EnabledState with the specified value
      */
    public void setEnabledState(UnsignedInteger16 pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::EnabledState
      */
    public UnsignedInteger16 getEnabledState(){
               
        // On the converted path this is null when the source value was missing or failed to parse.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
      /**
      * Sets the instance property J2eeDomain::OtherEnabledState with the specified value
      */
    public void setOtherEnabledState(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::OtherEnabledState
      */
    public java.lang.String getOtherEnabledState(){
               
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
      /**
      * Sets the instance property J2eeDomain::RequestedState with the specified value
      */
    public void setRequestedState(UnsignedInteger16 pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::RequestedState
      */
    public UnsignedInteger16 getRequestedState(){
               
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
      /**
      * Sets the instance property J2eeDomain::EnabledDefault with the specified value
      */
    public void setEnabledDefault(UnsignedInteger16 pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::EnabledDefault
      */
    public UnsignedInteger16 getEnabledDefault(){
               
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
      /**
      * Sets the instance property J2eeDomain::TimeOfLastStateChange with the specified value
      */
    public void setTimeOfLastStateChange(CIMDateTime pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::TimeOfLastStateChange
      */
    public CIMDateTime getTimeOfLastStateChange(){
               
        // On the converted path this holds a CIMDateTimeAbsolute, or null when the source was
        // absent, unparsable or an interval.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
      /**
      * Sets the instance property J2eeDomain::InstallDate with the specified value
      */
    public void setInstallDate(CIMDateTime pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::InstallDate
      */
    public CIMDateTime getInstallDate(){
               
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
      /**
      * Sets the instance property J2eeDomain::OperationalStatus with the specified value
      */
    public void setOperationalStatus(UnsignedInteger16[] pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }
	    
       setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::OperationalStatus
      */
    public UnsignedInteger16[] getOperationalStatus(){
               
        // On the converted path an unparsable element leaves this array null; see
        // getUnsignedInteger16ArrValue.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
      /**
      * Sets the instance property J2eeDomain::StatusDescriptions with the specified value
      */
    public void setStatusDescriptions(String[] pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }
	    
       setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::StatusDescriptions
      */
    public java.lang.String[] getStatusDescriptions(){
               
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
      /**
      * Sets the instance property J2eeDomain::Status with the specified value
      */
    public void setStatus(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::Status
      */
    public java.lang.String getStatus(){
               
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
      /**
      * Sets the instance property J2eeDomain::HealthState with the specified value
      */
    public void setHealthState(UnsignedInteger16 pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::HealthState
      */
    public UnsignedInteger16 getHealthState(){
               
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
      /**
      * Sets the instance property J2eeDomain::InstanceID with the specified value
      */
    public void setInstanceID(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::InstanceID
      */
    public java.lang.String getInstanceID(){
               
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
      /**
      * Sets the instance property J2eeDomain::Caption with the specified value
      */
    public void setCaption(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::Caption
      */
    public java.lang.String getCaption(){
               
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
      /**
      * Sets the instance property J2eeDomain::Description with the specified value
      */
    public void setDescription(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::Description
      */
    public java.lang.String getDescription(){
               
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
      /**
      * Sets the instance property J2eeDomain::ElementName with the specified value
      */
    public void setElementName(String pValue) throws IllegalArgumentException  {
       if (pValue == null) {
		   throw new IllegalArgumentException();
	   }

       setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pValue);
    }

      /**
      * Gets the instance property J2eeDomain::ElementName
      */
    public java.lang.String getElementName(){
               
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Performs any necessary/specific initialization; does nothing here
     */
    public void initialize( ProviderHandle handle ) throws WBEMException {
    }
    
    /**
     * Rebuilds the instance with typed values for the seven non-string properties and the four
     * string arrays, then re-keys it. Properties not listed here, such as Caption, keep whatever
     * value and type they arrived with.
     */
    private void typeConversion(CIMInstance cimInstance) {		
		CIMInstance tempInst = null;
		
		// Each property is rebuilt under its own name with its declared CIM type. A property that
		// is absent or fails conversion still appears here, with a null value of that type.
		CIMProperty properties[] = { new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(cimInstance, CPN_ENABLEDSTATE)),	
        							 new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(cimInstance, CPN_REQUESTEDSTATE)),
          							 new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(cimInstance, CPN_ENABLEDDEFAULT)),
									 new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(cimInstance, CPN_TIMEOFLASTSTATECHANGE)),
									 new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(cimInstance, CPN_INSTALLDATE)),
									 new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(cimInstance, CPN_OPERATIONALSTATUS)),
									 new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(cimInstance, CPN_HEALTHSTATE)),
									 new CIMProperty(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(cimInstance, CPN_ROLES)),
									 new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(cimInstance, CPN_OTHERIDENTIFYINGINFO)),
									 new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(cimInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
									 new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(cimInstance, CPN_STATUSDESCRIPTIONS))
									};
		// The first derivation only replaces property values. The object path is still the
		// original one at this point.
		tempInst = cimInstance.deriveInstance(properties);
		
		// set key properties
		CIMProperty keyProps[] = { new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(cimInstance, CPN_NAME)),
                                   new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(cimInstance, CPN_CREATIONCLASSNAME))
		                         };
		
		// Build an object path carrying the converted key properties
		CIMObjectPath op = cimInstance.getObjectPath();
		// The path keeps the original scheme, host, port, namespace, class name and schema name.
		// Only the keys are replaced, with string values read from the instance's Name and
		// CreationClassName properties.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
						op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The instance is derived from tempInst, not from cimInstance, so the typed values from
		// the first step carry over onto the new path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));						
	}
    
    /**
     * Returns null when the property is absent or its value is not a String. A ClassCastException
     * is printed and swallowed.
     */
    private String getStringValue(CIMInstance inst, String propertyName) {
		String propertyValue = null;		
		CIMProperty cimProperty = inst.getProperty(propertyName);
		
		if (null != cimProperty) {			
			try {
				propertyValue = (String)cimProperty.getValue();
			} catch(Throwable t) {
				t.printStackTrace();
			}
		} 
		
		return propertyValue;
	}
    
    /**
     * Accepts either a typed value or its decimal string, for example "2" becomes
     * UnsignedInteger16 2. Any failure is printed and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance inst, String propertyName) {
		UnsignedInteger16 propertyValue = null;		
		CIMProperty cimProperty = inst.getProperty(propertyName);
		
		if (null != cimProperty) {	
			if (cimProperty.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)cimProperty.getValue();
			} else {
				try {
					// A non-String value fails this cast and yields null. A string outside
					// 0..65535, such as "70000", or one that is not numeric makes the constructor
					// throw, which also yields null.
					String strValue = (String)cimProperty.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable t) {
					t.printStackTrace();
				}
			}
		} 
		
		return propertyValue;
	}
    
    /**
     * Accepts a typed absolute datetime or its CIM datetime string. Any failure is printed and
     * yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance inst, String propertyName) {
		CIMDateTimeAbsolute propertyValue = null;		
		CIMProperty cimProperty = inst.getProperty(propertyName);
		
		if (null != cimProperty) {	
			if (cimProperty.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)cimProperty.getValue();
			} else {
				try {
					// A CIMDateTimeInterval value is not a CIMDateTimeAbsolute and not a String,
					// so it fails this cast and converts to null.
					String strValue = (String)cimProperty.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable t) {
					t.printStackTrace();
				}
			}
		} 
		
		return propertyValue;
	}
    
    /**
     * Accepts a typed array, a string array converted element by element, or a single string
     * wrapped into a one-element array. For example {"2","5"} becomes [2, 5] and "2" becomes [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance inst, String propertyName) {
		UnsignedInteger16[] propertyValue = null;		
		CIMProperty cimProperty = inst.getProperty(propertyName);
		
		if (null != cimProperty) {	
			if (cimProperty.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])cimProperty.getValue();
			} else {
				try {
					
					if (cimProperty.getValue() instanceof String[]) {
						String[] strValueArr = (String[])cimProperty.getValue();

						if (strValueArr != null) {
							// If an element fails to parse, the caught exception leaves the result null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							
							// An empty string array gives an empty UnsignedInteger16 array, not
							// null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Any other non-String value fails this cast, and the result stays null.
						String strValue = (String)cimProperty.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable t) {
					t.printStackTrace();
					propertyValue = null;
				}
			}
		} 
		
		return propertyValue;
	}
    
    /**
     * Method RequestStateChange
     */     
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)throws WBEMException{
        Object ret = null;
        
        try {
           CIMArgument [] in = {
               new CIMArgument("RequestedState", CIMDataType.UINT16_T, RequestedState),
               new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
           };
		   CIMArgument [] out = null;
		   
           // The target is the path of the stored instance, so on the converted path it is the
           // re-keyed path built in typeConversion.
           ret =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath() , "RequestStateChange", in, out );
           return (UnsignedInteger32) ret;
        }catch(Throwable t){
            // Every failure is rethrown as CIM_ERR_FAILED without its cause. This includes a
            // WBEMException from the call and a return value that is not an UnsignedInteger32.
            throw new WBEMException( WBEMException.CIM_ERR_FAILED );
        }
    }
        
    
}
