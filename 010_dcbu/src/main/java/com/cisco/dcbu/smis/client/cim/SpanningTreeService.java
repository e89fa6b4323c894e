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
 * Typed view of one CIM_SpanningTreeService instance. Getters read properties from mCimInstance
 * and setters go through setPropertyValue. StartService, StopService and RequestStateChange are
 * invoked through mWBEMClient at mCimInstance's object path.
 */
public class SpanningTreeService extends CIMBase implements CIM_SpanningTreeService {

	// Class members
	final static private String mClassVersion = "2.7.0";
	/**
	 * Key property names, in the same order typeConversion uses to build the key list.
	 * getKeyPropertyNames returns this shared static array itself, not a copy, so a caller that
	 * writes into it changes it for every instance.
	 */
	final static private java.lang.String[] mKeys = {
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};
	
	// Property names 
	// CIM_SpanningTreeService property names
	final static private java.lang.String CPN_PROTOCOLSPEC = "ProtocolSpec";
	final static private java.lang.String CPN_PRIORITY = "Priority";
	final static private java.lang.String CPN_SPANNINGTREEBRIDGEADDRESS = "SpanningTreeBridgeAddress";
	final static private java.lang.String CPN_DESIGNATEDROOT = "DesignatedRoot";
	final static private java.lang.String CPN_ROOTCOST = "RootCost";
	final static private java.lang.String CPN_ROOTPORT = "RootPort";
	final static private java.lang.String CPN_MAXAGE = "MaxAge";
	final static private java.lang.String CPN_HELLOTIME = "HelloTime";
	final static private java.lang.String CPN_HOLDTIME = "HoldTime";
	final static private java.lang.String CPN_FORWARDDELAY = "ForwardDelay";
	final static private java.lang.String CPN_BRIDGEMAXAGE = "BridgeMaxAge";
	final static private java.lang.String CPN_BRIDGEHELLOTIME = "BridgeHelloTime";
	final static private java.lang.String CPN_BRIDGEFORWARDDELAY = "BridgeForwardDelay";
	final static private java.lang.String CPN_PROTOCOLTYPE = "ProtocolType";
	final static private java.lang.String CPN_OTHERPROTOCOLTYPE = "OtherProtocolType";

	// CIM_Service property names
	final static private java.lang.String CPN_KEYWORDS = "Keywords";
	final static private java.lang.String CPN_SERVICEURL = "ServiceURL";
	final static private java.lang.String CPN_STARTUPCONDITIONS = "StartupConditions";
	final static private java.lang.String CPN_STARTUPPARAMETERS = "StartupParameters";
	final static private java.lang.String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	final static private java.lang.String CPN_SYSTEMNAME = "SystemName";
	final static private java.lang.String CPN_CREATIONCLASSNAME = "CreationClassName";
	final static private java.lang.String CPN_NAME = "Name";
	final static private java.lang.String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	final static private java.lang.String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	final static private java.lang.String CPN_STARTMODE = "StartMode";
	final static private java.lang.String CPN_STARTED = "Started";

	// CIM_EnabledLogicalElement property names
	final static private java.lang.String CPN_ENABLEDSTATE = "EnabledState";
	final static private java.lang.String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	final static private java.lang.String CPN_REQUESTEDSTATE = "RequestedState";
	final static private java.lang.String CPN_ENABLEDDEFAULT = "EnabledDefault";
	final static private java.lang.String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

	// CIM_LogicalElement property names
	final static private java.lang.String CPN_INSTALLDATE = "InstallDate";
	final static private java.lang.String CPN_OPERATIONALSTATUS = "OperationalStatus";
	final static private java.lang.String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	final static private java.lang.String CPN_STATUS = "Status";
	final static private java.lang.String CPN_HEALTHSTATE = "HealthState";

