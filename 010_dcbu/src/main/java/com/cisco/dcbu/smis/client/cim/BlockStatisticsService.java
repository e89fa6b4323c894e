/*
 * Wraps a block statistics service instance so its properties can be read and written through
 * typed getters and setters, and its extrinsic methods can be called over a WBEM client. The
 * constructor decides how the instance is stored. For a client whose string form contains
 * "WSManClient", it goes through typeConversion, which uses the private get...Value helpers to
 * rebuild the instance with typed values and an object path made of the four key properties. Any
 * other client's instance is stored as delivered. Getters cast what mCimInstance holds, setters
 * reject null before calling setPropertyValue with a fixed CIM type, and every method call targets
 * the stored instance's object path.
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

public class BlockStatisticsService extends CIMBase implements CIM_BlockStatisticsService {	
  /**
   * Returned by getClassVersion. It is a fixed string and is not read from the instance.
   */
  private static final String mClassVersion = "2.10.0";
  /**
   * The four key property names. typeConversion builds its keyProps from these same four names, so
   * the two lists must stay in step.
   */
  private static final String[] mKeys = new String[]{"SystemCreationClassName","SystemName","CreationClassName","Name"};
  /**
   * Property-name constants shared by the getters, setters and typeConversion. Changing one string
   * changes which property all three read or write.
   */
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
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
   * The constructor picks its path from the client's toString text alone. A client whose string
   * form lacks "WSManClient" gets its instance stored untouched, with whatever Java value types it
   * arrived with.
   */
  public BlockStatisticsService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);
	// WS-Management clients deliver property values that need conversion to their CIM types
	if (pWBEMClient.toString().contains("WSManClient"))
		typeConversion(pCIMInstance);
	else
		setCIMInstance(pCIMInstance);
  }

  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    // Returns the shared static array itself, not a copy, so callers must not write into it or the
    // key list changes for every instance.
    return mKeys;
  }

  
  @Override
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
    // Every setter in this class rejects null with IllegalArgumentException before touching the
    // instance. A property therefore cannot be cleared to null through these methods.
    if (pSystemCreationClassName==null) {
      throw new IllegalArgumentException();
    }

    // The CIM type is passed explicitly, and each setter pairs its constant with the same type
    // that typeConversion gives that property.
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }  
  
  
  /**
   * GETTER for the property SystemCreationClassName.
   * @return The SystemCreationClassName of this BlockStatisticsService.
   */
  @Override
  public String getSystemCreationClassName()  {
       // Getters cast the stored value without checking it. On the path that skips typeConversion,
       // a value delivered with another Java type throws ClassCastException here instead of
       // returning null.
       return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }


  
  @Override
  public void setSystemName(String pSystemName) throws IllegalArgumentException {
    if (pSystemName==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }  
  
  
  /**
   * GETTER for the property SystemName.
   * @return The SystemName of this BlockStatisticsService.
   */
  @Override
  public String getSystemName()  {
       // A key property. On the WS-Management path its value here stays as delivered, while
       // typeConversion copies it separately into the object path's keys.
       return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }


  
  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    if (pCreationClassName==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }  
  
  
  /**
   * GETTER for the property CreationClassName.
   * @return The CreationClassName of this BlockStatisticsService.
   */
  @Override
  public String getCreationClassName()  {
       // Not listed in typeConversion's propList, so on the WS-Management path this is the
       // delivered value, read again only for the path's keys.
       return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }


  
  @Override
  public void setName(String pName) throws IllegalArgumentException {
    if (pName==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }  
  
  
  /**
   * GETTER for the property Name.
   * @return The Name of this BlockStatisticsService.
   */
  @Override
  public String getName()  {
       // The last of the four key properties from mKeys. It is used both here and as a key in the
       // derived object path.
       return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }


  
  @Override
  public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
    if (pPrimaryOwnerName==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
  }  
  
  
  /**
   * GETTER for the property PrimaryOwnerName.
   * @return The PrimaryOwnerName of this BlockStatisticsService.
   */
  @Override
  public String getPrimaryOwnerName()  {
       // Plain string property. typeConversion leaves scalar strings as delivered, so this reads
       // the same on both paths.
       return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
  }


  
  @Override
  public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
    if (pPrimaryOwnerContact==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
  }  
  
  
  /**
   * GETTER for the property PrimaryOwnerContact.
   * @return The PrimaryOwnerContact of this BlockStatisticsService.
   */
  @Override
  public String getPrimaryOwnerContact()  {
       return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
  }


  
  @Override
  public void setStartMode(String pStartMode) throws IllegalArgumentException {
    if (pStartMode==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
  }  
  
  
  /**
   * GETTER for the property StartMode.
   * @return The StartMode of this BlockStatisticsService.
   */
  @Override
  public String getStartMode()  {
       // Scalar string, not converted on either path.
       return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
  }


  
  @Override
  public void setStarted(Boolean pStarted) throws IllegalArgumentException {
    if (pStarted==null) {
      throw new IllegalArgumentException();
    }

    // Stored as BOOLEAN_T, the same type typeConversion gives Started. The getter cast therefore
    // holds for values set here.
    setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
  }  
  
  
  /**
   * GETTER for the property Started.
   * @return The Started of this BlockStatisticsService.
   */
  @Override
  public Boolean getStarted()  {
       // On the WS-Management path this value passed through getBooleanValue, so a property that
       // was present but held no value reads as null here.
       return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
  }


  
  @Override
  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
    if (pEnabledState==null) {
      throw new IllegalArgumentException();
    }

    // UINT16 values are carried as UnsignedInteger16, whose constructor already restricts them to
    // 0 to 65535.
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }  
  
  
  /**
   * GETTER for the property EnabledState.
   * @return The EnabledState of this BlockStatisticsService.
   */
  @Override
  public UnsignedInteger16 getEnabledState()  {
       // On the WS-Management path this went through getUnsignedInteger16Value, so text that
       // failed to parse reads as null.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }


  
  @Override
  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
    if (pOtherEnabledState==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }  
  
  
  /**
   * GETTER for the property OtherEnabledState.
   * @return The OtherEnabledState of this BlockStatisticsService.
   */
  @Override
  public String getOtherEnabledState()  {
       return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }


  
  @Override
  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
    if (pRequestedState==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }  
  
  
  /**
   * GETTER for the property RequestedState.
   * @return The RequestedState of this BlockStatisticsService.
   */
  @Override
  public UnsignedInteger16 getRequestedState()  {
       // Converted the same way as EnabledState. A delivered value such as "70000" is out of range
       // and reads as null.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }


  
  @Override
  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
    if (pEnabledDefault==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }  
  
  
  /**
   * GETTER for the property EnabledDefault.
   * @return The EnabledDefault of this BlockStatisticsService.
   */
  @Override
  public UnsignedInteger16 getEnabledDefault()  {
       // Also converted by getUnsignedInteger16Value on the WS-Management path.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }


  
  @Override
  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
    if (pTimeOfLastStateChange==null) {
      throw new IllegalArgumentException();
    }

    // Accepts any CIMDateTime, including an interval. typeConversion, by contrast, only ever
    // yields CIMDateTimeAbsolute values for this property.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }  
  
  
  /**
   * GETTER for the property TimeOfLastStateChange.
   * @return The TimeOfLastStateChange of this BlockStatisticsService.
   */
  @Override
  public CIMDateTime getTimeOfLastStateChange()  {
       // On the WS-Management path this holds a CIMDateTimeAbsolute, or null when the delivered
       // text did not parse as one.
       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }


  /**
   * SETTER for the property InstallDate.
   * @param pInstallDate - The InstallDate of this BlockStatisticsService.
  */
  @Override
  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
    if (pInstallDate==null) {
      throw new IllegalArgumentException();
    }

    // Same DATETIME_T handling as TimeOfLastStateChange. The getter casts to the CIMDateTime
    // supertype, so both absolute and interval values pass.
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }  
  
  
  /**
   * GETTER for the property InstallDate.
   * @return The InstallDate of this BlockStatisticsService.
   */
  @Override
  public CIMDateTime getInstallDate()  {
       return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }


  
  @Override
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
    if (pOperationalStatus==null) {
      throw new IllegalArgumentException();
    }

    // An empty array passes the null check and is stored as an empty UINT16 array.
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }  
  
  
  /**
   * GETTER for the property OperationalStatus.
   * @return The OperationalStatus of this BlockStatisticsService.
   */
  @Override
  public UnsignedInteger16[] getOperationalStatus()  {
       // Holds whatever array typeConversion produced. On the WS-Management path, it is null
       // when an element failed to parse.
       return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }


  
  @Override
  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
    if (pStatusDescriptions==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }  
  
  
  /**
   * GETTER for the property StatusDescriptions.
   * @return The StatusDescriptions of this BlockStatisticsService.
   */
  @Override
  public String[] getStatusDescriptions()  {
       // On the WS-Management path this value came from getStringArrValue in typeConversion,
       // stored as STRING_ARRAY_T.
       return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }


  
  @Override
  public void setStatus(String pStatus) throws IllegalArgumentException {
    if (pStatus==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }  
  
  
  /**
   * GETTER for the property Status.
   * @return The Status of this BlockStatisticsService.
   */
  @Override
  public String getStatus()  {
       // Scalar string, left as delivered by typeConversion.
       return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }


  
  @Override
  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
    if (pHealthState==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }  
  
  
  /**
   * GETTER for the property HealthState.
   * @return The HealthState of this BlockStatisticsService.
   */
  @Override
  public UnsignedInteger16 getHealthState()  {
       // Converted by getUnsignedInteger16Value like the other UINT16 properties, and read as null
       // when parsing failed.
       return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }


  
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (pInstanceID==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }  
  
  
  /**
   * GETTER for the property InstanceID.
   * @return The InstanceID of this BlockStatisticsService.
   */
  @Override
  public String getInstanceID()  {
       // Not a key here, since mKeys omits it, so it plays no part in the derived object path.
       return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }


  
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (pCaption==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }  
  
  
  /**
   * GETTER for the property Caption.
   * @return The Caption of this BlockStatisticsService.
   */
  @Override
  public String getCaption()  {
       // Scalar string, unchanged on both construction paths.
       return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }


  
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if (pDescription==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }  
  
  
  /**
   * GETTER for the property Description.
   * @return The Description of this BlockStatisticsService.
   */
  @Override
  public String getDescription()  {
       // Same as Caption. The getter only casts the stored value.
       return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }


  
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if (pElementName==null) {
      throw new IllegalArgumentException();
    }

    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }  
  
  
  /**
   * GETTER for the property ElementName.
   * @return The ElementName of this BlockStatisticsService.
   */
  @Override
  public String getElementName()  {
       // Last of the plain string properties. It is not listed in typeConversion.
       return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }


   
  
  public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
  }
  
  /**
   * Rebuilds the instance with typed property values and a key-property object path.
   */
  private void typeConversion(CIMInstance pCIMInstance) { 
		  // Only the non-string and string-array properties are listed, because scalar string
		  // values are usable as delivered. A property that is missing or fails to parse is still
		  // listed, with a null value, rather than dropped.
		  CIMProperty[] propList = {
					new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pCIMInstance, CPN_STARTED)),										   
					new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCIMInstance, CPN_ENABLEDSTATE)),										   
					new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCIMInstance, CPN_REQUESTEDSTATE)),										   
					new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCIMInstance, CPN_ENABLEDDEFAULT)),										   
					new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pCIMInstance, CPN_TIMEOFLASTSTATECHANGE)),										   
					new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pCIMInstance, CPN_INSTALLDATE)),										   
					new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pCIMInstance, CPN_OPERATIONALSTATUS)),										   
					new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCIMInstance, CPN_HEALTHSTATE)),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_STATUSDESCRIPTIONS)) };			 

		  // Builds a new instance from pCIMInstance with the listed properties set to their
		  // converted values. Properties not listed, such as the scalar strings, keep their
		  // delivered values.
		  CIMInstance tempInst = pCIMInstance.deriveInstance(propList);
		  
		  // Key values are read from the original instance, not tempInst, using the same four
		  // names as mKeys. The derived path therefore identifies the instance by exactly those
		  // keys.
		  CIMProperty[] keyProps = {
					new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_SYSTEMCREATIONCLASSNAME)),										   
					new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_SYSTEMNAME)),										   
					new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_CREATIONCLASSNAME)),										   
					new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pCIMInstance, CPN_NAME)) };			 
		  
		
		  
		  // Scheme, host, port, namespace, class name and XML schema name are carried over from
		  // the delivered path. Only its key set is replaced with keyProps.
		  CIMObjectPath op = pCIMInstance.getObjectPath();
		  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				                                      op.getObjectName(), keyProps, op.getXmlSchemaName());
		  
		  // The second deriveInstance attaches the rebuilt path to the converted copy.
		  // setCIMInstance runs once, after both steps, so the stored instance is never half
		  // converted.
		  setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null both for a missing property and for a value that is not a String. The failed
	 * cast is caught and printed, not thrown.
	 */
	private String getStringValue(CIMInstance pCIMInstance, String pCPropName) {
	     String propertyValue = null;

	     CIMProperty property = pCIMInstance.getProperty(pCPropName);
	     if (null != property) {
	         try {
	             propertyValue = (String)property.getValue();
	         } catch(Throwable th) {
	            th.printStackTrace();
	         }
	     }

	     return propertyValue;
	  }

	/**
	 * A value that is already a Boolean passes through. Any other value is read as text, and a
	 * non-String value fails the cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pCIMInstance, String pCPropName) {
	     Boolean propertyValue = null;

	     CIMProperty property = pCIMInstance.getProperty(pCPropName);
	     if (null != property) {
	         if (property.getValue() instanceof java.lang.Boolean) {
	             propertyValue = (Boolean)property.getValue();
	         } else {
	             try {
	                  String strValue = (String)property.getValue();
	                  // Only "true" in any letter case gives TRUE. Every other string gives FALSE,
	                  // and a null value gives null. For example "TRUE" gives true, but "yes" and "1"
	                  // give false.
	                  propertyValue = (null == strValue) ? null : new Boolean(strValue);
	                } catch(Throwable th) {
	                   th.printStackTrace();
	                }
	           }
	     }

	     return propertyValue;
	  }


	 /**
	  * A String value is parsed in decimal by UnsignedInteger16(String). For example "3" gives 3,
	  * while "-1", "65536" or "abc" throw, are caught, and give null.
	  */
	 private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pCIMInstance, String pCPropName) { 
	     UnsignedInteger16 propertyValue = null;

	     CIMProperty property = pCIMInstance.getProperty(pCPropName);
	     if (null != property) {
	         // An UnsignedInteger16 passes through unchanged. Any other Java type, for example an
	         // Integer, fails the String cast below and also gives null.
	         if (property.getValue() instanceof UnsignedInteger16) {
	        	 propertyValue = (UnsignedInteger16)property.getValue();
	         } else {
	             try {
	                  String strValue = (String)property.getValue();
	                  propertyValue = new UnsignedInteger16(strValue);
	                } catch(Throwable th) {
	                   th.printStackTrace();
	                }
	           }
	     }

	     return propertyValue;
	  }

	/**
	 * A String value must be in CIM datetime form to build a CIMDateTimeAbsolute. Other text
	 * throws in the constructor and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pCIMInstance, String pCPropName) { 
	     CIMDateTimeAbsolute propertyValue = null;

	     CIMProperty property = pCIMInstance.getProperty(pCPropName);
	     if (null != property) {
	         // A CIMDateTimeInterval value is not a CIMDateTimeAbsolute, so it falls through to
	         // the String cast, fails, and gives null.
	         if (property.getValue() instanceof CIMDateTimeAbsolute) {
	        	 propertyValue = (CIMDateTimeAbsolute)property.getValue();
	         } else {
	             try {
	                  String strValue = (String)property.getValue();
	                  propertyValue = new CIMDateTimeAbsolute(strValue);
	                } catch(Throwable th) {
	                   th.printStackTrace();
	                }
	           }
	     }

	     return propertyValue;
	  }

	/**
	 * Accepts three shapes. An UnsignedInteger16 array passes through, a String array is parsed
	 * element by element, and any other value is read as one string, so "2" gives {2}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pCIMInstance, String pCPropName) { 
	     UnsignedInteger16[] propertyValue = null;

	     CIMProperty property = pCIMInstance.getProperty(pCPropName);
	     if (null != property) {
	         if (property.getValue() instanceof UnsignedInteger16[]) {
	        	 propertyValue = (UnsignedInteger16[])property.getValue();
	         } else {
	             try {
	            	 if (property.getValue() instanceof String[]) {
	                     String strValueArr[] = (String[])property.getValue();
	                     if (strValueArr != null) {
		            	     // If an element fails to parse, the loop stops and the result is null.
		            	     // For example {"2","x","5"} gives null.
		            	     propertyValue = new UnsignedInteger16[strValueArr.length];
		            	     for(int ndx=0; ndx < propertyValue.length; ndx++) {
		            	    	 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
		            	     }
	                     }
	            	 } else {
		                 String strValue = (String)property.getValue();
		                 propertyValue = new UnsignedInteger16[1];
		                 propertyValue[0] = new UnsignedInteger16(strValue);
	            	 }
	             } catch(Throwable th) {
	                 th.printStackTrace();
	                 // Reset so that an array filled only up to the failing element is never
	                 // returned.
	                 propertyValue = null;
	              }
	         }
	     }

	     return propertyValue;
	}

	/**
	 * Builds the CIM method's in-arguments by name and invokes GetStatisticsCollection on this
	 * instance. The method's return value comes back as the result.
	 */
	@Override
	public UnsignedInteger32 getStatisticsCollection(CIMObjectPath pJob,
			UnsignedInteger16[] pElementTypes,
			CIMObjectPath pManifestCollection,
			UnsignedInteger16 pStatisticsFormat, String[] pStatistics)
			throws WBEMException {

		try {
			// ManifestCollection is typed with CIMDataType(String), which makes it a reference to
			// CIM_BlockStatisticsManifestCollection rather than a plain value.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16[]>("ElementTypes", CIMDataType.UINT16_ARRAY_T, pElementTypes),
				new CIMArgument<CIMObjectPath>("ManifestCollection", new CIMDataType("CIM_BlockStatisticsManifestCollection"), pManifestCollection),
				new CIMArgument<UnsignedInteger16>("StatisticsFormat", CIMDataType.UINT16_T, pStatisticsFormat)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Targets the stored instance's object path. On the WS-Management path this is the
			// derived path whose keys are the four mKeys properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStatisticsCollection", inParams, outParams);
            
            
			// A return value of another type raises ClassCastException here, which the catch below
			// turns into a WBEMException.
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            // Every failure, including a WBEMException from the client with its own code, is
            // reported as CIM_ERR_FAILED, and the original error is not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends a reference to a CIM_StatisticsCollection plus an element name to
	 * CreateManifestCollection on this instance.
	 */
	@Override
	public UnsignedInteger32 createManifestCollection(
			CIMObjectPath pStatistics, String pElementName,
			CIMObjectPath pManifestCollection) throws WBEMException {

		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<CIMObjectPath>("Statistics", new CIMDataType("CIM_StatisticsCollection"), pStatistics),
				new CIMArgument<String>("ElementName", CIMDataType.STRING_T, pElementName)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Same invocation pattern as getStatisticsCollection. Only the method name and the
			// argument list differ.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateManifestCollection", inParams, outParams);
            
            
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends the collection reference, element type, element name and statistic names to
	 * AddOrModifyManifest. Null arguments are not checked before sending.
	 */
	@Override
	public UnsignedInteger32 addOrModifyManifest(
			CIMObjectPath pManifestCollection,
			UnsignedInteger16 pElementType, String pElementName,
			String[] pStatisticsList, CIMObjectPath pManifest)
			throws WBEMException {

		try {
			// The argument names must match the CIM method's parameter names exactly, since the
			// server matches arguments by name, not by position.
			CIMArgument<?>[] inParams = {
				new CIMArgument<CIMObjectPath>("ManifestCollection", new CIMDataType("CIM_BlockStatisticsManifestCollection"), pManifestCollection),
				new CIMArgument<UnsignedInteger16>("ElementType", CIMDataType.UINT16_T, pElementType),
				new CIMArgument<String>("ElementName", CIMDataType.STRING_T, pElementName),
				new CIMArgument<String[]>("StatisticsList", CIMDataType.STRING_ARRAY_T, pStatisticsList)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddOrModifyManifest", inParams, outParams);
            
            
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Removes the given manifests from a manifest collection through RemoveManifests on this
	 * instance.
	 */
	@Override
	public UnsignedInteger32 removeManifests(
			CIMObjectPath pManifestCollection, CIMObjectPath[] pManifests)
			throws WBEMException {

		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<CIMObjectPath>("ManifestCollection", new CIMDataType("CIM_BlockStatisticsManifestCollection"), pManifestCollection),
				new CIMArgument<CIMObjectPath[]>("Manifests", new CIMDataType("CIM_BlockStatisticsManifest", 0), pManifests)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RemoveManifests", inParams, outParams);
            
            
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * StartService takes no arguments, so null is passed as the in-argument list.
	 */
	@Override
	public UnsignedInteger32 startService() throws WBEMException {

		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The returned value is the service's own result code, and failures are mapped to
			// CIM_ERR_FAILED like the other calls.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            
            
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Mirrors startService, differing only in the method name StopService.
	 */
	@Override
	public UnsignedInteger32 stopService() throws WBEMException {

		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            
            
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends RequestedState and TimeoutPeriod to RequestStateChange on this instance. The result is
	 * the method's return value cast to UnsignedInteger32.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {

		try {
			// TimeoutPeriod is typed DATETIME_T, so either an absolute or an interval CIMDateTime
			// can be passed, and null is sent as given.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Invoked on the same object path as every other method call in this class.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            
            
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
