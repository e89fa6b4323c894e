/*
 * Wraps one CIM instance of a file-system configuration service with typed property accessors, and
 * forwards service operations to a WBEM client. The constructor chooses its path from the client's
 * string form. For a WS-Management client, typeConversion turns string-valued properties into
 * UINT16, UINT64, datetime and boolean values and rebuilds a key-based object path. For any other
 * client, the instance is stored as received. Getters cast values read from mCimInstance, setters
 * reject null and pass the name plus its CIM type to setPropertyValue, and each invoke method
 * reports any failure as CIM_ERR_FAILED.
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
 * Instances are built from a CIMInstance already fetched through a WBEMClient. Every field this
 * class declares is a static constant, so per-object state lives in what CIMBase holds.
 */
public class FileSystemConfigurationService extends CIMBase implements SNIA_FileSystemConfigurationService 
{

   /**
    * Fixed version string handed out by getClassVersion; it is not read from the instance.
    */
   private static final String		mClassVersion = "2.14.0";
   /**
    * The four key property names, in the same order typeConversion uses when it builds keyProps
    * for the rebuilt object path.
    */
   private static final String[]	mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

   /**
    * Property names shared by the accessors and by typeConversion, so changing one here changes
    * what both paths read and write.
    */
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_GENERATION = "Generation";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";
   private static final String CPN_DETAILEDSTATUS = "DetailedStatus";
   private static final String CPN_OPERATINGSTATUS = "OperatingStatus";
   private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
   private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState";
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
   private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
   private static final String CPN_STARTMODE = "StartMode";
   private static final String CPN_STARTED = "Started";

