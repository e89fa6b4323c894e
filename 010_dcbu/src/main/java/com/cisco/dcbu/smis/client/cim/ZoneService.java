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
 * Defines ZoneService type
 */
public class ZoneService extends CIMBase implements CIM_ZoneService {

   private static final String mClassVersion = "2.10.0";
   /**
    * The key names, in the order typeConversion rebuilds them into the object path. InstanceID is
    * not among them, so it never enters that path.
    */
   private static final String[] mKeys = new String[] {
      "SystemCreationClassName", "SystemName",
      "CreationClassName", "Name" };

    
    /**
     * Each name must match the CIM property name exactly, including case, because the same
     * constant addresses the property in the getters, the setters and the WS-Management
     * conversion.
     */
    private static final String CPN_SESSIONSTATE="SessionState";
    private static final String CPN_REQUESTEDSESSIONSTATE="RequestedSessionState";
    private static final String CPN_SYSTEMCREATIONCLASSNAME="SystemCreationClassName";
    private static final String CPN_SYSTEMNAME="SystemName";
    private static final String CPN_CREATIONCLASSNAME="CreationClassName";
    private static final String CPN_NAME="Name";
    private static final String CPN_PRIMARYOWNERNAME="PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT="PrimaryOwnerContact";
    private static final String CPN_STARTMODE="StartMode";
    private static final String CPN_STARTED="Started";
    private static final String CPN_ENABLEDSTATE="EnabledState";
    private static final String CPN_OTHERENABLEDSTATE="OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE="RequestedState";
    private static final String CPN_ENABLEDDEFAULT="EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE="TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE="InstallDate";
    private static final String CPN_OPERATIONALSTATUS="OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS="StatusDescriptions";
    private static final String CPN_STATUS="Status";
    private static final String CPN_HEALTHSTATE="HealthState";
    private static final String CPN_INSTANCEID="InstanceID";
    private static final String CPN_CAPTION="Caption";
    private static final String CPN_DESCRIPTION="Description";
    private static final String CPN_ELEMENTNAME="ElementName";

    /**
     * Constructs a new {@link ZoneService} instance with the given
     * WBEMClient and CIMInstance.
     * 
     * @param pWBEMClient    the WBEMClient used for communication to the CIM Server.
     * @param pCIMInstance  the CIM Instance.
     */
   public ZoneService(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
      // Java requires the super call to come first, so the superclass receives the delivered
      // instance before the branch below decides which instance is handed to setCIMInstance.
      super(pWBEMClient, pCIMInstance);
       // The text of the client's toString decides the path. A client whose text contains
       // "WSManClient" gets its properties rebuilt as typed values and its object path re-keyed;
       // any other client's instance is kept as delivered. A WS-Management client whose toString
       // lacks that substring would keep text values, and the typed getters below would then throw
       // ClassCastException on them.
       if (pWBEMClient.toString().contains("WSManClient"))
           typeConversion(pCIMInstance);
       else
           setCIMInstance(pCIMInstance);
   }

   /*
    * (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
    */
   @Override
   public String getClassVersion() {
      return mClassVersion;
   }

   /*
    * (non-Javadoc)
    * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
    */
   @Override
   public String[] getKeyPropertyNames() {
      // This is the shared static array itself, not a copy, so a caller that writes into it
      // changes the key list for every instance.
      return mKeys;
   }

    /**
     * Sets the sessionState property value.
     * Qualifiers: Description <NOBR><I>"The sessionState property indicates the current state of the Zoning
Session between the zone library and the fabric device automation layer (the Zone
Service)."</I></NOBR>;<br>
                UnsupportedRadix (0);<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Pending", "Active", "Suspended", "SuspendPending", "Aborted", "Terminated" };
     * @param pSessionState  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setSessionState(UnsignedInteger16 pSessionState)
            throws IllegalArgumentException {
        // Null is refused before anything is stored, so a property cannot be cleared through its
        // setter, and the exception carries no message. The same holds for every setter in this
        // class.
        if (pSessionState == null) {
        throw new IllegalArgumentException();
        }
        // UnsignedInteger16 itself limits values to 0 through 65535, so the range is checked when
        // the argument is built, not here. The ValueMap in the qualifier is not enforced by this
        // method.
        setPropertyValue(CPN_SESSIONSTATE , CIMDataType.UINT16_T, pSessionState );
    }
    /**
     * Gets the sessionState property value.
     * Qualifiers: Description <NOBR><I>"The sessionState property indicates the current state of the Zoning
Session between the zone library and the fabric device automation layer (the Zone
Service)."</I></NOBR>;<br>
                UnsupportedRadix (0);<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Pending", "Active", "Suspended", "SuspendPending", "Aborted", "Terminated" };
     * @return the requested value.
     */
    public UnsignedInteger16 getSessionState() {
        // Through a WS-Management client this holds the converted value, or null when SessionState
        // was absent or its text did not parse. For any other client the delivered object is cast
        // as is.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SESSIONSTATE);
    }

    /**
     * Sets the requestedSessionState property value.
     * Qualifiers: Description <NOBR><I>"The requestedSessionState parameter indicates the desired state of the
Zoning Session between the zone library and the fabric device automation layer
(the Zone Service). State changes may be requested using the SessionControl ()
method. Refer to SessionControl () for details. The SessionControl ()
method may or may not result in a state change depending upon parameter
values and the current state of the Zoning Session. Refer to the SessionControl ()
method documentation to determine how an intended state is achieved from
the current state. Refer to sessionState property values and overview
documents to determine valid requestedSessionState values for the different
sessionState values."</I></NOBR>;<br>
                UnsupportedRadix (0);<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Unknown", "Enabled", "Disabled", "Shut Down", "Offline", "Test", "Defer", "Quiesce", "Reboot", "Reset", "Not Applicable", "DMTF Reserved", "Vendor Reserved" };
     * @param pRequestedSessionState  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setRequestedSessionState(
            UnsignedInteger16 pRequestedSessionState)
            throws IllegalArgumentException {
        // Only null is checked here. A value outside the ValueMap is passed on unchanged.
        if (pRequestedSessionState == null) {
        throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSESSIONSTATE , CIMDataType.UINT16_T, pRequestedSessionState );
    }
    /**
     * Gets the requestedSessionState property value.
     * Qualifiers: Description <NOBR><I>"The requestedSessionState parameter indicates the desired state of the
Zoning Session between the zone library and the fabric device automation layer
(the Zone Service). State changes may be requested using the SessionControl ()
method. Refer to SessionControl () for details. The SessionControl ()
method may or may not result in a state change depending upon parameter
values and the current state of the Zoning Session. Refer to the SessionControl ()
method documentation to determine how an intended state is achieved from
the current state. Refer to sessionState property values and overview
documents to determine valid requestedSessionState values for the different
sessionState values."</I></NOBR>;<br>
                UnsupportedRadix (0);<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Unknown", "Enabled", "Disabled", "Shut Down", "Offline", "Test", "Defer", "Quiesce", "Reboot", "Reset", "Not Applicable", "DMTF Reserved", "Vendor Reserved" };
     * @return the requested value.
     */
    public UnsignedInteger16 getRequestedSessionState() {
        // The value comes from RequestedSessionState and is independent of SessionState; writing
        // one leaves the other as it was.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSESSIONSTATE);
    }