	// CIM_ManagedElement property names
	final static private java.lang.String CPN_INSTANCEID = "InstanceID";
	final static private java.lang.String CPN_CAPTION = "Caption";
	final static private java.lang.String CPN_DESCRIPTION = "Description";
	final static private java.lang.String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Construct SpanningTreeService  
	 * @param pWBEMClient - WBEM client to the Provider
	 * @param pCIMInstance - CIMInstance representing the instance for the class
	 */	
	public SpanningTreeService(  
			WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Clients are told apart only by their toString text. An instance from a client whose text
		// contains "WSManClient" is rebuilt by typeConversion, which parses string-valued
		// properties into CIM types. Any other client's instance is passed to setCIMInstance as
		// received, so its values must already have the types the getters cast to.
		String clientString = pWBEMClient.toString();
		if( clientString.contains("WSManClient"))					
			this.typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * Retrieve version of the class
	 * @return version of the class
	 */	
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Retrieve array of key propery names for the class
	 * @return String array containing key property names
	 */	
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// CIM_SpanningTreeService method implementation

	/**
	 * Set value of ProtocolSpec property
	 * @param pProtocolSpec - value for Protocol Spec(UnsignedInteger16); must not be null
	 */	
	public void setProtocolSpec ( UnsignedInteger16 pProtocolSpec ) throws IllegalArgumentException  {
		// Null is rejected before anything is stored, so these setters can set a property but
		// never clear it. The same holds for every setter below.
		if ( pProtocolSpec == null ) {
			throw new IllegalArgumentException();
		}
		// The CIMDataType passed must match the Java type of the value, because getProtocolSpec
		// casts the stored value back to UnsignedInteger16. Every setter and getter pair below
		// follows the same rule.
		setPropertyValue(CPN_PROTOCOLSPEC, CIMDataType.UINT16_T, pProtocolSpec );
	}

	/**
	 * Retrieve value of ProtocolSpec property
	 * @return value of ProtocolSpec(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getProtocolSpec ( ) {
		// Returns null when the property is absent or has no value. A value of another type, such
		// as a string left unparsed, makes this cast throw ClassCastException.
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_PROTOCOLSPEC);
	}

	/**
	 * Set value of Priority property
	 * @param pPriority - value for Priority(UnsignedInteger16); must not be null
	 */	
	public void setPriority ( UnsignedInteger16 pPriority ) throws IllegalArgumentException  {
		if ( pPriority == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority );
	}

	/**
	 * Retrieve value of Priority property
	 * @return value of Priority(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getPriority ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	/**
	 * Set value of SpanningTreeBridgeAddress property
	 * @param pSpanningTreeBridgeAddress - value for Spanning Tree Bridge Address(String); must not be null
	 */	
	public void setSpanningTreeBridgeAddress ( String pSpanningTreeBridgeAddress ) throws IllegalArgumentException  {
		if ( pSpanningTreeBridgeAddress == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPANNINGTREEBRIDGEADDRESS, CIMDataType.STRING_T, pSpanningTreeBridgeAddress );
	}

	/**
	 * Retrieve value of SpanningTreeBridgeAddress property
	 * @return value of SpanningTreeBridgeAddress(String); null if value not set
	 */	
	public String getSpanningTreeBridgeAddress ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_SPANNINGTREEBRIDGEADDRESS);
	}

	/**
	 * Set value of DesignatedRoot property
	 * @param pDesignatedRoot - value for Designated Root(String); must not be null
	 */	
	public void setDesignatedRoot ( String pDesignatedRoot ) throws IllegalArgumentException  {
		if ( pDesignatedRoot == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESIGNATEDROOT, CIMDataType.STRING_T, pDesignatedRoot );
	}

	/**
	 * Retrieve value of DesignatedRoot property
	 * @return value of DesignatedRoot(String); null if value not set
	 */	
	public String getDesignatedRoot ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_DESIGNATEDROOT);
	}

	/**
	 * Set value of RootCost property
	 * @param pRootCost - value for Root Cost(UnsignedInteger16); must not be null
	 */	
	public void setRootCost ( UnsignedInteger16 pRootCost ) throws IllegalArgumentException  {
		if ( pRootCost == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ROOTCOST, CIMDataType.UINT16_T, pRootCost );
	}

	/**
	 * Retrieve value of RootCost property
	 * @return value of RootCost(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getRootCost ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_ROOTCOST);
	}

	/**
	 * Set value of RootPort property
	 * @param pRootPort - value for Root Port(UnsignedInteger16); must not be null
	 */	
	public void setRootPort ( UnsignedInteger16 pRootPort ) throws IllegalArgumentException  {
		if ( pRootPort == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ROOTPORT, CIMDataType.UINT16_T, pRootPort );
	}

	/**
	 * Retrieve value of RootPort property
	 * @return value of RootPort(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getRootPort ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_ROOTPORT);
	}

	/**
	 * Set value of MaxAge property
	 * @param pMaxAge - value for Max Age(UnsignedInteger32); must not be null
	 */	
	public void setMaxAge ( UnsignedInteger32 pMaxAge ) throws IllegalArgumentException  {
		if ( pMaxAge == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXAGE, CIMDataType.UINT32_T, pMaxAge );
	}

	/**
	 * Retrieve value of MaxAge property
	 * @return value of MaxAge(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getMaxAge ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_MAXAGE);
	}

	/**
	 * Set value of HelloTime property
	 * @param pHelloTime - value for Hello Time(UnsignedInteger32); must not be null
	 */	
	public void setHelloTime ( UnsignedInteger32 pHelloTime ) throws IllegalArgumentException  {
		if ( pHelloTime == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HELLOTIME, CIMDataType.UINT32_T, pHelloTime );
	}

	/**
	 * Retrieve value of HelloTime property
	 * @return value of HelloTime(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getHelloTime ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_HELLOTIME);
	}

	/**
	 * Set value of HoldTime property
	 * @param pHoldTime - value for Hold Time(UnsignedInteger32); must not be null
	 */	
	public void setHoldTime ( UnsignedInteger32 pHoldTime ) throws IllegalArgumentException  {
		if ( pHoldTime == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HOLDTIME, CIMDataType.UINT32_T, pHoldTime );
	}

	/**
	 * Retrieve value of HoldTime property
	 * @return value of HoldTime(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getHoldTime ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_HOLDTIME);
	}

	/**
	 * Set value of ForwardDelay property
	 * @param pForwardDelay - value for Forward Delay(UnsignedInteger32); must not be null
	 */	
	public void setForwardDelay ( UnsignedInteger32 pForwardDelay ) throws IllegalArgumentException  {
		if ( pForwardDelay == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FORWARDDELAY, CIMDataType.UINT32_T, pForwardDelay );
	}

	/**
	 * Retrieve value of ForwardDelay property
	 * @return value of ForwardDelay(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getForwardDelay ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_FORWARDDELAY);
	}

	/**
	 * Set value of BridgeMaxAge property
	 * @param pBridgeMaxAge - value for Bridge Max Age(UnsignedInteger32); must not be null
	 */	
	public void setBridgeMaxAge ( UnsignedInteger32 pBridgeMaxAge ) throws IllegalArgumentException  {
		if ( pBridgeMaxAge == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BRIDGEMAXAGE, CIMDataType.UINT32_T, pBridgeMaxAge );
	}

	/**
	 * Retrieve value of BridgeMaxAge property
	 * @return value of BridgeMaxAge(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getBridgeMaxAge ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_BRIDGEMAXAGE);
	}

	/**
	 * Set value of BridgeHelloTime property
	 * @param pBridgeHelloTime - value for Bridge Hello Time(UnsignedInteger32); must not be null
	 */	
	public void setBridgeHelloTime ( UnsignedInteger32 pBridgeHelloTime ) throws IllegalArgumentException  {
		if ( pBridgeHelloTime == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BRIDGEHELLOTIME, CIMDataType.UINT32_T, pBridgeHelloTime );
	}

	/**
	 * Retrieve value of BridgeHelloTime property
	 * @return value of BridgeHelloTime(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getBridgeHelloTime ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_BRIDGEHELLOTIME);
	}

	/**
	 * Set value of BridgeForwardDelay property
	 * @param pBridgeForwardDelay - value for Bridge Forward Delay(UnsignedInteger32); must not be null
	 */	
	public void setBridgeForwardDelay ( UnsignedInteger32 pBridgeForwardDelay ) throws IllegalArgumentException  {
		if ( pBridgeForwardDelay == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BRIDGEFORWARDDELAY, CIMDataType.UINT32_T, pBridgeForwardDelay );
	}

	/**
	 * Retrieve value of BridgeForwardDelay property
	 * @return value of BridgeForwardDelay(UnsignedInteger32); null if value not set
	 */	
	public UnsignedInteger32 getBridgeForwardDelay ( ) {
		return (UnsignedInteger32 ) mCimInstance.getPropertyValue(CPN_BRIDGEFORWARDDELAY);
	}

	/**
	 * Set value of ProtocolType property
	 * @param pProtocolType - value for Protocol Type(UnsignedInteger16); must not be null
	 */	
	public void setProtocolType ( UnsignedInteger16 pProtocolType ) throws IllegalArgumentException  {
		if ( pProtocolType == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType );
	}

	/**
	 * Retrieve value of ProtocolType property
	 * @return value of ProtocolType(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getProtocolType ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
	}

	/**
	 * Set value of OtherProtocolType property
	 * @param pOtherProtocolType - value for Other Protocol Type(String); must not be null
	 */	
	public void setOtherProtocolType ( String pOtherProtocolType ) throws IllegalArgumentException  {
		if ( pOtherProtocolType == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERPROTOCOLTYPE, CIMDataType.STRING_T, pOtherProtocolType );
	}

	/**
	 * Retrieve value of OtherProtocolType property
	 * @return value of OtherProtocolType(String); null if value not set
	 */	
	public String getOtherProtocolType ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_OTHERPROTOCOLTYPE);
	}

	// Method implementation for CIM_Service

	/**
	 * Set value of Keywords property
	 * @param pKeywords - value for Keywords(String[]); must not be null
	 */	
	public void setKeywords ( String [] pKeywords ) throws IllegalArgumentException  {
		if ( pKeywords == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords );
	}

	/**
	 * Retrieve value of Keywords property
	 * @return value of Keywords(String[]); null if value not set
	 */	
	public String [] getKeywords ( ) {
		return (String []) mCimInstance.getPropertyValue(CPN_KEYWORDS);
	}

	/**
	 * Set value of ServiceURL property
	 * @param pServiceURL - value for Service URL(String); must not be null
	 */	
	public void setServiceURL ( String pServiceURL ) throws IllegalArgumentException  {
		if ( pServiceURL == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL );
	}

	/**
	 * Retrieve value of ServiceURL property
	 * @return value of ServiceURL(String); null if value not set
	 */	
	public String getServiceURL ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_SERVICEURL);
	}

	/**
	 * Set value of StartupConditions property
	 * @param pStartupConditions - value for Startup Conditions(String[]); must not be null
	 */	
	public void setStartupConditions ( String [] pStartupConditions ) throws IllegalArgumentException  {
		if ( pStartupConditions == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions );
	}

	/**
	 * Retrieve value of StartupConditions property
	 * @return value of StartupConditions(String[]); null if value not set
	 */	
	public String [] getStartupConditions ( ) {
		return (String []) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
	}

	/**
	 * Set value of StartupParameters property
	 * @param pStartupParameters - value for Startup Parameters(String[]); must not be null
	 */	
	public void setStartupParameters ( String [] pStartupParameters ) throws IllegalArgumentException  {
		if ( pStartupParameters == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters );
	}

	/**
	 * Retrieve value of StartupParameters property
	 * @return value of StartupParameters(String[]); null if value not set
	 */	
	public String [] getStartupParameters ( ) {
		return (String []) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
	}

	/**
	 * Set value of SystemCreationClassName property
	 * @param pSystemCreationClassName - value for System Creation Class Name(String); must not be null
	 */	
	public void setSystemCreationClassName ( String pSystemCreationClassName ) throws IllegalArgumentException  {
		if ( pSystemCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	/**
	 * Retrieve value of SystemCreationClassName property
	 * @return value of SystemCreationClassName(String); null if value not set
	 */	
	public String getSystemCreationClassName ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Set value of SystemName property
	 * @param pSystemName - value for System Name(String); must not be null
	 */	
	public void setSystemName ( String pSystemName ) throws IllegalArgumentException  {
		if ( pSystemName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	/**
	 * Retrieve value of SystemName property
	 * @return value of SystemName(String); null if value not set
	 */	
	public String getSystemName ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Set value of CreationClassName property
	 * @param pCreationClassName - value for Creation Class Name(String); must not be null
	 */	
	public void setCreationClassName ( String pCreationClassName ) throws IllegalArgumentException  {
		if ( pCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	/**
	 * Retrieve value of CreationClassName property
	 * @return value of CreationClassName(String); null if value not set
	 */	
	public String getCreationClassName ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Set value of Name property
	 * @param pName - value for Name(String); must not be null
	 */	
	public void setName ( String pName ) throws IllegalArgumentException  {
		if ( pName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName );
	}

	/**
	 * Retrieve value of Name property
	 * @return value of Name(String); null if value not set
	 */	
	public String getName ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set value of PrimaryOwnerName property
	 * @param pPrimaryOwnerName - value for Primary Owner Name(String); must not be null
	 */	
	public void setPrimaryOwnerName ( String pPrimaryOwnerName ) throws IllegalArgumentException  {
		if ( pPrimaryOwnerName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	/**
	 * Retrieve value of PrimaryOwnerName property
	 * @return value of PrimaryOwnerName(String); null if value not set
	 */	
	public String getPrimaryOwnerName ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	 * Set value of PrimaryOwnerContact property
	 * @param pPrimaryOwnerContact - value for Primary Owner Contact(String); must not be null
	 */	
	public void setPrimaryOwnerContact ( String pPrimaryOwnerContact ) throws IllegalArgumentException  {
		if ( pPrimaryOwnerContact == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	/**
	 * Retrieve value of PrimaryOwnerContact property
	 * @return value of PrimaryOwnerContact(String); null if value not set
	 */	
	public String getPrimaryOwnerContact ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	 * Set value of StartMode property
	 * @param pStartMode - value for Start Mode(String); must not be null
	 */	
	public void setStartMode ( String pStartMode ) throws IllegalArgumentException  {
		if ( pStartMode == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}

	/**
	 * Retrieve value of StartMode property
	 * @return value of StartMode(String); null if value not set
	 */	
	public String getStartMode ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Set value of Started property
	 * @param pStarted - value for Started(Boolean); must not be null
	 */	
	public void setStarted ( Boolean pStarted ) throws IllegalArgumentException  {
		if ( pStarted == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}

	/**
	 * Retrieve value of Started property
	 * @return value of Started(Boolean); null if value not set
	 */	
	public Boolean getStarted ( ) {
		return (Boolean ) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	// Method implementation for CIM_EnabledLogicalElement

	/**
	 * Set value of EnabledState property
	 * @param pEnabledState - value for Enabled State(UnsignedInteger16); must not be null
	 */	
	public void setEnabledState ( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException  {
		if ( pEnabledState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	/**
	 * Retrieve value of EnabledState property
	 * @return value of EnabledState(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getEnabledState ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Set value of OtherEnabledState property
	 * @param pOtherEnabledState - value for Other Enabled State(String); must not be null
	 */	
	public void setOtherEnabledState ( String pOtherEnabledState ) throws IllegalArgumentException  {
		if ( pOtherEnabledState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	/**
	 * Retrieve value of OtherEnabledState property
	 * @return value of OtherEnabledState(String); null if value not set
	 */	
	public String getOtherEnabledState ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Set value of RequestedState property
	 * @param pRequestedState - value for Requested State(UnsignedInteger16); must not be null
	 */	
	public void setRequestedState ( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException  {
		if ( pRequestedState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	/**
	 * Retrieve value of RequestedState property
	 * @return value of RequestedState(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getRequestedState ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Set value of EnabledDefault property
	 * @param pEnabledDefault - value for Enabled Default(UnsignedInteger16); must not be null
	 */	
	public void setEnabledDefault ( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException  {
		if ( pEnabledDefault == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	/**
	 * Retrieve value of EnabledDefault property
	 * @return value of EnabledDefault(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getEnabledDefault ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Set value of TimeOfLastStateChange property
	 * @param pTimeOfLastStateChange - value for Time Of Last State Change(CIMDateTime); must not be null
	 */	
	public void setTimeOfLastStateChange ( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException  {
		if ( pTimeOfLastStateChange == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	/**
	 * Retrieve value of TimeOfLastStateChange property
	 * @return value of TimeOfLastStateChange(CIMDateTime); null if value not set
	 */	
	public CIMDateTime getTimeOfLastStateChange ( ) {
		return (CIMDateTime ) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	// Method implementation for CIM_LogicalElement

	/**
	 * Set value of InstallDate property
	 * @param pInstallDate - value for Install Date(CIMDateTime); must not be null
	 */	
	public void setInstallDate ( CIMDateTime pInstallDate ) throws IllegalArgumentException  {
		if ( pInstallDate == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	/**
	 * Retrieve value of InstallDate property
	 * @return value of InstallDate(CIMDateTime); null if value not set
	 */	
	public CIMDateTime getInstallDate ( ) {
		return (CIMDateTime ) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Set value of OperationalStatus property
	 * @param pOperationalStatus - value for Operational Status(UnsignedInteger16 []); must not be null
	 */	
	public void setOperationalStatus ( UnsignedInteger16 [] pOperationalStatus ) throws IllegalArgumentException  {
		if ( pOperationalStatus == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	/**
	 * Retrieve value of OperationalStatus property
	 * @return value of OperationalStatus(UnsignedInteger16[]); null if value not set
	 */	
	public UnsignedInteger16 [] getOperationalStatus ( ) {
		return (UnsignedInteger16 []) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Set value of StatusDescriptions property
	 * @param pStatusDescriptions - value for Status Descriptions(String[]); must not be null
	 */	
	public void setStatusDescriptions ( String [] pStatusDescriptions ) throws IllegalArgumentException  {
		if ( pStatusDescriptions == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	/**
	 * Retrieve value of StatusDescriptions property
	 * @return value of StatusDescriptions(String[]); null if value not set
	 */	
	public String [] getStatusDescriptions ( ) {
		return (String []) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Set value of Status property
	 * @param pStatus - value for Status(String); must not be null
	 */	
	public void setStatus ( String pStatus ) throws IllegalArgumentException  {
		if ( pStatus == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	/**
	 * Retrieve value of Status property
	 * @return value of Status(String); null if value not set
	 */	
	public String getStatus ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Set value of HealthState property
	 * @param pHealthState - value for Health State(UnsignedInteger16); must not be null
	 */	
	public void setHealthState ( UnsignedInteger16 pHealthState ) throws IllegalArgumentException  {
		if ( pHealthState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	/**
	 * Retrieve value of HealthState property
	 * @return value of HealthState(UnsignedInteger16); null if value not set
	 */	
	public UnsignedInteger16 getHealthState ( ) {
		return (UnsignedInteger16 ) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	// Method implementation for CIM_ManagedElement

	/**
	 * Set value of InstanceID property
	 * @param pInstanceID - value for Instance ID(String); must not be null
	 */	
	public void setInstanceID ( String pInstanceID ) throws IllegalArgumentException  {
		if ( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	/**
	 * Retrieve value of InstanceID property
	 * @return value of InstanceID(String); null if value not set
	 */	
	public String getInstanceID ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set value of Caption property
	 * @param pCaption - value for Caption(String); must not be null
	 */	
	public void setCaption ( String pCaption ) throws IllegalArgumentException  {
		if ( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	/**
	 * Retrieve value of Caption property
	 * @return value of Caption(String); null if value not set
	 */	
	public String getCaption ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set value of Description property
	 * @param pDescription - value for Description(String); must not be null
	 */	
	public void setDescription ( String pDescription ) throws IllegalArgumentException  {
		if ( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	/**
	 * Retrieve value of Description property
	 * @return value of Description(String); null if value not set
	 */	
	public String getDescription ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set value of ElementName property
	 * @param pElementName - value for Element Name(String); must not be null
	 */	
	public void setElementName ( String pElementName ) throws IllegalArgumentException  {
		if ( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	/**
	 * Retrieve value of ElementName property
	 * @return value of ElementName(String); null if value not set
	 */	
	public String getElementName ( ) {
		return (String ) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Initializes the instance; does nothing.
	 * 
	 * @param  pHandle The ProviderHandle instance for this provider.
	 * @throws javax.wbem.WBEMException declared only, never thrown here.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException  {
	    // Nothing to initialize
	}
	
	// Rebuilds the instance with typed property values and key properties, for WS-Management clients
	private void typeConversion(CIMInstance pInstance) {
        // Properties whose values must be typed are re-read through the helpers below. Scalar
        // string properties such as SpanningTreeBridgeAddress need no parsing and are not listed.
        // The names here are literals, not the CPN_ constants, so renaming a property means
        // changing both places. A property missing from the source instance still gets an entry
        // here, with a null value, which the getters then report as null.
        CIMProperty<?>[] propList = {
			        		new CIMProperty<UnsignedInteger16>("ProtocolSpec",
	        			    		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ProtocolSpec")),
	                        new CIMProperty<UnsignedInteger16>("Priority",
	        			    		CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "Priority")),
	                        new CIMProperty<UnsignedInteger16>("RootCost",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RootCost")),
	                        new CIMProperty<UnsignedInteger16>("RootPort",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RootPort")),
	                        new CIMProperty<UnsignedInteger32>("MaxAge",
	        			    		CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "MaxAge")),
		                    new CIMProperty<UnsignedInteger32>("HelloTime",
	                			    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "HelloTime")),
		                    new CIMProperty<UnsignedInteger32>("HoldTime",
	                			    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "HoldTime")),
		                    new CIMProperty<UnsignedInteger32>("ForwardDelay",
	                			    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "ForwardDelay")),
		                    new CIMProperty<UnsignedInteger32>("BridgeMaxAge",
	                			    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "BridgeMaxAge")),
		                    new CIMProperty<UnsignedInteger32>("BridgeHelloTime",
	                			    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "BridgeHelloTime")),
		                    new CIMProperty<UnsignedInteger32>("BridgeForwardDelay",
	                			    CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "BridgeForwardDelay")),
		                    new CIMProperty<UnsignedInteger16>("ProtocolType",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ProtocolType")),
		                    new CIMProperty<Boolean>("Started",
		                    		CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "Started")),
		                    new CIMProperty<UnsignedInteger16>("EnabledState",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
		                    new CIMProperty<UnsignedInteger16>("RequestedState",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState")),
		                    new CIMProperty<UnsignedInteger16>("EnabledDefault",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),
	                	    new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange",
	                    		    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
		                    new CIMProperty<CIMDateTimeAbsolute>("InstallDate",
	                			    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
		                    new CIMProperty<UnsignedInteger16[]>("OperationalStatus",
	                			    CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
		                    new CIMProperty<UnsignedInteger16>("HealthState",
	                			    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
		                    new CIMProperty<String[]>("Keywords", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "Keywords")),
		                    new CIMProperty<String[]>("StartupConditions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StartupConditions")),
		                    new CIMProperty<String[]>("StartupParameters", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StartupParameters")),
		                    new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))
	        												} ;
    
        // Typed values are applied first. The object path is rebuilt next from the source
        // instance's key values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // These are the same four keys, in the same order, as mKeys. An absent key property gives
        // a null key value in the path.
        CIMProperty<?>[] keyProps = {
        		new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
        		new CIMProperty<String>("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
        		new CIMProperty<String>("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
        		new CIMProperty<String>("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name"))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, object name and XML schema name are copied from the
        // received path. Only the keys are replaced, and they are taken from the instance's own
        // properties.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
        		op.getHost(),
        	    op.getPort(),
        	    op.getNamespace(),
        	    op.getObjectName(),
        	    (CIMProperty[]) keyProps,
        	    op.getXmlSchemaName());
        // Both derivations are needed. The converted values live in tempInst, so the new path must
        // be attached to tempInst, not to pInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the property as UnsignedInteger16, parsing it when it arrives as a string. Returns
	 * null when the property is absent or cannot be converted, for example "70000" (above 65535),
	 * "-1" or "abc". The failure is only printed, so one bad property never stops construction.
	 */
	private UnsignedInteger16  getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
            	try {
            		String strValue = (String)property.getValue();
            	    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
	    }
		return propertyValue;
    }

	/**
	 * Works like the 16-bit version but with the range 0 to 4294967295, so "4294967296" fails and
	 * gives null.
	 */
	private UnsignedInteger32  getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
            	try {
            		String strValue = (String)property.getValue();
            	    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
	    }
		return propertyValue;
	}
	
	/**
	 * An absent property gives null, and so does a value that is not a String, because the cast
	 * fails and the failure is only printed.
	 */
	private String  getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
        	try {
        		propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
	    }
		return propertyValue;
	}
	
    private Boolean  getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
            	try {
            		String strValue = (String)property.getValue();
            	    // new Boolean(String) yields true only for "true" in any letter case and false
            	    // for other text, including "yes" and "1". A null value gives null; the catch
            	    // is reached only when the value is neither a Boolean nor a String.
            	    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
	    }
		return propertyValue;
	}
    
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    	CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// Only CIMDateTimeAbsolute values pass through directly. Any other non-string value,
			// such as a CIMDateTimeInterval, fails the String cast and the property becomes null,
			// even though the getters return the wider CIMDateTime.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
            	try {
            		String strValue = (String)property.getValue();
            		// The string must be in the CIM datetime text form that CIMDateTimeAbsolute
            		// accepts. Otherwise the constructor throws and the property becomes null.
            		propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
	    }
		return propertyValue;
	}
    
	/**
	 * Converts an array property to UnsignedInteger16[]. A typed array is returned as is and a
	 * String[] is parsed element by element. Any other value is treated as one string and wrapped
	 * in a one-element array, so "2" becomes [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
            	try {
            		if(property.getValue() instanceof String[]) {
            			String[] strValueArr = (String[])property.getValue();
            			if(strValueArr != null) {
						    // If element k fails to parse, the catch below makes the result null:
						    // {"2", "x", "3"} gives null.
						    propertyValue = new UnsignedInteger16[strValueArr.length];
            			    for(int ndx = 0; ndx < propertyValue.length; ndx++) {
							    propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						    }
            			}
            		} else { //string
            			String strValue = (String)property.getValue();
					    // An unparsable single string such as "abc" also yields null.
					    propertyValue = new UnsignedInteger16[1];
					    propertyValue[0] = new UnsignedInteger16(strValue);
            		}
                } catch (Throwable th) {
                	th.printStackTrace();
                	propertyValue = null;
                }
            }
	    }
		return propertyValue;
	}
 	/**
 	 * Invokes StartService on the server at mCimInstance's object path with no input or output
 	 * arguments. Any failure is rethrown as a WBEMException with CIM_ERR_FAILED, and the original
 	 * cause is not attached.
 	 */
 	public UnsignedInteger32 startService() throws WBEMException { 	
        try {
        	CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams = null;
    		Object obj = null;
    		
    		// Invoke the method on the CIM server through the WBEM client
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
 
            // The cast sits inside the try, so a result of another type also ends as
            // CIM_ERR_FAILED rather than escaping as a ClassCastException.
            return (UnsignedInteger32) obj;
	    } catch (Throwable t) {
		    throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
 	}


	/**
	 * Works like startService, but invokes StopService.
	 */
	public UnsignedInteger32 stopService() throws WBEMException { 	
        try {
        	CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams = null;
    		Object obj = null;
    		
    		// Invoke the method on the CIM server through the WBEM client
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
 
            return (UnsignedInteger32) obj;
	    } catch (Throwable t) {
		    throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
 	}


	/**
	 * Invokes RequestStateChange at mCimInstance's object path. Failures and non-UnsignedInteger32
	 * results are reported as CIM_ERR_FAILED, as in startService.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException { 	
        try {
        	CIMArgument<?>[] inParams = {
    				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		CIMArgument<?>[] outParams = null;
    		Object obj = null;
    		
    		// Invoke the method on the CIM server through the WBEM client
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
 
            return (UnsignedInteger32) obj;
	    } catch (Throwable t) {
		    throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	    }
 	}

}
