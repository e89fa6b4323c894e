/*
 * Client-side wrapper around one CIM storage configuration service instance that reads and writes
 * its properties and calls its extrinsic methods through a WBEM client. The constructor passes the
 * client and instance to CIMBase, then stores one of two things: the instance as given, or, when
 * the client's string form contains WSManClient, a copy rebuilt by typeConversion so string-valued
 * properties get the CIM types the getters cast to. Getters cast values read from the inherited
 * mCimInstance, and setters reject null and write through setPropertyValue. Each extrinsic method
 * calls invokeMethod on the stored instance's object path and maps every failure to a
 * WBEMException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.snia;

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
 * Every getter and setter reads the instance stored by the constructor, and every one of them
 * names its property through a CPN_ constant below.
 */
public class StorageConfigurationService extends CIMBase implements
    SNIA_StorageConfigurationService
{
  /**
   * Fixed value returned by getClassVersion; it is not read from the wrapped instance and does not
   * follow what the provider reports.
   */
  private static final String mClassVersion = "2.14.0";

  /**
   * Key property names, also used by typeConversion, which rebuilds the object path keys from the
   * same four names in the same order, so the two lists must be changed together.
   */
  private static final String[] mKeys = { "CreationClassName", "Name",
      "SystemCreationClassName", "SystemName" };

  /**
   * Each CPN_ constant is the CIM property name that one getter and setter pair uses; if a value
   * is misspelt, the getter finds no such property on the instance.
   */
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

  private static final String CPN_NAME = "Name";

  private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";

  private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";

  private static final String CPN_STARTMODE = "StartMode";

  private static final String CPN_STARTED = "Started";

  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

  private static final String CPN_SYSTEMNAME = "SystemName";

  private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";

  private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

  private static final String CPN_ENABLEDSTATE = "EnabledState";

  private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

  private static final String CPN_REQUESTEDSTATE = "RequestedState";

  private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

  private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState";

  private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";

  private static final String CPN_DETAILEDSTATUS = "DetailedStatus";

  private static final String CPN_HEALTHSTATE = "HealthState";

  private static final String CPN_INSTALLDATE = "InstallDate";

  private static final String CPN_OPERATINGSTATUS = "OperatingStatus";

  private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

  private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";

  private static final String CPN_STATUS = "Status";

  private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

  private static final String CPN_CAPTION = "Caption";

  private static final String CPN_DESCRIPTION = "Description";

  private static final String CPN_ELEMENTNAME = "ElementName";

  private static final String CPN_GENERATION = "Generation";

  private static final String CPN_INSTANCEID = "InstanceID";

  /**
   * The instance is handed to super and then set again below, so whatever super stored is replaced
   * by the chosen form before any getter can run.
   */
  public StorageConfigurationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // Chooses the conversion path by the client's string form. A client whose toString contains
    // WSManClient gets typeConversion, and any other client keeps the instance unchanged. A null
    // client fails here with NullPointerException if super has not already failed.
    if(pWBEMClient.toString().contains("WSManClient")){
      typeConversion(pCIMInstance);
    }
    else{
      // The instance is kept exactly as passed, so the getters' casts hold only if the provider
      // already delivered typed values.
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * Returns the constant above, the same for every instance.
   */
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Returns the shared static array itself, the same object for every instance and every call.
   */
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  /**
   * As in every setter here, null is rejected with an IllegalArgumentException carrying no
   * message, before anything is written. The value is stored as a CIM string through
   * setPropertyValue.
   */
  public void setCreationClassName(String pCreationClassName)
      throws IllegalArgumentException
  {
    if (pCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
        pCreationClassName);
  }

  /**
   * As in every getter here, the property value is cast to the declared type. getPropertyValue
   * gives null when the property does not exist. A stored value of another Java type makes the
   * cast throw ClassCastException, and typeConversion rebuilds the non-string properties so their
   * values match these casts.
   */
  public String getCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_NAME);
  }

  public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
      throws IllegalArgumentException
  {
    if (pPrimaryOwnerContact == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
        pPrimaryOwnerContact);
  }

  public String getPrimaryOwnerContact()
  {
    return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
  }

  public void setPrimaryOwnerName(String pPrimaryOwnerName)
      throws IllegalArgumentException
  {
    if (pPrimaryOwnerName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
        pPrimaryOwnerName);
  }

  public String getPrimaryOwnerName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
  }

  public void setStartMode(String pStartMode) throws IllegalArgumentException
  {
    if (pStartMode == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
  }

  public String getStartMode()
  {
    return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
  }

  /**
   * Stored as a CIM boolean. The Boolean wrapper is required, so the null check is what keeps an
   * unset value out.
   */
  public void setStarted(Boolean pStarted) throws IllegalArgumentException
  {
    if (pStarted == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
  }

  /**
   * On the WS-Man path this value was produced by getBooleanValue, so it is a Boolean or null,
   * never a String.
   */
  public Boolean getStarted()
  {
    return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
  }

  public void setSystemCreationClassName(String pSystemCreationClassName)
      throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
        pSystemCreationClassName);
  }

  public String getSystemCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  public void setSystemName(String pSystemName)
      throws IllegalArgumentException
  {
    if (pSystemName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  /**
   * The array is passed on as given, typed as a uint16 array; an empty array passes the null check
   * and is stored as empty.
   */
  public void setAvailableRequestedStates(
      UnsignedInteger16[] pAvailableRequestedStates)
      throws IllegalArgumentException
  {
    if (pAvailableRequestedStates == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES,
        CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
  }

  /**
   * On the WS-Man path a scalar string from the provider has been turned into a one-element array
   * by getUnsignedInteger16ArrValue, so callers may see length 1 where a single value was sent.
   */
  public UnsignedInteger16[] getAvailableRequestedStates()
  {
    return (UnsignedInteger16[]) mCimInstance
        .getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
      throws IllegalArgumentException
  {
    if (pEnabledDefault == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
        pEnabledDefault);
  }

  public UnsignedInteger16 getEnabledDefault()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  /**
   * Stored as uint16; UnsignedInteger16 itself limits the value to 0 through 65535, so this method
   * checks only for null.
   */
  public void setEnabledState(UnsignedInteger16 pEnabledState)
      throws IllegalArgumentException
  {
    if (pEnabledState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  public UnsignedInteger16 getEnabledState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setOtherEnabledState(String pOtherEnabledState)
      throws IllegalArgumentException
  {
    if (pOtherEnabledState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
        pOtherEnabledState);
  }

  public String getOtherEnabledState()
  {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState)
      throws IllegalArgumentException
  {
    if (pRequestedState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
        pRequestedState);
  }

  public UnsignedInteger16 getRequestedState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  /**
   * Accepts any CIMDateTime, absolute or interval, and stores it with the datetime type.
   */
  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
      throws IllegalArgumentException
  {
    if (pTimeOfLastStateChange == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
        pTimeOfLastStateChange);
  }

  /**
   * The cast is to the CIMDateTime supertype, so it holds both for values the client supplied and
   * for the CIMDateTimeAbsolute that typeConversion builds.
   */
  public CIMDateTime getTimeOfLastStateChange()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  public void setTransitioningToState(UnsignedInteger16 pTransitioningToState)
      throws IllegalArgumentException
  {
    if (pTransitioningToState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T,
        pTransitioningToState);
  }

  public UnsignedInteger16 getTransitioningToState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
  }

  public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus)
      throws IllegalArgumentException
  {
    if (pCommunicationStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T,
        pCommunicationStatus);
  }

  public UnsignedInteger16 getCommunicationStatus()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
  }

  public void setDetailedStatus(UnsignedInteger16 pDetailedStatus)
      throws IllegalArgumentException
  {
    if (pDetailedStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T,
        pDetailedStatus);
  }

  public UnsignedInteger16 getDetailedStatus()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState)
      throws IllegalArgumentException
  {
    if (pHealthState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  /**
   * After typeConversion a provider string such as "5" has become UnsignedInteger16 5; a string
   * that failed to parse has become null.
   */
  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  /**
   * Same datetime handling as setTimeOfLastStateChange: an interval value is accepted here as
   * well.
   */
  public void setInstallDate(CIMDateTime pInstallDate)
      throws IllegalArgumentException
  {
    if (pInstallDate == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setOperatingStatus(UnsignedInteger16 pOperatingStatus)
      throws IllegalArgumentException
  {
    if (pOperatingStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T,
        pOperatingStatus);
  }

  public UnsignedInteger16 getOperatingStatus()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
  }

  /**
   * Stored as a uint16 array like AvailableRequestedStates; each element's range is fixed by
   * UnsignedInteger16, not by this method.
   */
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
      throws IllegalArgumentException
  {
    if (pOperationalStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
        pOperationalStatus);
  }

  public UnsignedInteger16[] getOperationalStatus()
  {
    return (UnsignedInteger16[]) mCimInstance
        .getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus)
      throws IllegalArgumentException
  {
    if (pPrimaryStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
  }

  public UnsignedInteger16 getPrimaryStatus()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
  }

  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  public String getStatus()
  {
    return (String) mCimInstance.getPropertyValue(CPN_STATUS);
  }

  /**
   * An empty array is allowed; only a null array is rejected. Individual null elements are passed
   * on unchecked.
   */
  public void setStatusDescriptions(String[] pStatusDescriptions)
      throws IllegalArgumentException
  {
    if (pStatusDescriptions == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
        pStatusDescriptions);
  }

  /**
   * On the WS-Man path this value comes from getStringArrValue inside typeConversion, which is not
   * shown here.
   */
  public String[] getStatusDescriptions()
  {
    return (String[]) mCimInstance
        .getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription)
      throws IllegalArgumentException
  {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(String pElementName)
      throws IllegalArgumentException
  {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * Stored as a CIM uint64; the range is enforced by UnsignedInteger64 when the value is built, so
   * only null is checked here.
   */
  public void setGeneration(UnsignedInteger64 pGeneration)
      throws IllegalArgumentException
  {
    if (pGeneration == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
  }

  /**
   * On the WS-Man path a string such as "42" has been parsed by getUnsignedInteger64Value into
   * UnsignedInteger64 42.
   */
  public UnsignedInteger64 getGeneration()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
  }

  public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException
  {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
   * InstanceID is a plain string and is not in typeConversion's list, so it is returned as the
   * provider sent it.
   */
  public String getInstanceID()
  {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
   * Does nothing: the handle is not stored and no state is prepared, so calling it or not has no
   * effect on the accessors or the extrinsic methods.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException
  {}
  
  /**
   * Builds the stored instance in two derive steps. First the typed properties replace the raw
   * ones, then the object path is rebuilt with string key values. Every converter below returns
   * null when it cannot produce a typed value, so a property that fails to convert is given a null
   * value rather than keeping its raw string.
   */
  private void typeConversion(CIMInstance pInstance) {
	    // Only the non-string and string-array properties are listed here. Scalar string
	    // properties such as Status, Caption or ElementName are not rebuilt and keep whatever
	    // value arrived. Each name must stay equal to its CPN_ constant, and the CIMDataType must
	    // match the one the setter uses, or the getter's cast fails.
	    CIMProperty[] propList = new CIMProperty[] {
	            new CIMProperty<Boolean>("Started",
	                          CIMDataType.BOOLEAN_T,
	                          getBooleanValue(pInstance, "Started")),
	            new CIMProperty<UnsignedInteger16[]>("AvailableRequestedStates",
	                          CIMDataType.UINT16_ARRAY_T,
	                          getUnsignedInteger16ArrValue(pInstance, "AvailableRequestedStates")),
	            new CIMProperty<UnsignedInteger16>("EnabledDefault",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "EnabledDefault")),
	            new CIMProperty<UnsignedInteger16>("EnabledState",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "EnabledState")),
	            new CIMProperty<UnsignedInteger16>("RequestedState",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "RequestedState")),
	            new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange",
	                          CIMDataType.DATETIME_T,
	                          getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
	            new CIMProperty<UnsignedInteger16>("TransitioningToState",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "TransitioningToState")),
	            new CIMProperty<UnsignedInteger16>("CommunicationStatus",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "CommunicationStatus")),
	            new CIMProperty<UnsignedInteger16>("DetailedStatus",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "DetailedStatus")),
	            new CIMProperty<UnsignedInteger16>("HealthState",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "HealthState")),
	            new CIMProperty<CIMDateTimeAbsolute>("InstallDate",
	                          CIMDataType.DATETIME_T,
	                          getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
	            new CIMProperty<UnsignedInteger16>("OperatingStatus",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "OperatingStatus")),
	            new CIMProperty<UnsignedInteger16[]>("OperationalStatus",
	                          CIMDataType.UINT16_ARRAY_T,
	                          getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
	            new CIMProperty<UnsignedInteger16>("PrimaryStatus",
	            		  CIMDataType.UINT16_T,
	                          getUnsignedInteger16Value(pInstance, "PrimaryStatus")),
	            new CIMProperty<UnsignedInteger64>("Generation",
	            		  CIMDataType.UINT64_T,
	                          getUnsignedInteger64Value(pInstance, "Generation")),
	            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
	    };
	    // deriveInstance returns a new instance carrying these property values and leaves
	    // pInstance as it was, which is why the original can still be read below for the keys and
	    // the object path.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Key values are read from the instance's properties, not from the incoming object path,
	    // and are all typed as CIM strings; a missing key property yields a key with a null value.
	    CIMProperty[] keyProps = new CIMProperty[] {
	            new CIMProperty<String>("CreationClassName",
	                          CIMDataType.STRING_T,
	                          getStringValue(pInstance, "CreationClassName")),
	            new CIMProperty<String>("Name",
	                          CIMDataType.STRING_T,
	                          getStringValue(pInstance, "Name")),
	            new CIMProperty<String>("SystemCreationClassName",
	                          CIMDataType.STRING_T,
	                          getStringValue(pInstance, "SystemCreationClassName")),
	            new CIMProperty<String>("SystemName",
	                          CIMDataType.STRING_T,
	                          getStringValue(pInstance, "SystemName")),
	    };
	    
	    // Only the keys are replaced: scheme, host, port, namespace, class name and XML schema
	    // name are copied from the original path, so invokeMethod later targets the same server
	    // and class.
	    CIMObjectPath op = pInstance.getObjectPath();
	    CIMObjectPath derivedOP = new CIMObjectPath(
	    		op.getScheme(),
	    		op.getHost(),
	    		op.getPort(),
	    		op.getNamespace(),
	    		op.getObjectName(),
	    		keyProps,
	    		op.getXmlSchemaName());
	    
	    // The second derive attaches the rebuilt path to the converted copy; every extrinsic
	    // method below calls invokeMethod with the path stored here.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is null. A value of another type, such
	 * as an UnsignedInteger16, makes the cast throw; the stack trace is printed and null is
	 * returned.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
	    String propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
	    {
	    	try
	    	{
	    		propertyValue = (String) property.getValue();
	    	}
	    	catch (Throwable th)
	    	{
	    		th.printStackTrace();
	    	}
	    	
	    }
	    
	    return propertyValue;
	}
	    
	/**
	 * Returns a Boolean value unchanged and otherwise parses it as a String. new Boolean(String)
	 * ignores case, so "TRUE" gives true and "yes" gives false. Null is returned when the property
	 * is absent, its value is null, or it is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
	    Boolean propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
	    {
    		if (property.getValue() instanceof Boolean)
    		{
    			propertyValue = (Boolean)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}	
    		}
	    	
	    }
	    
	    return propertyValue;
	}
	
	/**
	 * Accepts three shapes: an UnsignedInteger16 array is returned as is, a String array is parsed
	 * element by element, and anything else is cast to String and wrapped as a one-element array.
	 * For example, String[] {"2","3"} gives [2, 3] and the String "6" gives [6].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
	    UnsignedInteger16[] propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
	    {
    		if (property.getValue() instanceof UnsignedInteger16[])
    		{
    			propertyValue = (UnsignedInteger16[])property.getValue();
    		}
    		else
    		{
    			try
    			{
    				if (property.getValue() instanceof String[])
    				{
    					String[] strValueArr = (String[]) property.getValue();
        				if (strValueArr != null)
        				{
        					propertyValue = new UnsignedInteger16[strValueArr.length];
        					for (int ndx=0; ndx < propertyValue.length; ndx++)
        					{
        						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        					}
        				}	
    				}
    				else
    				{	String strValue = (String) property.getValue(); 
	    				// A scalar string becomes an array of length 1 so the result fits the
	    				// uint16 array type. A null value reaches the constructor as null, throws,
	    				// and is handled by the catch below.
	    				propertyValue = new UnsignedInteger16[1];
	    				propertyValue[0] = new UnsignedInteger16(strValue);
    				}
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    				// Clears a partly filled array. With {"1","x"} the first slot is already set
    				// when "x" fails; without this reset that half-built array would be returned
    				// instead of null.
    				propertyValue = null;
    			}	
    		}
	    	
	    }
	    
	    return propertyValue;
	}
	
	/**
	 * A stored UnsignedInteger16 is returned as is; otherwise the value is cast to String and
	 * parsed. "5" gives 5, while "70000", "-1", a non-number or a null value throws, which is
	 * printed and leaves the result null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
	    {
    		if (property.getValue() instanceof UnsignedInteger16)
    		{
    			propertyValue = (UnsignedInteger16)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				propertyValue = new UnsignedInteger16(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
	    }
	    
	    return propertyValue;
	}
	
	
	/**
	 * A CIMDateTimeAbsolute is returned as is; any other value is cast to String and parsed in CIM
	 * datetime form. A malformed string, a null value or a value of another type, such as an
	 * interval, throws, is printed, and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
	    CIMDateTimeAbsolute propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
	    {
    		if (property.getValue() instanceof CIMDateTimeAbsolute)
    		{
    			propertyValue = (CIMDateTimeAbsolute)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
	    }
	    
	    return propertyValue;
	}
	
	/**
	 * Same pattern for 64-bit values: "42" gives 42, while a negative, non-numeric or null value
	 * throws inside the constructor or the cast, and the method returns null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
	    UnsignedInteger64 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
	    {
    		if (property.getValue() instanceof UnsignedInteger64)
    		{
    			propertyValue = (UnsignedInteger64)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				propertyValue = new UnsignedInteger64(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
	    }
	    
	    return propertyValue;
	}
	
  /**
   * Invokes the extrinsic method of this name on the stored instance's object path and returns the
   * provider's return value cast to UnsignedInteger32. A null return value passes the cast and is
   * returned as null.
   */
  public UnsignedInteger32 createOrModifyElementFromElements(
      String pElementName, UnsignedInteger16 pElementType,
      CIMObjectPath pJob, CIMObjectPath pGoal, UnsignedInteger64 pSize,
      CIMObjectPath[] pInElements, CIMObjectPath pTheElement)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateOrModifyElementFromElements", inParams, outParams);

      // A return value of another type, such as UnsignedInteger16, makes this cast throw, and the
      // catch below turns that into CIM_ERR_FAILED.
      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      // Every Throwable, including a WBEMException from the client with its own status code, is
      // replaced by a new WBEMException with CIM_ERR_FAILED and no cause attached.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same call and error mapping as createOrModifyElementFromElements, invoking
   * CreateOrModifyElementFromStoragePool on the stored path.
   */
  public UnsignedInteger32 createOrModifyElementFromStoragePool(
      String pElementName, UnsignedInteger16 pElementType,
      CIMObjectPath pJob, CIMObjectPath pGoal, UnsignedInteger64 pSize,
      CIMObjectPath pInPool, CIMObjectPath pTheElement)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateOrModifyElementFromStoragePool", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes AssignStorageResourceAffinity on the stored path; the result is cast and failures are
   * mapped as in the methods above.
   */
  public UnsignedInteger32 assignStorageResourceAffinity(
      UnsignedInteger16 pResourceType, CIMObjectPath pJob,
      CIMObjectPath pStorageProcessor, CIMObjectPath[] pStorageResources)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "AssignStorageResourceAffinity", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 attachOrModifyReplica(CIMObjectPath pJob,
      CIMObjectPath pSourceElement, CIMObjectPath pTargetElement,
      UnsignedInteger16 pCopyType, String pGoal,
      CIMObjectPath pReplicationPipe) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "AttachOrModifyReplica", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 attachReplica(CIMObjectPath pJob,
      CIMObjectPath pSourceElement, CIMObjectPath pTargetElement,
      UnsignedInteger16 pCopyType) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "AttachReplica", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes CreateElementsFromStoragePool; the return code is the only result handed back to the
   * caller.
   */
  public UnsignedInteger32 createElementsFromStoragePool(
      String[] pElementNames, UnsignedInteger16 pElementType,
      UnsignedInteger64 pElementCount, CIMObjectPath pJob,
      CIMObjectPath pGoal, UnsignedInteger64 pSize, CIMObjectPath pInPool,
      CIMObjectPath[] pTheElements) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateElementsFromStoragePool", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 createOrModifyReplicationPipe(
      String pPipeElementName, CIMObjectPath pSourceSystem,
      CIMObjectPath pTargetSystem, CIMObjectPath[] pSourceEndpoint,
      CIMObjectPath[] pTargetEndpoint, String pGoal,
      CIMObjectPath pReplicationPipe) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateOrModifyReplicationPipe", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 createOrModifyStoragePool(
      String pElementName, CIMObjectPath pJob, CIMObjectPath pGoal,
      UnsignedInteger64 pSize, String[] pInPools, String[] pInExtents,
      CIMObjectPath pPool) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateOrModifyStoragePool", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 createReplica(String pElementName,
      CIMObjectPath pJob, CIMObjectPath pSourceElement,
      CIMObjectPath pTargetElement, CIMObjectPath pTargetSettingGoal,
      CIMObjectPath pTargetPool, UnsignedInteger16 pCopyType)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateReplica", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 createReplicationBuffer(CIMObjectPath pJob,
      CIMObjectPath pHost, CIMObjectPath pTargetElement,
      CIMObjectPath pTargetPool, CIMObjectPath pReplicaBuffer)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "CreateReplicationBuffer", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes DeleteStoragePool on the stored path; the stored instance is not changed by the call.
   */
  public UnsignedInteger32 deleteStoragePool(CIMObjectPath pJob,
      CIMObjectPath pPool) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "DeleteStoragePool", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 getElementsBasedOnUsage(
      UnsignedInteger16 pElementType, UnsignedInteger16 pUsage,
      UnsignedInteger16 pCriteria, CIMObjectPath pThePool,
      CIMObjectPath[] pTheElements) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "GetElementsBasedOnUsage", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 modifySynchronization(UnsignedInteger16 pOperation,
      CIMObjectPath pJob, CIMObjectPath pSynchronization)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "ModifySynchronization", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 requestUsageChange(UnsignedInteger16 pOperation,
      UnsignedInteger16 pUsageValue, String pOtherUsageDescription,
      CIMObjectPath pJob, CIMObjectPath pTheElement) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "RequestUsageChange", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 returnElementsToStoragePool(
      UnsignedInteger16 pOptions, CIMObjectPath pJob,
      CIMObjectPath[] pTheElements) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "ReturnElementsToStoragePool", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes ReturnToStoragePool with the same cast of the return code and the same CIM_ERR_FAILED
   * mapping.
   */
  public UnsignedInteger32 returnToStoragePool(CIMObjectPath pJob,
      CIMObjectPath pTheElement) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "ReturnToStoragePool", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes ScsiScan on the stored path, with the same result cast and error mapping as the other
   * extrinsic calls.
   */
  public UnsignedInteger32 scsiScan(CIMObjectPath pJob,
      UnsignedInteger16 pConnectionType, String pOtherConnectionType,
      CIMObjectPath[] pInitiators, String[] pTargets,
      String[] pLogicalUnits) throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "ScsiScan", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  public UnsignedInteger32 changeAffectedElementsAssignedSequence(
      CIMObjectPath[] pManagedElements,
      UnsignedInteger16[] pAssignedSequence, CIMObjectPath pJob)
      throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "ChangeAffectedElementsAssignedSequence", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Calls StartService on the stored path. The Started property in the stored instance is not
   * refreshed by this call, so getStarted keeps returning the earlier value.
   */
  public UnsignedInteger32 startService() throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "StartService", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Calls StopService with the same behaviour; the stored Started and EnabledState values stay as
   * they were.
   */
  public UnsignedInteger32 stopService() throws WBEMException
  {
    try {
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "StopService", inParams, outParams);

      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Sends RequestedState and TimeoutPeriod as named arguments. Their values are passed through
   * without a null check, so null values reach the client inside the arguments.
   */
  public UnsignedInteger32 requestStateChange(
      UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
      CIMDateTime pTimeoutPeriod) throws WBEMException
  {
    try {
      // Argument names and CIM types must match the method's declared parameters on the server;
      // the datetime argument accepts both absolute and interval values.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "RequestStateChange", inParams, outParams);

      // The return code is cast and failures are mapped exactly as in the other extrinsic methods,
      // so a server-side error arrives as CIM_ERR_FAILED.
      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }
}
