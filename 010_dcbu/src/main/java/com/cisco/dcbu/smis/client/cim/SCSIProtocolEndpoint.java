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
 * This class is the representation of a CIM_SCSIProtocolEndpoint instance.
 */
public class SCSIProtocolEndpoint extends CIMBase implements CIM_SCSIProtocolEndpoint
{
   // mClassVersion is the version number of the CIM class this class represents.
   private static final String mClassVersion = "2.11.0";

   // mKeys is a list of key property names.
   private static final String mKeys[] = { 
      "Name", 
      "SystemCreationClassName", 
      "SystemName", 
      "CreationClassName", 
   };

   // This class has the following properties.
   private static final String CPN_NAME = "Name";
   /**
    * These strings are the lookup keys into the CIM instance, so they must match the CIM property
    * names exactly, including case.
    */
   private static final String CPN_CONNECTIONTYPE = "ConnectionType";
   private static final String CPN_ROLE = "Role";
   private static final String CPN_TARGETRELATIVEPORTNUMBER = "TargetRelativePortNumber";
   private static final String CPN_OTHERCONNECTIONTYPE = "OtherConnectionType";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   /**
    * On the WS-Man path this property is converted to a CIMDateTimeAbsolute, like InstallDate.
    */
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String CPN_NAMEFORMAT = "NameFormat";
   private static final String CPN_PROTOCOLTYPE = "ProtocolType";
   private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
   private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
   /**
    * These three names, together with Name, are also listed in mKeys and used to rebuild the
    * object path in typeConversion. The strings must stay identical in all three places.
    */
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /** 
    * Class constructor. 
    * 
    * @param pWBEMClient - the handle of the WBEMClient to use for communications.
    * @param pCIMInstance - the CIM instance.
    */
   public SCSIProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The client kind is told apart only by its toString text containing "WSManClient". A WS-Man
      // client delivers property values as strings, so they are converted to the CIM types the
      // getters cast to; an instance from any other client is stored as delivered. super has
      // already received the raw instance, so both branches replace what it stored.
      if ( pWBEMClient.toString().contains("WSManClient") )
         typeConversion(pCIMInstance);
      else
         setCIMInstance(pCIMInstance);
   }

   //////////////////////////////////////////////////////////////////
   // 
   // Method Name: getClassVersion
   // 
   // Description: Obtains the name of the class version on whose attributes
   //               this class was derived 
   //
   //////////////////////////////////////////////////////////////////
   @Override
   public String getClassVersion() 
   {
      // This is the fixed class version the property set above was written for.
      return mClassVersion;
   }

   //////////////////////////////////////////////////////////////////
   // 
   // Method Name: getKeyPropertyNames
   // 
   // Description: Get the property names of the key properties for this class.
   // 
   // Parameters: None
   // 
   //////////////////////////////////////////////////////////////////
   @Override
   public String[] getKeyPropertyNames( ) 
   {
      // This returns the shared static array itself, not a copy. Changing an entry would change
      // the key names for every instance of this class.
      return mKeys;
   }

   /** 
    * Sets the value of the Name attribute in the local copy of the CIMInstance
    * 
    * @param pName - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setName(String pName)
     throws IllegalArgumentException 
   {
      // A null value is rejected before the local instance is touched. Every setter in this class
      // follows the same rule, so a property cannot be cleared through a setter.
      if ( pName == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**
    * Gets the value of the Name attribute from the Instance. <br>
    * <br>Free form string defining the Logical Port
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getName()
   {
      // getPropertyValue returns null when the instance has no property of that name. Every getter
      // in this class therefore returns null for an absent property.
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   /** 
    * Sets the value of the ConnectionType attribute in the local copy of the CIMInstance
    * 
    * @param pConnectionType - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setConnectionType(UnsignedInteger16 pConnectionType)
     throws IllegalArgumentException 
   {
      if ( pConnectionType == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_CONNECTIONTYPE, CIMDataType.UINT16_T, pConnectionType);
   }

   /**
    * Gets the value of the ConnectionType attribute from the Instance. <br>
    * <br>Identifies what Connection is supported. 'Other' can be 
    * used with OtherConnectionType providing a free form string defining the 
    * Connection for this field.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getConnectionType()
   {
      // On the WS-Man path the value is already an UnsignedInteger16 or null. An instance from
      // another client is stored as delivered, so a value of any other type would make this cast
      // throw ClassCastException.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONNECTIONTYPE);
   }

   /** 
    * Sets the value of the Role attribute in the local copy of the CIMInstance
    * 
    * @param pRole - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setRole(UnsignedInteger16 pRole)
     throws IllegalArgumentException 
   {
      if ( pRole == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_ROLE, CIMDataType.UINT16_T, pRole);
   }

   /**
    * Gets the value of the Role attribute from the Instance. <br>
    * <br>The role that this Port is intended to fulfill.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getRole()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ROLE);
   }

   /** 
    * Sets the value of the TargetRelativePortNumber attribute in the local copy of the CIMInstance
    * 
    * @param pTargetRelativePortNumber - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setTargetRelativePortNumber(UnsignedInteger32 pTargetRelativePortNumber)
     throws IllegalArgumentException 
   {
      if ( pTargetRelativePortNumber == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_TARGETRELATIVEPORTNUMBER, CIMDataType.UINT32_T, pTargetRelativePortNumber);
   }

   /**
    * Gets the value of the TargetRelativePortNumber attribute from the Instance. <br>
    * <br>A number that identifies this port within the set of Logical Ports 
    * hosted by the System.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger32 getTargetRelativePortNumber()
   {
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TARGETRELATIVEPORTNUMBER);
   }

   /** 
    * Sets the value of the OtherConnectionType attribute in the local copy of the CIMInstance
    * 
    * @param pOtherConnectionType - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setOtherConnectionType(String pOtherConnectionType)
     throws IllegalArgumentException 
   {
      if ( pOtherConnectionType == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERCONNECTIONTYPE, CIMDataType.STRING_T, pOtherConnectionType);
   }

   /**
    * Gets the value of the OtherConnectionType attribute from the Instance. <br>
    * <br>A free-form string describing the supported Connection Type for this 
    * field.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getOtherConnectionType()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERCONNECTIONTYPE);
   }

   /** 
    * Sets the value of the Description attribute in the local copy of the CIMInstance
    * 
    * @param pDescription - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setDescription(String pDescription)
     throws IllegalArgumentException 
   {
      if ( pDescription == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Gets the value of the Description attribute from the Instance. <br>
    * <br>Free form string describing the Logical Port
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /** 
    * Sets the value of the OperationalStatus attribute in the local copy of the CIMInstance
    * 
    * @param pOperationalStatus - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
     throws IllegalArgumentException 
   {
      if ( pOperationalStatus == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Gets the value of the OperationalStatus attribute from the Instance. <br>
    * <br>Indicates the current statuses of the Logical Port. 
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16[] getOperationalStatus()
   {
      // On the WS-Man path a single string was already wrapped into a one-element array, so this
      // cast holds there.
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   /** 
    * Sets the value of the EnabledState attribute in the local copy of the CIMInstance
    * 
    * @param pEnabledState - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState)
     throws IllegalArgumentException 
   {
      if ( pEnabledState == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   /**
    * Gets the value of the EnabledState attribute from the Instance. <br>
    * <br>Indicates the enabled/disabled/transition state of the Logical Port.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getEnabledState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   /** 
    * Sets the value of the TimeOfLastStateChange attribute in the local copy of the CIMInstance
    * 
    * @param pTimeOfLastStateChange - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
     throws IllegalArgumentException 
   {
      if ( pTimeOfLastStateChange == null ) throw new IllegalArgumentException();
      // Any CIMDateTime is accepted here, including an interval. The WS-Man conversion only ever
      // produces absolute times for this property.
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * Gets the value of the TimeOfLastStateChange attribute from the Instance. <br>
    * <br>Indicates the last date and time the Enabled or Disabled state of the 
    * Logical Port changed.
    * 
    * @return Returns value of the property.
    */
   @Override
   public CIMDateTime getTimeOfLastStateChange()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /** 
    * Sets the value of the NameFormat attribute in the local copy of the CIMInstance
    * 
    * @param pNameFormat - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setNameFormat(String pNameFormat)
     throws IllegalArgumentException 
   {
      if ( pNameFormat == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
   }

   /**
    * Gets the value of the NameFormat attribute from the Instance. <br>
    * <br>The format that defines how the Name property is constructed.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getNameFormat()
   {
      return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
   }

   /** 
    * Sets the value of the ProtocolType attribute in the local copy of the CIMInstance
    * 
    * @param pProtocolType - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setProtocolType(UnsignedInteger16 pProtocolType)
     throws IllegalArgumentException 
   {
      if ( pProtocolType == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
   }

   /**
    * Gets the value of the ProtocolType attribute from the Instance. <br>
    * <br>The protocol type of the Logical Port.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getProtocolType()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
   }

   /** 
    * Sets the value of the ProtocolIFType attribute in the local copy of the CIMInstance
    * 
    * @param pProtocolIFType - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setProtocolIFType(UnsignedInteger16 pProtocolIFType)
     throws IllegalArgumentException 
   {
      if ( pProtocolIFType == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
   }

   /**
    * Gets the value of the ProtocolIFType attribute from the Instance. <br>
    * <br>The protocol interface type of the Logical Port.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getProtocolIFType()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
   }

   /** 
    * Sets the value of the OtherTypeDescription attribute in the local copy of the CIMInstance
    * 
    * @param pOtherTypeDescription - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setOtherTypeDescription(String pOtherTypeDescription)
     throws IllegalArgumentException 
   {
      if ( pOtherTypeDescription == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
   }

   /**
    * Gets the value of the OtherTypeDescription attribute from the Instance. <br>
    * <br>String describing the protocol when the type is set to Other.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getOtherTypeDescription()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
   }

   /** 
    * Sets the value of the SystemCreationClassName attribute in the local copy of the CIMInstance
    * 
    * @param pSystemCreationClassName - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setSystemCreationClassName(String pSystemCreationClassName)
     throws IllegalArgumentException 
   {
      if ( pSystemCreationClassName == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   /**
    * Gets the value of the SystemCreationClassName attribute from the Instance. <br>
    * <br>The CreationClassName of the scoping system.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getSystemCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   /** 
    * Sets the value of the SystemName attribute in the local copy of the CIMInstance
    * 
    * @param pSystemName - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setSystemName(String pSystemName)
     throws IllegalArgumentException 
   {
      if ( pSystemName == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   /**
    * Gets the value of the SystemName attribute from the Instance. <br>
    * <br>The Name of the scoping system.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getSystemName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   /** 
    * Sets the value of the CreationClassName attribute in the local copy of the CIMInstance
    * 
    * @param pCreationClassName - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setCreationClassName(String pCreationClassName)
     throws IllegalArgumentException 
   {
      if ( pCreationClassName == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   /**
    * Gets the value of the CreationClassName attribute from the Instance. <br>
    * 
    * Name of the first concrete class in the inheritance chain
    * used in instantiating the object
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getCreationClassName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /** 
    * Sets the value of the OtherEnabledState attribute in the local copy of the CIMInstance
    * 
    * @param pOtherEnabledState - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setOtherEnabledState(String pOtherEnabledState)
     throws IllegalArgumentException 
   {
      if ( pOtherEnabledState == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   /**
    * Gets the value of the OtherEnabledState attribute from the Instance. <br>
    * 
    * Free form string represents the enabled/disabled/transition
    * state of this protocol endpoint when EnabledState is 'other'.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getOtherEnabledState()
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   /** 
    * Sets the value of the RequestedState attribute in the local copy of the CIMInstance
    * 
    * @param pRequestedState - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState)
     throws IllegalArgumentException 
   {
      if ( pRequestedState == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   /**
    * Gets the value of the RequestedState attribute from the Instance. <br>
    * 
    * Represents the last requested enabled/disabled state.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getRequestedState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   /** 
    * Sets the value of the EnabledDefault attribute in the local copy of the CIMInstance
    * 
    * @param pEnabledDefault - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
     throws IllegalArgumentException 
   {
      if ( pEnabledDefault == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   /**
    * Gets the value of the EnabledDefault attribute from the Instance. <br>
    * <br>Default for the enabled state.
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getEnabledDefault()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   /** 
    * Sets the value of the InstallDate attribute in the local copy of the CIMInstance
    * 
    * @param pInstallDate - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setInstallDate(CIMDateTime pInstallDate)
     throws IllegalArgumentException 
   {
      if ( pInstallDate == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * Gets the value of the InstallDate attribute from the Instance. <br>
    * 
    * InstallDate is a datetime value indicating 
    * when the object was installed. A lack of a value does not indicate that the 
    * object is not installed.
    * 
    * @return Returns value of the property.
    */
   @Override
   public CIMDateTime getInstallDate()
   {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /** 
    * Sets the value of the StatusDescriptions attribute in the local copy of the CIMInstance
    * 
    * @param pStatusDescriptions - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions)
     throws IllegalArgumentException 
   {
      if ( pStatusDescriptions == null ) throw new IllegalArgumentException();
      // By the CIM_ManagedSystemElement convention, entry i explains OperationalStatus entry i.
      // The setter does not check that the two arrays have the same length.
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * Gets the value of the StatusDescriptions attribute from the Instance. <br>
    * 
    * The StatusDescriptions property (array of 
    * strings)
    * contains additional explanations for 
    * each status value that is specified (i.e., there
    * is a 1:1 correlation with the array 
    * entries).When an array entry
    * is not used, it will (of course) not 
    * have an explanation, so a NULL should be used. 
    * The ArrayType qualifier
    * indexing leads from OperationalStatus 
    * (i.e., Operational Status[i]) to the
    * correlated explanation (i.e., Status 
    * Descriptions[i]).
    * 
    * @return Returns value of the property.
    */
   @Override
   public String[] getStatusDescriptions()
   {
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   /** 
    * Sets the value of the Status attribute in the local copy of the CIMInstance
    * 
    * @param pStatus - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setStatus(String pStatus)
     throws IllegalArgumentException 
   {
      if ( pStatus == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /**
    * Gets the value of the Status attribute from the Instance. <br>
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getStatus()
   {
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }

   /** 
    * Sets the value of the HealthState attribute in the local copy of the CIMInstance
    * 
    * @param pHealthState - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setHealthState(UnsignedInteger16 pHealthState)
     throws IllegalArgumentException 
   {
      if ( pHealthState == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * Gets the value of the HealthState attribute from the Instance. <br>
    * 
    * Indicates the current health of the element. This
    * attribute expresses the health of this element but not
    * necessarily that of its subcomponents. The possible values 
    * are:
    * 0 - Unknown (Indicates the implementation cannot report on 
    * HealthState at this time)
    * 5 - OK (The element is fully functional and is operating 
    * within normal operational parameters and without error.)
    * 10 - Degraded/Warning (The element is in working order and 
    * all functions are provided. However, the element 
    * is not working to the best of its abilities. For 
    * example, the element might not be operating at 
    * optimal performance or it might be reporting 
    * recoverable errors.)
    * 20 - Major failure (The element is failing. It is possible 
    * that some or all of the functionality of this 
    * component is degraded or not working.)
    * 25 - Critical failure (The element is non-functional and 
    * recovery might not be possible.)
    * 
    * @return Returns value of the property.
    */
   @Override
   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   /** 
    * Sets the value of the InstanceID attribute in the local copy of the CIMInstance
    * 
    * @param pInstanceID - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setInstanceID(String pInstanceID)
     throws IllegalArgumentException 
   {
      if ( pInstanceID == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Gets the value of the InstanceID attribute from the Instance. <br>
    * 
    * Instance ID is an opaque string that uniquely identifies
    * an instance.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getInstanceID()
   {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /** 
    * Sets the value of the Caption attribute in the local copy of the CIMInstance
    * 
    * @param pCaption - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setCaption(String pCaption)
     throws IllegalArgumentException 
   {
      if ( pCaption == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Gets the value of the Caption attribute from the Instance. <br>
    * 
    * The Caption property is a short textual
    * description (one- line string) of the object.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getCaption()
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /** 
    * Sets the value of the ElementName attribute in the local copy of the CIMInstance
    * 
    * @param pElementName - the new value
    * @throws IllegalArgumentException - if the value is null
    */
   @Override
   public void setElementName(String pElementName)
     throws IllegalArgumentException 
   {
      if ( pElementName == null ) throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Gets the value of the ElementName attribute from the Instance. <br>
    * <br>A user-friendly name for the object.  This property allows each 
    * instance to define a user-friendly name in addition to its key properties, 
    * identity data, and description information.
    * <br>Note that the name of an object should not be assumed to be unique 
    * within a namespace.  It is recommended that an object's key properties 
    * should be used to deterministically identify an instance.
    * 
    * @return Returns value of the property.
    */
   @Override
   public String getElementName()
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Initializes this SCSIProtocolEndpoint object; does nothing.
    * 
    * @param pHandle Handle that can be used to access a resource or cimom service.
    */
   public void initialize(ProviderHandle pHandle)
     throws WBEMException
   {
   }

   // Converts string-typed property values (as delivered by WS-Man) to their CIM types.
   private void typeConversion( CIMInstance pInstance )
   {
      // Only the non-string and string-array properties are rebuilt here, each with the same CIM
      // type its setter uses, so the getter casts hold on the WS-Man path. A property that is
      // absent or fails to convert is still listed, with a null value of the declared type.
      CIMProperty [] propList = { 
         new CIMProperty(CPN_CONNECTIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTIONTYPE)),
         new CIMProperty(CPN_ROLE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ROLE)),
         new CIMProperty(CPN_TARGETRELATIVEPORTNUMBER, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TARGETRELATIVEPORTNUMBER)),
         new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
         new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
         new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
         new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
         new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
         new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
         new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
         new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
         new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
         new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
      };
      // This first step carries the typed properties but still has the incoming object path; the
      // path is rebuilt below.
      final CIMInstance tempInst = pInstance.deriveInstance(propList);
      
      // All four keys are strings, so their values need no conversion. They are listed in the same
      // order as mKeys, and a missing key property gives a key with a null value.
      CIMProperty [] keyProps = { 
         new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
         new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
         new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
         new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
      };
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and schema name are copied from the incoming
      // path; only the key list is replaced.
      CIMObjectPath derivedOP = new CIMObjectPath(
         op.getScheme(),
         op.getHost(),
         op.getPort(),
         op.getNamespace(),
         op.getObjectName(),
         keyProps,
         op.getXmlSchemaName());
      // The stored instance has both the typed properties and the rebuilt path, and every getter
      // reads from it.
      setCIMInstance( tempInst.deriveInstance(derivedOP) );
   }

   /**
    * Returns the value as a String. The result is null when the property is absent, its value is
    * null, or its value is not a String; the cast failure is printed and not rethrown.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      String propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if ( null != property )
      {
         try
         {
            propertyValue = ((String)property.getValue());
         }
         catch(Throwable th)
         {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

   /**
    * Takes either an UnsignedInteger16 value or its decimal string form, so "5" becomes 5. The
    * result is null when the property is absent. It is also null when the value is null, a string
    * outside 0 to 65535 such as "70000", a non-numeric string, or of any other type; the exception
    * is printed and not rethrown.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger16 )
            propertyValue = (UnsignedInteger16)property.getValue();
         else
            try
            {
               String strValue = (String)property.getValue(); 
               propertyValue = new UnsignedInteger16(strValue);
            }
            catch(Throwable th)
            {
               th.printStackTrace();
         }
      }
      return propertyValue;
   }

   /**
    * Same rules as the 16-bit version with the range 0 to 4294967295: "4294967295" is accepted,
    * while "4294967296" or "-1" yields null.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger32 propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger32 )
            propertyValue = (UnsignedInteger32)property.getValue();
         else
            try
            {
               String strValue = (String)property.getValue(); 
               propertyValue = new UnsignedInteger32(strValue);
            }
            catch(Throwable th)
            {
               th.printStackTrace();
         }
      }
      return propertyValue;
   }

   /**
    * Takes a typed array, an array of decimal strings, or a single decimal string, and always
    * returns an array type or null. For example {"2", "3"} becomes [2, 3], and "2" becomes [2].
    * The result is null when the property is absent or its value is of any other type.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if ( null != property )
      {
         if ( property.getValue() instanceof UnsignedInteger16[] )
            propertyValue = (UnsignedInteger16[])property.getValue();
         else
         {
            try
            {
               // A string array is converted element by element and keeps its length, so an empty
               // string array gives an empty typed array.
               if ( property.getValue() instanceof String[] )
               {
                  String [] strValueArr = (String[])property.getValue(); 
                  if ( strValueArr != null )
                  {
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for ( int ndx = 0; ndx < propertyValue.length; ndx++)
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                  }
               }
               else
               {
                  // A lone string is wrapped into a one-element array, so callers of
                  // getOperationalStatus never meet a scalar value.
                  String strValue = (String)property.getValue(); 
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            }
            catch(Throwable th)
            {
               th.printStackTrace();
               propertyValue = null;
         }
         }
      }
      return propertyValue;
   }

   /**
    * Takes either a CIMDateTimeAbsolute or the DMTF datetime string form, the 25-character
    * yyyymmddhhmmss.mmmmmmsutc layout. The result is null when the property is absent, the string
    * does not parse as an absolute time, or the value is of any other type, including a
    * CIMDateTimeInterval.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty property = pInstance.getProperty(pPropName);
      if ( null != property )
      {
         if ( property.getValue() instanceof CIMDateTimeAbsolute )
            propertyValue = (CIMDateTimeAbsolute)property.getValue();
         else
            try
            {
               String strValue = (String)property.getValue(); 
               propertyValue = new CIMDateTimeAbsolute(strValue);
            }
            catch(Throwable th)
            {
               th.printStackTrace();
         }
      }
      return propertyValue;
   }

   /**
    * Requests that the state of the element be changed to the value specified 
    * in the RequestedState parameter.
    * 
    * @param pRequestedState The RequestedState parameter indicates the desired 
    * state for the element.
    * 
    * @param pJob A reference to the job (may be null if job completed).
    * 
    * @param pTimeoutPeriod Indicates the maximum amount of time that the client 
    * expects the transition to the new state to take.
    * 
    * @return The return value of the RequestStateChange method.
    * 
    * @throws WBEMException - if the method invocation fails
    */
   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) 
      throws WBEMException
   {
      // Any failure surfaces as a WBEMException with CIM_ERR_FAILED, and the original exception is
      // not attached. That includes a failed invocation and a return value that is not an
      // UnsignedInteger32.
      try
      {
         // The requested state and timeout are passed as input arguments, and no output arguments
         // are collected.
         CIMArgument[] inParams = {
            new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod),
         };
         CIMArgument[] outParams = null;
         Object obj = null;
         // Call method.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
      
         // The value returned by invokeMethod is the method's return code. It is passed back as
         // is, and a null return stays null.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t)
      {
         // Any failure is mapped to CIM_ERR_FAILED
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