    /**
     * Sets the systemCreationClassName property value.
     * Qualifiers: Propagated;<br>
                Key;<br>
                MaxLen ( 256 );<br>
                Description <NOBR><I>"CIM_ZoneService is subclassed from
CIM_FCCoordinationService, which is derived from CIM_Service,
which is weak to the scoping System. As such, it inherits
the Key properties of that System. These properties are duplicated
here for clarity. The fully qualified service name becomes:
InstanceID@systemCreationClassName@systemName@CreationClass
Name@Name."</I></NOBR>
     * @param pSystemCreationClassName  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
        throw new IllegalArgumentException();
        }
        // This is one of the four keys in mKeys. In typeConversion its delivered value is also
        // copied into the object path used for method calls.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME , CIMDataType.STRING_T, pSystemCreationClassName );
    }
    /**
     * Gets the systemCreationClassName property value.
     * Qualifiers: Propagated;<br>
                Key;<br>
                MaxLen ( 256 );<br>
                Description <NOBR><I>"CIM_ZoneService is subclassed from
CIM_FCCoordinationService, which is derived from CIM_Service,
which is weak to the scoping System. As such, it inherits
the Key properties of that System. These properties are duplicated
here for clarity. The fully qualified service name becomes:
InstanceID@systemCreationClassName@systemName@CreationClass
Name@Name."</I></NOBR>
     * @return the requested value.
     */
    public String getSystemCreationClassName() {
        // String properties are not rebuilt by the WS-Management conversion, so this returns the
        // text as delivered.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the systemName property value.
     * Qualifiers: Propagated;<br>
                Key;<br>
                MaxLen ( 256 )<br>
                
     * @param pSystemName  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setSystemName(String pSystemName)
            throws IllegalArgumentException {
        if (pSystemName == null) {
        throw new IllegalArgumentException();
        }
        // SystemName is a key. typeConversion copies it as STRING_T into the object path that
        // every invoker addresses.
        setPropertyValue(CPN_SYSTEMNAME , CIMDataType.STRING_T, pSystemName );
    }
    /**
     * Gets the systemName property value.
     * Qualifiers: Propagated;<br>
                Key;<br>
                MaxLen ( 256 )<br>
                
     * @return the requested value.
     */
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the creationClassName property value.
     * Qualifiers: Propagated;<br>
                Key;<br>
                MaxLen ( 256 );<br>
                Description <NOBR><I>"CreationClassName indicates the name of the class or the subclass
                               used in the creation of an instance. When used with the other key
                               properties of this class, this property allows all instances of this
                               class and its subclasses to be uniquely identified."</I></NOBR>
     * @param pCreationClassName  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        if (pCreationClassName == null) {
        throw new IllegalArgumentException();
        }
        // CreationClassName is a key. With the other three keys it identifies the instance in the
        // rebuilt object path.
        setPropertyValue(CPN_CREATIONCLASSNAME , CIMDataType.STRING_T, pCreationClassName );
    }
    /**
     * Gets the creationClassName property value.
     * Qualifiers: Propagated;<br>
                Key;<br>
                MaxLen ( 256 );<br>
                Description <NOBR><I>"CreationClassName indicates the name of the class or the subclass
                               used in the creation of an instance. When used with the other key
                               properties of this class, this property allows all instances of this
                               class and its subclasses to be uniquely identified."</I></NOBR>
     * @return the requested value.
     */
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the name property value.
     * Qualifiers: Key;<br>
                Description <NOBR><I>"The Name property defines the label by which the object is known.
                               The service Name property is inherited from ManagedElement."</I></NOBR>
     * @param pName  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setName(String pName)
            throws IllegalArgumentException {
        if (pName == null) {
        throw new IllegalArgumentException();
        }
        // Name is the last of the four keys in mKeys and the last key in the rebuilt path.
        setPropertyValue(CPN_NAME , CIMDataType.STRING_T, pName );
    }
    /**
     * Gets the name property value.
     * Qualifiers: Key;<br>
                Description <NOBR><I>"The Name property defines the label by which the object is known.
                               The service Name property is inherited from ManagedElement."</I></NOBR>
     * @return the requested value.
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the primaryOwnerName property value.
     * Qualifiers: Description <NOBR><I>"The name of the primary system owner. The system owner is
                               the primary user of the system."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|System Information|002.1" };<br>
                MaxLen ( 64 )
     * @param pPrimaryOwnerName  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName)
            throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
        throw new IllegalArgumentException();
        }
        // The MaxLen of 64 in the qualifier is not checked here, so longer text is passed on.
        setPropertyValue(CPN_PRIMARYOWNERNAME , CIMDataType.STRING_T, pPrimaryOwnerName );
    }
    /**
     * Gets the primaryOwnerName property value.
     * Qualifiers: Description <NOBR><I>"The name of the primary system owner. The system owner is
                               the primary user of the system."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|System Information|002.1" };<br>
                MaxLen ( 64 )
     * @return the requested value.
     */
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Sets the primaryOwnerContact property value.
     * Qualifiers: Description <NOBR><I>"The contact information for the primary system owner.
                               For example, phone number, e-mail address, etc."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|System Information|002.2" };<br>
                MaxLen ( 256 )
     * @param pPrimaryOwnerContact  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
            throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
        throw new IllegalArgumentException();
        }
        // The MaxLen of 256 in the qualifier is not checked here.
        setPropertyValue(CPN_PRIMARYOWNERCONTACT , CIMDataType.STRING_T, pPrimaryOwnerContact );
    }
    /**
     * Gets the primaryOwnerContact property value.
     * Qualifiers: Description <NOBR><I>"The contact information for the primary system owner.
                               For example, phone number, e-mail address, etc."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|System Information|002.2" };<br>
                MaxLen ( 256 )
     * @return the requested value.
     */
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Sets the startMode property value.
     * Qualifiers: Description <NOBR><I>"StartMode is a free form string indicating how the Service is/ can be started, 
                               as defined in CIM_BootService.BootServiceAccessBySpecification"</I></NOBR>
     * @param pStartMode  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setStartMode(String pStartMode)
            throws IllegalArgumentException {
        if (pStartMode == null) {
        throw new IllegalArgumentException();
        }
        // StartMode is free-form text, and nothing besides null is checked.
        setPropertyValue(CPN_STARTMODE , CIMDataType.STRING_T, pStartMode );
    }
    /**
     * Gets the startMode property value.
     * Qualifiers: Description <NOBR><I>"StartMode is a free form string indicating how the Service is/ can be started, 
                               as defined in CIM_BootService.BootServiceAccessBySpecification"</I></NOBR>
     * @return the requested value.
     */
    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Sets the started property value.
     * Qualifiers: Description <NOBR><I>"Started is a Boolean indicating whether the Service has been started 
                               (TRUE) or stopped (FALSE)."</I></NOBR>
     * @param pStarted  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setStarted(Boolean pStarted)
            throws IllegalArgumentException {
        if (pStarted == null) {
        throw new IllegalArgumentException();
        }
        // The Boolean wrapper type, not boolean, is what lets a null argument reach the check
        // above and be refused.
        setPropertyValue(CPN_STARTED , CIMDataType.BOOLEAN_T, pStarted );
    }
    /**
     * Gets the started property value.
     * Qualifiers: Description <NOBR><I>"Started is a Boolean indicating whether the Service has been started 
                               (TRUE) or stopped (FALSE)."</I></NOBR>
     * @return the requested value.
     */
    public Boolean getStarted() {
        // Through a WS-Management client, any delivered text other than "true" in any letter case
        // reads back as FALSE. Null appears only when Started was absent.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Sets the enabledState property value.
     * Qualifiers: Description <NOBR><I>"EnabledState is an integer enumeration that indicates
                               the enabled and disabled states of an element.
                               It can also indicate the transitions between these requested
                               states. For example, shutting down (value=4) and starting 
                               (value=10) are transient states between enabled and disabled. 
                               The following text briefly summarizes the various 
                               enabled and disabled states: 
                               <UL><LI>Enabled (2) indicates that the element is or could be executing 
                               commands, will process any queued commands, and queues 
                               new requests. 
                               <LI>Disabled (3) indicates that the element will not execute 
                               commands and will drop any new requests. 
                               <LI>Shutting Down (4) indicates that the element is in the process 
                               of going to a Disabled state. 
                               <LI>Not Applicable (5) indicates the element doesn't support 
                               being enabled or disabled. 
                               <LI>Enabled but Offline (6) indicates that the element might be 
                               completing commands, and will drop any new requests. 
                               <LI>Test (9) indicates that the element is in a Test state. 
                               <LI>Deferred (10) indicates that the element might be 
                               completing commands, but will queue new requests. 
                               <LI>Quiesce/Starting (11) indicates that the element is enabled 
                               but in a restricted mode. 
                               <LI>Reboot (13) indicates that the element is in the process 
                               of shutting down and restarting, after which it will 
                               be in an Enabled state. 
                               <LI>Reset (14) indicates that the element is in the process of 
                               disabling and enabling; it will end in an Enabled state. 
                               <LI>Not Applicable (15) indicates the element does not support 
                               being enabled or disabled.
                               </UL>
                               For the Disabled state (value=3), the related property
                               RequestedState indicates the last requested or desired
                               state (for example, Enabled, Offline, Quiesced), or
                               no value if Disabled was the last requested state."</I></NOBR>;<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Unknown", "Other", "Enabled", "Disabled", "Shutting Down", "Not Applicable", "Enabled but Offline", "No Default", "Quiesce" };
     * @param pEnabledState  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {
        if (pEnabledState == null) {
        throw new IllegalArgumentException();
        }
        // Stored as UINT16_T; the numeric meanings are those listed in the qualifier above.
        setPropertyValue(CPN_ENABLEDSTATE , CIMDataType.UINT16_T, pEnabledState );
    }
    /**
     * Gets the enabledState property value.
     * Qualifiers: Description <NOBR><I>"EnabledState is an integer enumeration that indicates
                               the enabled and disabled states of an element.
                               It can also indicate the transitions between these requested
                               states. For example, shutting down (value=4) and starting 
                               (value=10) are transient states between enabled and disabled. 
                               The following text briefly summarizes the various 
                               enabled and disabled states: 
                               <UL><LI>Enabled (2) indicates that the element is or could be executing 
                               commands, will process any queued commands, and queues 
                               new requests. 
                               <LI>Disabled (3) indicates that the element will not execute 
                               commands and will drop any new requests. 
                               <LI>Shutting Down (4) indicates that the element is in the process 
                               of going to a Disabled state. 
                               <LI>Not Applicable (5) indicates the element doesn't support 
                               being enabled or disabled. 
                               <LI>Enabled but Offline (6) indicates that the element might be 
                               completing commands, and will drop any new requests. 
                               <LI>Test (9) indicates that the element is in a Test state. 
                               <LI>Deferred (10) indicates that the element might be 
                               completing commands, but will queue new requests. 
                               <LI>Quiesce/Starting (11) indicates that the element is enabled 
                               but in a restricted mode. 
                               <LI>Reboot (13) indicates that the element is in the process 
                               of shutting down and restarting, after which it will 
                               be in an Enabled state. 
                               <LI>Reset (14) indicates that the element is in the process of 
                               disabling and enabling; it will end in an Enabled state. 
                               <LI>Not Applicable (15) indicates the element does not support 
                               being enabled or disabled.
                               </UL>
                               For the Disabled state (value=3), the related property
                               RequestedState indicates the last requested or desired
                               state (for example, Enabled, Offline, Quiesced), or
                               no value if Disabled was the last requested state."</I></NOBR>;<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Unknown", "Other", "Enabled", "Disabled", "Shutting Down", "Not Applicable", "Enabled but Offline", "No Default", "Quiesce" };
     * @return the requested value.
     */
    public UnsignedInteger16 getEnabledState() {
        // Through a WS-Management client this is the parsed value, or null when EnabledState was
        // absent or unparsable.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the otherEnabledState property value.
     * Qualifiers: Description <NOBR><I>"A string that further describes the enabled state of the
                               element when the EnabledState property is
                               4 ("Other")."</I></NOBR>
     * @param pOtherEnabledState  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
        throw new IllegalArgumentException();
        }
        // OtherEnabledState is a string, so the WS-Management conversion leaves it as delivered.
        setPropertyValue(CPN_OTHERENABLEDSTATE , CIMDataType.STRING_T, pOtherEnabledState );
    }
    /**
     * Gets the otherEnabledState property value.
     * Qualifiers: Description <NOBR><I>"A string that further describes the enabled state of the
                               element when the EnabledState property is
                               4 ("Other")."</I></NOBR>
     * @return the requested value.
     */
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the requestedState property value.
     * Qualifiers: Description <NOBR><I>"RequestedState is an integer enumeration that indicates the
                               last requested or desired state for the element, irrespective of
                               the mechanism through which it was requested. The actual state
                               of the element is represented by EnabledState. This 
                               property is provided to compare the last requested and current 
                               enabled or disabled states. Refer to EnabledState for a general 
                               explanation of enabled and disabled states. 
                               Note that the value 5 ("No Change") has been deprecated because 
                               the state after reset can be determined from the combination 
                               of ElementEnableState 
                               (14) and EnabledDefault (8)."</I></NOBR>;<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Not Applicable", "Unknown", "Other", "Enabled", "Disabled", "Deprecated" };
     * @param pRequestedState  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null) {
        throw new IllegalArgumentException();
        }
        // RequestedState is stored apart from EnabledState; setting it does not change
        // EnabledState.
        setPropertyValue(CPN_REQUESTEDSTATE , CIMDataType.UINT16_T, pRequestedState );
    }
    /**
     * Gets the requestedState property value.
     * Qualifiers: Description <NOBR><I>"RequestedState is an integer enumeration that indicates the
                               last requested or desired state for the element, irrespective of
                               the mechanism through which it was requested. The actual state
                               of the element is represented by EnabledState. This 
                               property is provided to compare the last requested and current 
                               enabled or disabled states. Refer to EnabledState for a general 
                               explanation of enabled and disabled states. 
                               Note that the value 5 ("No Change") has been deprecated because 
                               the state after reset can be determined from the combination 
                               of ElementEnableState 
                               (14) and EnabledDefault (8)."</I></NOBR>;<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                Values { "Not Applicable", "Unknown", "Other", "Enabled", "Disabled", "Deprecated" };
     * @return the requested value.
     */
    public UnsignedInteger16 getRequestedState() {
        // The value is null after WS-Management conversion if RequestedState was absent or its
        // text did not parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the enabledDefault property value.
     * Qualifiers: Description <NOBR><I>"An enumerated value that indicates theessential default enabled
                               state of this element. A disabled state value is not applicable
                               and is thus deliberately omitted. For example, some services may 
                               be shipped disabled, while others may be shipped enabled. This 
                               property indicates the default enabled state of the service as
                               shipped from the factory."</I></NOBR>;<br>
                ValueMap { "2", "3", "5", "6", "7", "8", "9", "10", "11", "12", "32768", ".." };<br>
                Values { "Enabled", "Disabled", "Not Applicable", "Enabled but Offline", "No Default", "Quiesce", "Enabled w/Defaults", "Enabled OOB (See vendor)", "Start OOB (See vendor)", "Started OOB (See vendor)", "Configured", "Vendor Reserved" };
     * @param pEnabledDefault  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {
        if (pEnabledDefault == null) {
        throw new IllegalArgumentException();
        }
        // The ValueMap reaches 32768, which still fits the 0 to 65535 range of UINT16.
        setPropertyValue(CPN_ENABLEDDEFAULT , CIMDataType.UINT16_T, pEnabledDefault );
    }
    /**
     * Gets the enabledDefault property value.
     * Qualifiers: Description <NOBR><I>"An enumerated value that indicates the essential default enabled
                               state of this element. A disabled state value is not applicable
                               and is thus deliberately omitted. For example, some services may 
                               be shipped disabled, while others may be shipped enabled. This 
                               property indicates the default enabled state of the service as
                               shipped from the factory."</I></NOBR>;<br>
                ValueMap { "2", "3", "5", "6", "7", "8", "9", "10", "11", "12", "32768", ".." };<br>
                Values { "Enabled", "Disabled", "Not Applicable", "Enabled but Offline", "No Default", "Quiesce", "Enabled w/Defaults", "Enabled OOB (See vendor)", "Start OOB (See vendor)", "Started OOB (See vendor)", "Configured", "Vendor Reserved" };
     * @return the requested value.
     */
    public UnsignedInteger16 getEnabledDefault() {
        // Through a WS-Management client this is the parsed value, or null when the text did not
        // parse.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the timeOfLastStateChange property value.
     * Qualifiers: Description <NOBR><I>"The date or time when the state of the element last changed."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|ACPI Power State|001.5" }
     * @param pTimeOfLastStateChange  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
        throw new IllegalArgumentException();
        }
        // The parameter type CIMDateTime admits both absolute and interval values; this setter
        // accepts either.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE , CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }
    /**
     * Gets the timeOfLastStateChange property value.
     * Qualifiers: Description <NOBR><I>"The date or time when the state of the element last changed."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|ACPI Power State|001.5" }
     * @return the requested value.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // After WS-Management conversion the runtime type is CIMDateTimeAbsolute, a subclass of
        // CIMDateTime, so this cast holds. The value is null when the text was not an absolute
        // datetime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the installDate property value.
     * Qualifiers: Description <NOBR><I>"A datetime value indicating when the object was installed. A
                               lack of a value does not indicate that the object is not installed."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|Host Asset|007.3" };<br>
                MaxLen ( 25 )
     * @param pInstallDate  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException {
        if (pInstallDate == null) {
        throw new IllegalArgumentException();
        }
        // The MaxLen of 25 in the qualifier is the length of a CIM datetime string, and this
        // setter does not check it.
        setPropertyValue(CPN_INSTALLDATE , CIMDataType.DATETIME_T, pInstallDate );
    }
    /**
     * Gets the installDate property value.
     * Qualifiers: Description <NOBR><I>"A datetime value indicating when the object was installed. A
                               lack of a value does not indicate that the object is not installed."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|Host Asset|007.3" };<br>
                MaxLen ( 25 )
     * @return the requested value.
     */
    public CIMDateTime getInstallDate() {
        // The same conversion rules as for TimeOfLastStateChange apply: an absolute datetime, or
        // null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the operationalStatus property value.
     * Qualifiers: Propagated;<br>
                Description <NOBR><I>"Indicates the current statuses of the element. Various
                               health and operational statuses are defined. 
                               Many of the enumeration's values are self-explanatory. However,
                               a few are not and are described here in more detail. 
                               <UL><LI>"Completed" indicates the element has completed its operation. 
                               This value should be combined with either OK, Error, or 
                               Degraded so that a client can tell if the complete operation
                               Failed (Error) or Succeeded (OK). 
                               <LI>"Dormant" indicates the element is inactive or quiesced.
                               <LI>"Quiesce" indicates that the element has been quiesced and
                               remains so until explicitly restarted. The
                               difference between "Dormant" and "Quiesce" is that
                               "Dormant" may be a temporal state induced by
                               some other element, while "Quiesce" is an
                               explicit demand on the element from a management
                               console.
                               <LI>"Transitioning" indicates the element is in the process of
                               going to an Enabled state. It might be starting or
                               it might be initializing itself. 
                               <LI>"Stressed" indicates the element is functioning, but needs
                               attention. Elements should not stay in this state
                               for extended periods. Why it should be able to 
                               determine and reported
                               through a more specific Stopping, Starting, or Service enumeration
                               <LI>
                               "Predictive Failure" indicates an element is functioning
                               properly but predicting a failure in the near 
                               future. 
                               <LI>
                               "InService" describes an element being configured,
                               maintained, cleaned, or otherwise administered.
                               <LI>
                               "No Contact" indicates that the monitoring system has knowledge of this element, but
                               has never been able to establish communications with it.
                               <LI>
                               "Lost Communication" indicates that the monitoring system has knowledge of this element, 
                               but has since lost communications with it.
                               <LI>
                               "Stopped" and "Aborted" are similar, although the former implies a clean
                               and orderly stop, while the latter implies an abrupt
                               stop where the state and configuration of the
                               element might need to be updated.
                               <LI>"Starting" indicates an element is being started.
                               <LI>"Stopping" indicates an element is being stopped.
                               "Stopping" is similar to "Stopped", but
                               it implies a transition to the "Stopped" state. 
                               <LI>
                               "Pause" indicates that the element has been suspended. The
                               suspended operation is "Paused". The implications
                               of being "Paused" are element-specific, but
                               generally include all operations being
                               suspended and the element entering a
                               "maintenance" state.
                               <LI>"UnknownStatus" implies that the status is known
                               but not yet reported on by the instrumentation.
                               <LI>"Other" describes a state which is defined in an extended class."<NULL></UL></I></NOBR>;<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                ModelCorrespondence { "CIM_Element.StatusDescriptions" };<br>
                Values { "Unknown", "Other", "OK", "Degraded", "Stressed", "Predictive Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping", "Stopped", "In Service", "No Contact", "Lost Communication", "Aborted", "Dormant", "Supporting Entity in Error", "Completed", "Power Mode", "DMTF Reserved", "Vendor Reserved" }
     * @param pOperationalStatus  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null) {
        throw new IllegalArgumentException();
        }
        // An empty array passes the null check and is stored as is.
        setPropertyValue(CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }
    /**
     * Gets the operationalStatus property value.
     * Qualifiers: Propagated;<br>
                Description <NOBR><I>"Indicates the current statuses of the element. Various
                               health and operational statuses are defined. 
                               Many of the enumeration's values are self-explanatory. However,
                               a few are not and are described here in more detail. 
                               <UL><LI>"Completed" indicates the element has completed its operation. 
                               This value should be combined with either OK, Error, or 
                               Degraded so that a client can tell if the complete operation
                               Failed (Error) or Succeeded (OK). 
                               <LI>"Dormant" indicates the element is inactive or quiesced.
                               <LI>"Quiesce" indicates that the element has been quiesced and
                               remains so until explicitly restarted. The
                               difference between "Dormant" and "Quiesce" is that
                               "Dormant" may be a temporal state induced by
                               some other element, while "Quiesce" is an
                               explicit demand on the element from a management
                               console.
                               <LI>"Transitioning" indicates the element is in the process of
                               going to an Enabled state. It might be starting or
                               it might be initializing itself. 
                               <LI>"Stressed" indicates the element is functioning, but needs
                               attention. Elements should not stay in this state
                               for extended periods. Why it should be able to 
                               determine and reported
                               through a more specific Stopping, Starting, or Service enumeration
                               <LI>
                               "Predictive Failure" indicates an element is functioning
                               properly but predicting a failure in the near 
                               future. 
                               <LI>
                               "InService" describes an element being configured,
                               maintained, cleaned, or otherwise administered.
                               <LI>
                               "No Contact" indicates that the monitoring system has knowledge of this element, but
                               has never been able to establish communications with it.
                               <LI>
                               "Lost Communication" indicates that the monitoring system has knowledge of this element, 
                               but has since lost communications with it.
                               <LI>
                               "Stopped" and "Aborted" are similar, although the former implies a clean
                               and orderly stop, while the latter implies an abrupt
                               stop where the state and configuration of the
                               element might need to be updated.
                               <LI>"Starting" indicates an element is being started.
                               <LI>"Stopping" indicates an element is being stopped.
                               "Stopping" is similar to "Stopped", but
                               it implies a transition to the "Stopped" state. 
                               <LI>
                               "Pause" indicates that the element has been suspended. The
                               suspended operation is "Paused". The implications
                               of being "Paused" are element-specific, but
                               generally include all operations being
                               suspended and the element entering a
                               "maintenance" state.
                               <LI>"UnknownStatus" implies that the status is known
                               but not yet reported on by the instrumentation.
                               <LI>"Other" describes a state which is defined in an extended class."<NULL></UL></I></NOBR>;<br>
                ValueMap { "0", "1", "2", "3", "4", "5", ".." };<br>
                ModelCorrespondence { "CIM_Element.StatusDescriptions" };<br>
                Values { "Unknown", "Other", "OK", "Degraded", "Stressed", "Predictive Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping", "Stopped", "In Service", "No Contact", "Lost Communication", "Aborted", "Dormant", "Supporting Entity in Error", "Completed", "Power Mode", "DMTF Reserved", "Vendor Reserved" }
     * @return the requested value.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // After WS-Management conversion a single delivered string arrives here as a one-element
        // array. A partly unparsable string array arrives as null.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the statusDescriptions property value.
     * Qualifiers: Propagated;<br>
                Description <NOBR><I>"Strings describing the various OperationalStatus array
                               values. If all the elements of the OperationalStatus array
                               have a value of "OK", "Completed", or "Power Mode", then 
                               StatusDescriptions can be NULL or an array whose elements 
                               are NULL. Since the number of values for OperationalStatus 
                               and StatusDescriptions can grow through DMTF standards,
                               existing CIM providers/instrumentation, and/or using vendor 
                               specific extensions, it is necessary to keep a one-to-one 
                               correspondence between the two arrays. If an unknown value 
                               appears in the OperationalStatus property, then StatusDescriptions 
                               must contain a corresponding entry and the value of this entry 
                               should be set to NULL."</I></NOBR>;<br>
                ModelCorrespondence { "CIM_ManagedElement.OperationalStatus" }
     * @param pStatusDescriptions  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
        throw new IllegalArgumentException();
        }
        // The qualifier asks for a one-to-one match with OperationalStatus, but this setter does
        // not compare the two array lengths.
        setPropertyValue(CPN_STATUSDESCRIPTIONS , CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }
    /**
     * Gets the statusDescriptions property value.
     * Qualifiers: Propagated;<br>
                Description <NOBR><I>"Strings describing the various OperationalStatus array
                               values. If all the elements of the OperationalStatus array
                               have a value of "OK", "Completed", or "Power Mode", then 
                               StatusDescriptions can be NULL or an array whose elements 
                               are NULL. Since the number of values for OperationalStatus 
                               and StatusDescriptions can grow through DMTF standards,
                               existing CIM providers/instrumentation, and/or using vendor 
                               specific extensions, it is necessary to keep a one-to-one 
                               correspondence between the two arrays. If an unknown value 
                               appears in the OperationalStatus property, then StatusDescriptions 
                               must contain a corresponding entry and the value of this entry 
                               should be set to NULL."</I></NOBR>;<br>
                ModelCorrespondence { "CIM_ManagedElement.OperationalStatus" }
     * @return the requested value.
     */
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the status property value.
     * Qualifiers: Propagated;<br>
                MaxLen ( 10 );<br>
                Description <NOBR><I>"A string indicating the current status of the element. Various
                               operational and non-operational statuses can be defined. 
                               Operational statuses are "OK", "Degraded", and "Pred Fail".
                               "Pred Fail" or Predictive Failure indicates that an element is still
                               functioning properly but predicting a failure in the near 
                               future. "Degraded" indicates the element is functioning, but 
                               not at full efficiency. "OK" indicates the element 
                               is completely functional. Non-operational states include 
                               "Error", "Starting", "Stopping", "Service", "No Contact", 
                               "Lost Communication", "Stressed", and "NonRecover". 
                               "Starting", "Stopping", and "Service" might apply during mode
                               transitions. "Service" may also apply when the element is in
                               SCSI dormant mode. "Stressed" indicates an element is OK, 
                               but its performance is degraded or operating outside of design 
                               bounds. "No Contact" and "Lost Communications" indicate that 
                               the monitoring system has knowledge of this element, but has never 
                               been or is currently unable to be contacted.<P> 
                               Deprecated note: Deprecated values are included in the MOF in 
                               order to maintain backwards compatibility with CIM version 2.7 
                               and earlier. Their usage is not recommended, and these values 
                               are expected to be deleted in the next version of the MOF.
                               Note that the "Stopping" value has its ""ValueMap"" 
                               defined as 9, but with its Values/name defined as "In Service".
                               Children of this class should override the "Stopping" 
                               position in their ValueMap qualifier with the value 9."</I></NOBR>;<br>
                ModelCorrespondence { "CIM_ManagedElement.StatusDescriptions" };<br>
                Values { "OK", "Error", "Degraded", "Unknown", "Pred Fail", "Starting", "Stopping", "Service", "Stressed", "NonRecover", "No Contact", "Lost Comm", "Stopped", "InService" }
     * @param pStatus  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setStatus(String pStatus)
            throws IllegalArgumentException {
        if (pStatus == null) {
        throw new IllegalArgumentException();
        }
        // The MaxLen of 10 in the qualifier is not checked here.
        setPropertyValue(CPN_STATUS , CIMDataType.STRING_T, pStatus );
    }
    /**
     * Gets the status property value.
     * Qualifiers: Propagated;<br>
                MaxLen ( 10 );<br>
                Description <NOBR><I>"A string indicating the current status of the element. Various
                               operational and non-operational statuses can be defined. 
                               Operational statuses are "OK", "Degraded", and "Pred Fail".
                               "Pred Fail" or Predictive Failure indicates that an element is still
                               functioning properly but predicting a failure in the near 
                               future. "Degraded" indicates the element is functioning, but 
                               not at full efficiency. "OK" indicates the element 
                               is completely functional. Non-operational states include 
                               "Error", "Starting", "Stopping", "Service", "No Contact", 
                               "Lost Communication", "Stressed", and "NonRecover". 
                               "Starting", "Stopping", and "Service" might apply during mode
                               transitions. "Service" may also apply when the element is in
                               SCSI dormant mode. "Stressed" indicates an element is OK, 
                               but its performance is degraded or operating outside of design 
                               bounds. "No Contact" and "Lost Communications" indicate that 
                               the monitoring system has knowledge of this element, but has never 
                               been or is currently unable to be contacted.<P> 
                               Deprecated note: Deprecated values are included in the MOF in 
                               order to maintain backwards compatibility with CIM version 2.7 
                               and earlier. Their usage is not recommended, and these values 
                               are expected to be deleted in the next version of the MOF.
                               Note that the "Stopping" value has its ""ValueMap"" 
                               defined as 9, but with its Values/name defined as "In Service".
                               Children of this class should override the "Stopping" 
                               position in their ValueMap qualifier with the value 9."</I></NOBR>;<br>
                ModelCorrespondence { "CIM_ManagedElement.StatusDescriptions" };<br>
                Values { "OK", "Error", "Degraded", "Unknown", "Pred Fail", "Starting", "Stopping", "Service", "Stressed", "NonRecover", "No Contact", "Lost Comm", "Stopped", "InService" }
     * @return the requested value.
     */
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the healthState property value.
     * Qualifiers: Propagated;<br>
                Description <NOBR><I>"Indicates the current health of the element. This attribute 
                               expresses the health of this element but not necessarily that 
                               of its subcomponents."</I></NOBR>;<br>
                ValueMap { "0", "5", "10", "15", "20", "25", ".." };<br>
                Values { "Unknown", "OK", "Degraded/Warning", "Minor failure", "Major failure", "Critical failure", "Non-recoverable error", "DMTF Reserved", "Vendor Specific" }
     * @param pHealthState  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {
        if (pHealthState == null) {
        throw new IllegalArgumentException();
        }
        // The ValueMap steps by 5, so a value between the steps still fits UINT16 and is stored
        // unchecked.
        setPropertyValue(CPN_HEALTHSTATE , CIMDataType.UINT16_T, pHealthState );
    }
    /**
     * Gets the healthState property value.
     * Qualifiers: Propagated;<br>
                Description <NOBR><I>"Indicates the current health of the element. This attribute 
                               expresses the health of this element but not necessarily that 
                               of its subcomponents."</I></NOBR>;<br>
                ValueMap { "0", "5", "10", "15", "20", "25", ".." };<br>
                Values { "Unknown", "OK", "Degraded/Warning", "Minor failure", "Major failure", "Critical failure", "Non-recoverable error", "DMTF Reserved", "Vendor Specific" }
     * @return the requested value.
     */
    public UnsignedInteger16 getHealthState() {
        // Through a WS-Management client this is the parsed value, for example "5" read as 5, or
        // null when it could not be parsed.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the instanceID property value.
     * Qualifiers: Key;<br>
                Override ( "InstanceID" );<br>
                Description <NOBR><I>"Within the scope of the instantiating Namespace, InstanceID opaquely and 
                               uniquely identifies an instance of this class. In order to ensure uniqueness 
                               within the NameSpace, the value of InstanceID SHOULD be constructed using 
                               the following ""preferred"" algorithm: 
                               <OL TYPE=""A"">   
                                        <LI> Within the Namespace:
                                        <LI> Start with the scoping Namespace's CIM Namespace type attribute [namespace type 
                                               attribute of this class] 
                                        <LI> Include a colon ("":"").
                                        <LI> Include within a double-quoted string, the CIM namespace type, CIM name of the 
                                               class or subclass that defined the InstanceID, and the defined unique
                                               key IDs, separated by an undefined termination
                                               characters using the algorithm:
                                               <OL TYPE=i>
                                               <LI> Namespace type + 
                                                      ":" + 
                                                      (namespace name for CIM k classes only) + 
                                                      "\" + 
                                                      CIM class to which the InstanceID belongs + 
                                                      "\" +
                                                      <<ID key X ID> + 
                                                      <<"></I></NOBR>
     * @param pInstanceID  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null) {
        throw new IllegalArgumentException();
        }
        // InstanceID carries a Key qualifier but is not in mKeys, so it is not part of the object
        // path rebuilt in typeConversion.
        setPropertyValue(CPN_INSTANCEID , CIMDataType.STRING_T, pInstanceID );
    }
    /**
     * Gets the instanceID property value.
     * Qualifiers: Key;<br>
                Override ( "InstanceID" );<br>
                Description <NOBR><I>"Within the scope of the instantiating Namespace, InstanceID opaquely and 
                               uniquely identifies an instance of this class. In order to ensure uniqueness 
                               within the NameSpace, the value of InstanceID SHOULD be constructed using 
                               the following ""preferred"" algorithm: 
                               <OL TYPE=""A"">   
                                        <LI> Within the Namespace:
                                        <LI> Start with the scoping Namespace's CIM Namespace type attribute [namespace type 
                                               attribute of this class] 
                                        <LI> Include a colon ("":"").
                                        <LI> Include within a double-quoted string, the CIM namespace type, CIM name of the 
                                               class or subclass that defined the InstanceID, and the defined unique
                                               key IDs, separated by an undefined termination
                                               characters using the algorithm:
                                               <OL TYPE=i>
                                               <LI> Namespace type + 
                                                      ":" + 
                                                      (namespace name for CIM k classes only) + 
                                                      "\" + 
                                                      CIM class to which the InstanceID belongs + 
                                                      "\" +
                                                      <<ID key X ID> + 
                                                      <<"></I></NOBR>
     * @return the requested value.
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the caption property value.
     * Qualifiers: Propagated;<br>
                MaxLen ( 64 );<br>
                Description <NOBR><I>"A short textual description (one-line string) of the object."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|ComponentID|001.5" }
     * @param pCaption  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setCaption(String pCaption)
            throws IllegalArgumentException {
        if (pCaption == null) {
        throw new IllegalArgumentException();
        }
        // The MaxLen of 64 in the qualifier is not checked here.
        setPropertyValue(CPN_CAPTION , CIMDataType.STRING_T, pCaption );
    }
    /**
     * Gets the caption property value.
     * Qualifiers: Propagated;<br>
                MaxLen ( 64 );<br>
                Description <NOBR><I>"A short textual description (one-line string) of the object."</I></NOBR>;<br>
                MappingStrings { "MIF.DMTF|ComponentID|001.5" }
     * @return the requested value.
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the description property value.
     * Qualifiers: Propagated;<br>
                MaxLen ( 256 );<br>
                Description <NOBR><I>"Provides a more detailed or a user-friendly description of the
                               object."</I></NOBR>
     * @param pDescription  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null) {
        throw new IllegalArgumentException();
        }
        // The MaxLen of 256 in the qualifier is not checked here.
        setPropertyValue(CPN_DESCRIPTION , CIMDataType.STRING_T, pDescription );
    }
    /**
     * Gets the description property value.
     * Qualifiers: Propagated;<br>
                MaxLen ( 256 );<br>
                Description <NOBR><I>"Provides a more detailed or a user-friendly description of the
                               object."</I></NOBR>
     * @return the requested value.
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the elementName property value.
     * Qualifiers: Required;<br>
                Override ( "ElementName" );<br>
                Description <NOBR><I>"A user-friendly name for the object. This property allows each 
                               instance to define a user-friendly name inpensive of its name 
                               semantics."</I></NOBR>; 

     * @param pElementName  the new value of the property.
     * @throws IllegalArgumentException  if the value fed in is null.
     */
    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null) {
        throw new IllegalArgumentException();
        }
        // The qualifier marks ElementName as Required; the null check only guards this setter and
        // does not make the property present on delivered instances.
        setPropertyValue(CPN_ELEMENTNAME , CIMDataType.STRING_T, pElementName );
    }
    /**
     * Gets the elementName property value.
     * Qualifiers: Required;<br>
                Override ( "ElementName" );<br>
                Description <NOBR><I>"A user-friendly name for the object. This property allows each 
                               instance to define a user-friendly name inpensive of its name 
                               semantics."</I></NOBR>; 

     * @return the requested value.
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


   /*
    * (non-Javadoc)
    * @see javax.wbem.provider.Provider#initialize(javax.wbem.provider.ProviderHandle)
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
      // nothing to initialize
   }

   /**
    * Rebuilds the instance with typed property values, since the WS-Management
    * client delivers them as strings.
    */
   private void typeConversion(CIMInstance pInstance) {
       // Only the UINT16, BOOLEAN, DATETIME, UINT16 array and string array properties are listed,
       // because scalar string properties need no conversion and keep their delivered values. A
       // property absent from the input still appears in this list with a null value, since every
       // helper returns null for an unknown name. Example: HealthState delivered as "5" becomes
       // UnsignedInteger16 5.
       CIMProperty<?>[] propList = new CIMProperty<?>[] {
               new CIMProperty<UnsignedInteger16>(CPN_SESSIONSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SESSIONSTATE)),
               new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSESSIONSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSESSIONSTATE)),
               new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
               new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
               new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
               new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
               new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
               new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
               new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
               new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
               new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
       // The typed properties take the place of the same-named ones in a derived instance.
       // pInstance itself stays as delivered, so the key lookups below still read its original
       // values.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       // The four keys are rebuilt in the same order as mKeys and typed as STRING_T, so that the
       // object path carries string key values. A key that is absent, or whose value is not a
       // string, enters the path with a null value.
       CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
               new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
               new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
               new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
               new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
       // Scheme, host, port, namespace, class name and XML schema name come from the delivered
       // path; only the key list is replaced.
       CIMObjectPath op = pInstance.getObjectPath();
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
       // The stored instance joins the typed properties to the re-keyed path. Every later
       // invokeMethod call addresses this path, so the keys built above decide which service the
       // server acts on.
       setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * All conversion helpers follow the same rule. They return null when the property is absent and
    * pass the value through when it already has the wanted type; otherwise they treat it as text
    * and parse it. Any failure is printed to standard error and yields null, so construction of
    * the wrapper never fails on a bad value. Example: "42" gives 42, while "70000" lies outside 0
    * to 65535 and gives null, as does a value of some other non-string type whose String cast
    * fails.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;

       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           if (property.getValue() instanceof UnsignedInteger16) {
               propertyValue = (UnsignedInteger16)property.getValue();
           } else {try {
               String strValue = (String)property.getValue();
               propertyValue = new UnsignedInteger16(strValue);}
               catch (Throwable th){th.printStackTrace();} }
       }
       return propertyValue;
   }
   
   /**
    * No parsing takes place here. A string passes through, a value of any other type fails the
    * cast and becomes null, and an absent property is null.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
       String propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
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
    * Text is read with the Boolean(String) constructor, which yields TRUE only for "true" in any
    * letter case. "1" and "yes" give FALSE, not null. Null comes back when the property is absent,
    * its value is null, or it is neither a Boolean nor a String.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
       Boolean propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           if (property.getValue() instanceof Boolean) {
               propertyValue = (Boolean) property.getValue();
           } else {
               try {
                   String strValue = (String) property.getValue();
                   propertyValue = (null == strValue) ? null : new Boolean(strValue);
               } catch (Throwable th) {
                   th.printStackTrace();
               }
           }
       }
       return propertyValue;
   }

   /**
    * Text must be a CIM datetime string that CIMDateTimeAbsolute accepts, and anything it rejects
    * is printed and becomes null. A value already typed as an interval is neither a
    * CIMDateTimeAbsolute nor a String, so its cast fails and it also becomes null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)  {
       CIMDateTimeAbsolute propertyValue = null;

       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           if (property.getValue() instanceof CIMDateTimeAbsolute) {
               propertyValue = (CIMDateTimeAbsolute)property.getValue();
           } else { 
           try {
               String strValue = (String)property.getValue();
               propertyValue = new CIMDateTimeAbsolute(strValue);}
               catch (Throwable th) {
                   th.printStackTrace(); 
               }               
           }
       }
       return propertyValue;
   }
   
   /**
    * Three input shapes are accepted. A typed UnsignedInteger16[] passes through unchanged, and a
    * String[] is parsed element by element. Any other value is treated as one string and becomes a
    * one-element array, so "2" gives [2]. An absent property gives null.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16[] propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           if (property.getValue() instanceof UnsignedInteger16[]) {
               propertyValue = (UnsignedInteger16[])property.getValue();
           } else { 
           try {
               if (property.getValue() instanceof String[])  {
                   String[] strValueArr = (String[])property.getValue();
                   if (strValueArr != null) {
                       // A bad element turns the whole result to null. Example: {"2", "x", "3"}
                       // comes back as null. An empty String[] comes back as an empty array.
                       propertyValue = new UnsignedInteger16[strValueArr.length];
                       for (int ndx=0;ndx < propertyValue.length;ndx++) {
                           propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                       } 
                   }                 
               } else {
               String strValue = (String)property.getValue();
               propertyValue = new UnsignedInteger16[1];
               propertyValue[0] = new UnsignedInteger16(strValue); }
           }
               catch (Throwable th) {
                   th.printStackTrace();
                   propertyValue = null; 
               }               
           }
       }
       return propertyValue;
   }

      /**
       * Invokes the CreateZoneSet() method.
       * @param pZoneSetName String input parameter of the method.
       * @param pZoneSet CIM_ZoneSet output parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 createZoneSet(final String pZoneSetName,
                  final CIMObjectPath pZoneSet)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // The call addresses the object path of the current instance, which after
              // WS-Management conversion carries the rebuilt keys. The reply is cast straight to
              // UnsignedInteger32, so a null reply is returned as null and a reply of any other
              // type ends in the catch below.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateZoneSet",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              // Every Throwable becomes a new WBEMException with CIM_ERR_FAILED, including a
              // WBEMException from the client and a ClassCastException on the reply. The original
              // exception and its error code are not attached, so callers cannot tell the causes
              // apart.
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
      }
        
   /**
       * Invokes the CreateZone() method.
       * @param pZoneName String input parameter of the method.
       * @param pZoneType unsigned16 input parameter of the method.
       * @param pZoneSubType unsigned16 input parameter of the method.
       * @param pZone CIM_Zone output parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 createZone(final String pZoneName,final UnsignedInteger16 pZoneType, final UnsignedInteger16 pZoneSubType,
                  final CIMObjectPath pZone)
               throws WBEMException
      {  
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // The method name string must match the server's CIM method name exactly, including
              // case; a mismatch shows up only as CIM_ERR_FAILED from the catch below.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateZone",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              // As in createZoneSet, any failure, whatever its cause, reaches the caller only as
              // CIM_ERR_FAILED.
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
      }
      /**
       * Invokes the CreateZoneAlias() method.
       * @param pCollectionAlias String input parameter of the method.
       * @param pZoneAlias CIM_ZoneAlias output parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 createZoneAlias(final String pCollectionAlias,final CIMObjectPath pZoneAlias)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // The reply is cast to UnsignedInteger32; per the return description, 0 means
              // success and any other value means failure.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateZoneAlias",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the CreateZoneMembershipSettingData() method.
       * @param pConnectivityMemberType unsigned16 input parameter of the method.
       * @param pConnectivityMemberID String input parameter of the method.
       * @param pSystemSpecificCollection CIM_SystemSpecificCollection input parameter of the method.
       * @param pZoneMembershipSettingData CIM_ZoneMembershipSettingData output parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 createZoneMembershipSettingData(final UnsignedInteger16 pConnectivityMemberType,final String pConnectivityMemberID,
            final CIMObjectPath pSystemSpecificCollection,final CIMObjectPath pZoneMembershipSettingData)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // The target is the zone service's own object path, not the collection or setting
              // data path.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateZoneMembershipSettingData",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the AddZone() method.
       * @param pZoneSet CIM_ZoneSet input parameter of the method.
       * @param pZone CIM_Zone input parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 addZone(final CIMObjectPath pZoneSet,final CIMObjectPath pZone)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // Like the other invokers, this call goes to the service path held in mCimInstance,
              // so the instance must carry its key properties before the call.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddZone",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the AddZoneMembershipSettingData() method.
       * @param pSystemSpecificCollection CIM_SystemSpecificCollection input parameter of the method.
       * @param pZoneMembershipSettingData CIM_ZoneMembershipSettingData input parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 addZoneMembershipSettingData(final CIMObjectPath pSystemSpecificCollection,final CIMObjectPath pZoneMembershipSettingData)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // A reply that is not an UnsignedInteger32 raises ClassCastException inside the try
              // and is reported as CIM_ERR_FAILED.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddZoneMembershipSettingData",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the AddZoneAlias() method.
       * @param pZone CIM_Zone input parameter of the method.
       * @param pZoneAlias CIM_ZoneAlias input parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-0 value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 addZoneAlias(final CIMObjectPath pZone,final CIMObjectPath pZoneAlias)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // The method name string is sent as written and must match the server's CIM method
              // name, including case.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AddZoneAlias",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the ActivateZoneSet() method.
       * @param pZoneSet CIM_ZoneSet input parameter of the method.
       * @param pActivate boolean input parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If
the job is required, a reference to the job is returned in the Job output parameter.
Failure is indicated by any non-zero values"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 activateZoneSet(final CIMObjectPath pZoneSet,final Boolean pActivate)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // The target is the path of this service instance, which after WS-Management
              // conversion carries the rebuilt string keys.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ActivateZoneSet",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the SessionControl() method.
       * @param pRequestedSessionState unsigned16 input parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-zero value"
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 sessionControl(final UnsignedInteger16 pRequestedSessionState)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // This is the server-side call behind RequestedSessionState;
              // setRequestedSessionState above only writes the property through setPropertyValue
              // and makes no invokeMethod call.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SessionControl",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the StartService() method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If the job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-zero values."
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 startService()
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // Per the return description, 0 means success; any non-zero reply is returned to the
              // caller unchanged rather than thrown.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the StopService() method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If the job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-zero values."
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 stopService()
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = null;
              CIMArgument<?>[] outParams= null;
              
              // A failure inside the client is reported only as CIM_ERR_FAILED, with its own code
              // dropped.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
      /**
       * Invokes the RequestStateChange() method.
       * @param pRequestedState unsigned16 input parameter of the method.
       * @param pJob CIM_ConcreteJob input parameter of the method.
       * @param pTimeoutPeriod Datetime input parameter of the method.
       * @return return type of method is "The value 0 shall be returned if the job was successfully completed. If a job is required, a reference to the job is returned in the Job output parameter. Failure is indicated by any non-zero values."
                   ValueMap { "0", "1", ".." };
                   Values { "Success", "CIM_ERR_FAILED" }
       */
      public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState,
            final CIMObjectPath pJob,final CIMDateTime pTimeoutPeriod)
               throws WBEMException
      {
          try
          {
              CIMArgument<?>[] inParams = {
                  new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                  new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
              };
              CIMArgument<?>[] outParams= null;
              
              // The reply's UnsignedInteger32 return code is the only result handed back to the
              // caller.
              Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",inParams  ,outParams );
              return (UnsignedInteger32)obj;
            
          }
          catch(Throwable t)
          {
              throw new WBEMException(WBEMException.CIM_ERR_FAILED);
          }
          
      }
} //end of class