   /******************************************************************************
    ** Constructor(s)
    *****************************/
   public FileSystemConfigurationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // The superclass constructor must run first. The branch below then decides which instance is
      // handed to setCIMInstance.
      super(pWBEMClient, pCIMInstance);
      // The choice rests only on the text of pWBEMClient.toString(). A client whose string form
      // contains "WSManClient" gets conversion, and any other is treated as returning typed
      // values. The client must be non-null because toString is called on it.
      if(pWBEMClient.toString().contains("WSManClient"))
	  {
	  	// typeConversion calls setCIMInstance itself with the converted instance, so nothing else
	  	// is stored on this branch.
	  	typeConversion(pCIMInstance);
	  }
      else 
	 {
         // Values are kept exactly as the client returned them, so the getters rely on them
         // already having the Java types they cast to.
         setCIMInstance(pCIMInstance);
      }
   }

   /******************************************************************************
    ** CIMBase implementation
    *****************************/
   public String getClassVersion()
   {
      return(mClassVersion);
   }

   public String[] getKeyPropertyNames()
   {
      // Returns the static array itself, not a copy, so a change made by any caller is seen by
      // every instance of this class.
      return(mKeys);
   }

   /******************************************************************************
    ** SNIA_FileSystemConfigurationService implementation
    *****************************/
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
   {
      // Every setter follows this pattern: null is refused with IllegalArgumentException before
      // anything is written. No property can be cleared to null through these methods.
      if(pInstanceID == null)
         throw new IllegalArgumentException();

      // The CIM type is passed with each value. Here it is STRING_T, and each other setter passes
      // the type matching its Java parameter.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID()
   {
      // Each getter casts the raw property value. After the non-WSMan constructor path, the value
      // is whatever the client returned, so a different Java type makes the cast throw
      // ClassCastException.
      return((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
   }

   public void setCaption(String pCaption) throws IllegalArgumentException 
   {
      if(pCaption == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption()
   {
      return((String) mCimInstance.getPropertyValue(CPN_CAPTION));
   }

   public void setDescription(String pDescription) throws IllegalArgumentException 
   {
      if(pDescription == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription()
   {
      return((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
   }

   public void setElementName(String pElementName) throws IllegalArgumentException 
   {
      if(pElementName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName()
   {
      return((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
   }

   public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException 
   {
      if(pGeneration == null)
         throw new IllegalArgumentException();

      // Stored as UINT64_T. On the WSMan path this property is parsed from text by
      // getUnsignedInteger64Value, so "17" becomes UnsignedInteger64 17.
      setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
   }

   public UnsignedInteger64 getGeneration()
   {
      return((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION));
   }

   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException 
   {
      if(pInstallDate == null)
         throw new IllegalArgumentException();

      // DATETIME_T accepts either an absolute or an interval CIMDateTime, while typeConversion
      // only produces CIMDateTimeAbsolute for this property.
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate()
   {
      // The cast is to the CIMDateTime base type, so both absolute and interval values read back
      // without a ClassCastException.
      return((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
   }

   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException 
   {
      if(pOperationalStatus == null)
         throw new IllegalArgumentException();

      // The whole array is written as one UINT16_ARRAY_T value. An empty array is accepted; only
      // null is refused.
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[] getOperationalStatus()
   {
      return((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
   }

   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException 
   {
      if(pStatusDescriptions == null)
         throw new IllegalArgumentException();

      // On the WSMan path this value passes through getStringArrValue before being stored. It is
      // the only string-typed property that typeConversion lists.
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions()
   {
      return((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
   }

   public void setStatus(String pStatus) throws IllegalArgumentException 
   {
      if(pStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus()
   {
      return((String) mCimInstance.getPropertyValue(CPN_STATUS));
   }

   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException 
   {
      if(pHealthState == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState()
   {
      // UINT16 getters like this one can return null on the WSMan path when the property was
      // absent or its text failed to parse during typeConversion.
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
   }

   public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException 
   {
      if(pCommunicationStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
   }

   public UnsignedInteger16 getCommunicationStatus()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS));
   }

   public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException 
   {
      if(pDetailedStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
   }

   public UnsignedInteger16 getDetailedStatus()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS));
   }

   public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException 
   {
      if(pOperatingStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
   }

   public UnsignedInteger16 getOperatingStatus()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS));
   }

   public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException 
   {
      if(pPrimaryStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
   }

   public UnsignedInteger16 getPrimaryStatus()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS));
   }

   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException 
   {
      if(pEnabledState == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   public UnsignedInteger16 getEnabledState()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
   }

   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException 
   {
      if(pOtherEnabledState == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   public String getOtherEnabledState()
   {
      return((String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
   }

   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException 
   {
      if(pRequestedState == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   public UnsignedInteger16 getRequestedState()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
   }

   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException 
   {
      if(pEnabledDefault == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   public UnsignedInteger16 getEnabledDefault()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
   }

   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException 
   {
      if(pTimeOfLastStateChange == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   public CIMDateTime getTimeOfLastStateChange()
   {
      return((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
   }

   public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates) throws IllegalArgumentException 
   {
      if(pAvailableRequestedStates == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
   }

   public UnsignedInteger16[] getAvailableRequestedStates()
   {
      return((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES));
   }

   public void setTransitioningToState(UnsignedInteger16 pTransitioningToState) throws IllegalArgumentException 
   {
      if(pTransitioningToState == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
   }

   public UnsignedInteger16 getTransitioningToState()
   {
      return((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE));
   }

   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException 
   {
      if(pSystemCreationClassName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   public String getSystemCreationClassName()
   {
      // On the WSMan path this key value is also copied into the rebuilt object path, so the same
      // string appears both as a property and as a key binding.
      return((String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
   }

   public void setSystemName(String pSystemName) throws IllegalArgumentException 
   {
      if(pSystemName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   public String getSystemName()
   {
      return((String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
   }

   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException 
   {
      if(pCreationClassName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   public String getCreationClassName()
   {
      return((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
   }

   public void setName(String pName) throws IllegalArgumentException 
   {
      if(pName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName()
   {
      return((String) mCimInstance.getPropertyValue(CPN_NAME));
   }

   public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException 
   {
      if(pPrimaryOwnerName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
   }

   public String getPrimaryOwnerName()
   {
      return((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
   }

   public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException 
   {
      if(pPrimaryOwnerContact == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
   }

   public String getPrimaryOwnerContact()
   {
      return((String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
   }

   public void setStartMode(String pStartMode) throws IllegalArgumentException 
   {
      if(pStartMode == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
   }

   public String getStartMode()
   {
      return((String) mCimInstance.getPropertyValue(CPN_STARTMODE));
   }

   /**
    * The parameter is the Boolean wrapper, so null is rejected here like the other setters instead
    * of failing on unboxing.
    */
   public void setStarted(Boolean pStarted) throws IllegalArgumentException 
   {
      if(pStarted == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
   }

   public Boolean getStarted()
   {
      // On the WSMan path this returns null when the property is absent or holds no value. Any
      // text other than "true" in some letter case reads back as false.
      return((Boolean) mCimInstance.getPropertyValue(CPN_STARTED));
   }

   /**
    * Required by the interface. It does nothing and keeps no reference to the handle.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
     // no-op
   }

   /******************************************************************************
    ** Type conversion helpers
    *****************************/
   // Converts an instance received over WSMan, whose values may arrive as strings,
	// into properly typed properties and a key-based object path for this model object
	private void typeConversion(CIMInstance pInstance)
	 {
		// Only non-string and string-array properties are listed. Scalar string properties other
		// than the keys are left exactly as received. Each entry is created even when its
		// converter returns null, so the derived instance carries the property with a null value.
		CIMProperty<?>[] propList = { 
				new CIMProperty<Object>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
				new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<Object>(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),
				new CIMProperty<Object>(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),
				new CIMProperty<Object>(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),
				new CIMProperty<Object>(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),
				new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<Object>(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES)),
				new CIMProperty<Object>(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE)),
				new CIMProperty<Object>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)), 
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				};
		// Builds a new instance carrying propList's typed values. pInstance itself is left as it
		// was and is still read below for the key strings.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		/*
		 * Build the complete (key-based) CIMObjectPath for setCIMInstance()
		 */
		CIMProperty<?>[] keyProps = {
				new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<Object>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
		// The received path supplies every part of the new path except its key bindings.
		CIMObjectPath op = pInstance.getObjectPath();
		// The key bindings are replaced by the four string values read from pInstance, in mKeys
		// order. A key property missing from pInstance becomes a binding with a null value. For
		// example, a received Name property of "fs1" yields a path whose Name key is "fs1".
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		// Attaching derivedOP to tempInst last means the stored instance has both the converted
		// properties and the rebuilt keys. Storing tempInst alone would keep the received path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Accepts a value already typed as UnsignedInteger64, or parses it as text; for example "4096"
	 * gives 4096. A missing property gives null. Text that does not parse, such as "-1" below the
	 * unsigned range, or a value of another type, prints a stack trace and leaves the result null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// A value of any other non-text type fails at this cast, and the catch below
					// handles it along with parse errors.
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
	 * Same pattern for datetimes: a CIMDateTimeAbsolute passes through, and text is parsed in the
	 * CIM datetime format. Text that is not a valid absolute datetime makes the constructor throw,
	 * and the result stays null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as CIMDateTimeInterval is not a CIMDateTimeAbsolute. It
			// therefore reaches the String cast below, fails there, and ends as null.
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
	 * Accepts three shapes. A typed UINT16 array is returned as is, a String array is converted
	 * element by element, and a single String becomes a one-element array. For example, {"2","5"}
	 * gives [2, 5], "2" gives [2], and an empty String array gives an empty result.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								// One element that is unparsable or out of range, such as "70000"
								// above the 16-bit limit, throws and leaves the loop.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resets the partly filled array, so a single bad element makes the whole
					// result null rather than a mix of converted entries and nulls.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Scalar form of the UINT16 conversion. Typed values pass through and text such as "5" becomes
	 * 5. A failed parse or a non-text value prints a stack trace and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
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
	 * Only casts, with no parsing or trimming. A non-text value fails the cast, is printed, and
	 * gives null. Its results become the four key bindings of the rebuilt object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Typed Boolean values pass through. Text goes to new Boolean, which yields true only for
	 * "true" in any letter case. So "TRUE" gives true, while "1" or "yes" give false rather than
	 * null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The explicit null test keeps a property with no value as null, because new
					// Boolean would turn null text into false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
/**
 * Sends RequestedState and TimeoutPeriod as input arguments to RequestStateChange on the stored
 * instance's object path. The method's return value comes back cast to UnsignedInteger32.
 */
public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		// invokeMethod returns the extrinsic method's return value as Object. Only that value is
		// used here; outParams stays null.
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Invokes StartService with no input arguments. A non-zero return code reaches the caller as an
 * ordinary result, not as an exception.
 */
public UnsignedInteger32 startService() throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Mirror of startService for StopService, with the same cast of the return value and the same
 * mapping of every failure to CIM_ERR_FAILED.
 */
public UnsignedInteger32 stopService() throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Follows the startService call pattern, targeting ChangeAffectedElementsAssignedSequence on this
 * instance's object path.
 */
public UnsignedInteger32 changeAffectedElementsAssignedSequence(CIMObjectPath [] pManagedElements, UnsignedInteger16 [] pAssignedSequence, CIMObjectPath pJob) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ChangeAffectedElementsAssignedSequence", inParams, outParams);
		// A null return from invokeMethod casts to null without error, so callers of these invoke
		// methods can receive a null result.
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Invokes SNIA_CreateFileSystem on the service's own object path. What comes back is the method's
 * return code, and any failure becomes CIM_ERR_FAILED.
 */
public UnsignedInteger32 sNIA_CreateFileSystem(String pElementName, CIMObjectPath pJob, String pGoal, CIMObjectPath pTheElement, CIMObjectPath [] pInExtents, CIMObjectPath [] pPools, UnsignedInteger64 [] pSizes, String [] pExtentSettings, CIMObjectPath pFileServer, String pLocalAccessPoint, String pLocalAccessSetting, CIMObjectPath pDirectoryServer) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SNIA_CreateFileSystem", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Returns the code that SNIA_ModifyFileSystem reports, using the same CIM_ERR_FAILED mapping for
 * every exception.
 */
public UnsignedInteger32 sNIA_ModifyFileSystem(String pElementName, CIMObjectPath pJob, String pGoal, CIMObjectPath pTheElement, CIMObjectPath [] pInExtents, CIMObjectPath [] pPools, UnsignedInteger64 [] pSizes, String [] pExtentSettings, CIMObjectPath pFileServer, String pLocalAccessPoint, String pLocalAccessSetting, UnsignedInteger16 pInUseOptions, UnsignedInteger32 pWaitTime) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SNIA_ModifyFileSystem", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Calls DeleteFileSystem on the service's object path and returns its code, with the shared error
 * mapping.
 */
public UnsignedInteger32 deleteFileSystem(CIMObjectPath pJob, CIMObjectPath pTheElement, UnsignedInteger16 pInUseOptions, UnsignedInteger32 pWaitTime) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "DeleteFileSystem", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Calls QuiesceFileSystem and returns once invokeMethod returns, handing back the server's return
 * code as UnsignedInteger32.
 */
public UnsignedInteger32 quiesceFileSystem(CIMObjectPath pTheElement, CIMDateTime pTimeout, CIMObjectPath pJob) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceFileSystem", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
	}
/**
 * Counterpart to quiesceFileSystem, calling UnquiesceFileSystem with the same return handling and
 * error mapping.
 */
public UnsignedInteger32 unquiesceFileSystem(CIMObjectPath pTheElement) throws WBEMException{
     try {
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "UnquiesceFileSystem", inParams, outParams);
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
}
}
