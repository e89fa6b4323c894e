/*
 * Wraps one CIM_JobDestination instance held in the base class and reads or writes its properties
 * by name, each with a fixed CIM data type. When the client's string form contains "WSManClient",
 * the constructor first runs the instance through typeConversion. That step uses the private
 * get...Value helpers to parse string values into typed numbers, dates and arrays, and rebuilds
 * the object path from the four key properties. Otherwise the instance is stored as given. Getters
 * cast the stored value directly, so they rely on the values already having the declared Java
 * types. requestStateChange invokes an extrinsic method through the shared client on the stored
 * instance's object path.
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
 * Simple wrapper around a CIM_JobDestination instance which exposes the attribute getters/setters
 */
public class JobDestination extends CIMBase implements CIM_JobDestination {
  /**
   * Returned unchanged by getClassVersion.
   */
  private static final String mClassVersion = "2.7.0";
  /**
   * Same four names, in the same order, as the key properties that typeConversion puts into the
   * rebuilt object path.
   */
  private static final String[] mKeys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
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
    
  public JobDestination(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // Chooses the path by the client's toString text alone: any client whose string lacks
    // "WSManClient" keeps the instance exactly as delivered. Both branches end with the base class
    // holding an instance, because typeConversion also finishes with setCIMInstance.
    if(pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    }else{
      super.setCIMInstance(pCIMInstance);
    }
  }

  public String getClassVersion() {
    return mClassVersion;
  }
  
  public String[] getKeyPropertyNames() {
    // Hands out the shared static array itself, so a caller that writes into it changes the key
    // names seen by every instance.
    return mKeys;
  }

  /**
   * Each setter rejects null with IllegalArgumentException before anything is written, and passes
   * the data type that its getter's cast expects, here STRING_T for a String.
   */
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
  	if(pSystemCreationClassName==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }
  
  public String getSystemCreationClassName() {
    // Each getter is a plain cast of the stored value, so a property still holding a value of
    // another Java type (for example an unconverted string) makes the cast throw
    // ClassCastException.
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  public void setSystemName(String pSystemName) throws IllegalArgumentException {
  	if(pSystemName==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }
  
  public String getSystemName() {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
  	if(pCreationClassName==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }
  
  public String getCreationClassName() {
    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  public void setName(String pName) throws IllegalArgumentException {
  	if(pName==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }
  
  public String getName() {
    return (String) mCimInstance.getPropertyValue(CPN_NAME);
  }

  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
  	if(pEnabledState==null) throw new IllegalArgumentException();
  	// UINT16_T pairs with the UnsignedInteger16 cast in getEnabledState; the same pairing holds
  	// for RequestedState, EnabledDefault and HealthState.
  	setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }
  
  public UnsignedInteger16 getEnabledState() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
  	if(pOtherEnabledState==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }
  
  public String getOtherEnabledState() {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
  	if(pRequestedState==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }
  
  public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
  	if(pEnabledDefault==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }
  
  public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
  	if(pTimeOfLastStateChange==null) throw new IllegalArgumentException();
  	// Accepts any CIMDateTime, while typeConversion stores the CIMDateTimeAbsolute subclass; both
  	// pass the CIMDateTime cast in the getter.
  	setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }
  
  public CIMDateTime getTimeOfLastStateChange() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
  	if(pInstallDate==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }
  
  public CIMDateTime getInstallDate() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
  	if(pOperationalStatus==null) throw new IllegalArgumentException();
  	// The array type UINT16_ARRAY_T matches the UnsignedInteger16[] cast in getOperationalStatus.
  	setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }
  
  public UnsignedInteger16[] getOperationalStatus() {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
  	if(pStatusDescriptions==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }
  
  public String[] getStatusDescriptions() {
    return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setStatus(String pStatus) throws IllegalArgumentException {
  	if(pStatus==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }
  
  public String getStatus() {
    return (String) mCimInstance.getPropertyValue(CPN_STATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
  	if(pHealthState==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }
  
  public UnsignedInteger16 getHealthState() {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
  	if(pInstanceID==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }
  
  public String getInstanceID() {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException {
  	if(pCaption==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }
  
  public String getCaption() {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription) throws IllegalArgumentException {
  	if(pDescription==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }
  
  public String getDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(String pElementName) throws IllegalArgumentException {
  	if(pElementName==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }
  
  public String getElementName() {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * Has no body, so calling it leaves the wrapped instance unchanged.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

  /**
   * Rebuilds the instance and its object path with typed property values,
   * since a WS-Man client may deliver them as strings.
   */
  private void typeConversion(CIMInstance pInstance) {
  	// Each helper returns null rather than throwing when the property is absent or cannot be
  	// parsed, so a single bad value does not stop the other properties from being converted.
  	UnsignedInteger16 enabledState = getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE);
  	UnsignedInteger16 requestedState = getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE);
  	UnsignedInteger16 enabledDefault = getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT);
  	CIMDateTimeAbsolute timeOfLastStateChange = getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE);
  	CIMDateTimeAbsolute installDate = getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE);
  	UnsignedInteger16 operationalStatus[] = getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS);
  	UnsignedInteger16 healthState = getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE);

  	// Only these seven non-string properties and StatusDescriptions are given typed values;
  	// properties not listed are carried over from pInstance unchanged. An absent or unparseable
  	// property is still added here, with a null value.
  	CIMProperty<?>[] propList = {
  			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, enabledState),
  			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, requestedState),
  			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, enabledDefault),
  			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, timeOfLastStateChange),
  			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate),
  			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, operationalStatus),
  			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState),
  			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),

  	};

  	// Builds a new instance from pInstance with the typed properties in place of the originals of
  	// the same name; pInstance itself is not modified.
  	CIMInstance tempInst = pInstance.deriveInstance(propList);
  	// Key values are read as strings only, with no parsing, so a key whose value is not a String
  	// becomes null in the rebuilt path.
  	final String systemCreationClassName = getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME);
  	final String systemName = getStringValue(pInstance, CPN_SYSTEMNAME);
  	final String creationClassName = getStringValue(pInstance, CPN_CREATIONCLASSNAME);
  	final String name = getStringValue(pInstance, CPN_NAME);

		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, systemCreationClassName),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, systemName),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, creationClassName),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, name)
		};

		// The original path supplies scheme, host, port, namespace, class name and schema name;
		// only its keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath();

		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(), op.getObjectName(), 
				keyProps, op.getXmlSchemaName());

    // The typed instance is combined with the rebuilt path and stored in the base class, replacing
    // whatever the super constructor was given.
    super.setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  
  private String getStringValue(CIMInstance pInstance, String pPropName){
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null != property){
      try{
        // A non-String value makes the cast throw; it is caught, printed, and null is returned.
        propertyValue = (String) property.getValue();
      } catch(Throwable th){
        th.printStackTrace();
      }
    }
    return propertyValue;    
  }
  
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
  	UnsignedInteger16  propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null != property){
      // A value that is already typed is passed through, so conversion does nothing on an instance
      // whose values were typed to begin with.
      if(property.getValue() instanceof UnsignedInteger16){
      	propertyValue = (UnsignedInteger16) property.getValue();
      } else {      
      	try{
      		// Any other value is treated as text and parsed, for example "2" becomes
      		// UnsignedInteger16 2. Text outside 0..65535, non-numeric text or a non-String value
      		// throws; the error is printed and null is returned.
      		String strValue = (String)property.getValue();
      		propertyValue = new UnsignedInteger16(strValue);
      	} catch(Throwable th){
      		th.printStackTrace();
      	}
      }
    }
    return propertyValue;    
  }
  
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
  	CIMDateTimeAbsolute  propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null != property){
      if(property.getValue() instanceof CIMDateTimeAbsolute){
      	propertyValue = (CIMDateTimeAbsolute) property.getValue();
      } else {      
      	try{
      		// The text is parsed by the CIMDateTimeAbsolute string constructor; a value that is
      		// not a String, or not in the format that constructor accepts, leaves the result null
      		// after the error is printed.
      		String strValue = (String)property.getValue();
      		propertyValue = new CIMDateTimeAbsolute(strValue);
      	} catch(Throwable th){
      		th.printStackTrace();
      	}
      }
    }
    return propertyValue;    
  }
  
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
  	UnsignedInteger16[]  propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null != property){
      // Handles three shapes: an already typed array is passed through, a String[] is parsed
      // element by element, and any other value is treated as one string and wrapped in a
      // one-element array.
      if(property.getValue() instanceof UnsignedInteger16[]){
      	propertyValue = (UnsignedInteger16[]) property.getValue();
      } else {      
      	try{
      		if(property.getValue() instanceof String[]){
      			String[] strValueArr = (String[]) property.getValue();
      			if(strValueArr != null){
      				propertyValue = new UnsignedInteger16[strValueArr.length];
      				// Example: {"2", "5"} yields [2, 5] in the same order and of the same length.
      				for (int ndx=0; ndx<propertyValue.length; ndx++)
      					propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
      			}
      		}else{
      			String strValue = (String)property.getValue();
      			// Example: a single "2" becomes a one-element array [2].
      			propertyValue = new UnsignedInteger16[1];
      			propertyValue[0]= new UnsignedInteger16(strValue);  			
      		}
      	} catch(Throwable th){
      		th.printStackTrace();
      		// Resets the result because a parse failure partway through a String[] would otherwise
      		// return a partly filled array containing null entries; any bad element discards the
      		// whole array.
      		propertyValue = null;
      	}
      }
    }
    return propertyValue;    
  }

  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)throws WBEMException{
  	try{
  		// Sends only RequestedState and TimeoutPeriod as input arguments to RequestStateChange.
  		CIMArgument<?>[] inParams = {
  		    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
  		    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
  		};
  		CIMArgument<?>[] outParams = null;
  		Object obj = null;

  		// Targets the object path of the instance currently held by the base class, which after
  		// typeConversion is the rebuilt path with the parsed key values.
  		obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
  		// The invocation's return value is cast to UnsignedInteger32; a result of another type
  		// throws ClassCastException, which the catch below turns into a WBEMException.
  		return (UnsignedInteger32)obj;
  		
  	} catch (Throwable t) { 
  		// Every failure, whether from the call or from the cast, is reported as CIM_ERR_FAILED,
  		// and the original exception is not attached.
  		throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
  	}
  }
}
