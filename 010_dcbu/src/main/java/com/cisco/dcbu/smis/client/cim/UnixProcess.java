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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper over a CIM_UnixProcess instance. Each property has a getter that casts the stored
 * value and a setter that rejects null. Instances from a WS-Man client first have their numeric
 * and datetime properties converted from strings, because the getters cast without converting.
 */
public class UnixProcess extends CIMBase implements CIM_UnixProcess
{
	/*
	 * Version of this class.
	 */
	private static final String mClassVersion = "2.6.0";
	
	/*
	 * A list of key fields.
	 */
	private static final String mKeys[] = {"CSCreationClassName", "CSName", "OSCreationClassName", "OSName", "CreationClassName", "Handle" };

	/*
	 * Constants for CIMProperty names.
	 */
	private static final String CPN_PARENTPROCESSID = "ParentProcessID";
	private static final String CPN_REALUSERID = "RealUserID";
	private static final String CPN_PROCESSGROUPID = "ProcessGroupID";
	private static final String CPN_PROCESSSESSIONID = "ProcessSessionID";
	private static final String CPN_PROCESSTTY = "ProcessTTY";
	private static final String CPN_MODULEPATH = "ModulePath";
	private static final String CPN_PARAMETERS = "Parameters";
	private static final String CPN_PROCESSNICEVALUE = "ProcessNiceValue";
	private static final String CPN_PROCESSWAITINGFOREVENT = "ProcessWaitingForEvent";
	/**
	 * These six names are the key properties; they must stay in step with mKeys and with keyProps
	 * in typeConversion.
	 */
	private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
	private static final String CPN_CSNAME = "CSName";
	private static final String CPN_OSCREATIONCLASSNAME = "OSCreationClassName";
	private static final String CPN_OSNAME = "OSName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_HANDLE = "Handle";
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIORITY = "Priority";
	private static final String CPN_EXECUTIONSTATE = "ExecutionState";
	private static final String CPN_OTHEREXECUTIONDESCRIPTION = "OtherExecutionDescription";
	private static final String CPN_CREATIONDATE = "CreationDate";
	private static final String CPN_TERMINATIONDATE = "TerminationDate";
	private static final String CPN_KERNELMODETIME = "KernelModeTime";
	private static final String CPN_USERMODETIME = "UserModeTime";
	private static final String CPN_WORKINGSETSIZE = "WorkingSetSize";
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

    /*
     * Constructor for class UnixProcess
     * @param pWBEMClient - the class to use for WBEM client function
     * @param pCIMInstance - CIMInstance to operate on
     */    
	public UnixProcess(WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
	{	
		// The base constructor runs first, as Java requires; the branch below then decides which
		// instance the wrapper keeps. WS-Man is detected only by the text of the client's
		// toString, so a client whose toString lacks "WSManClient" gets no conversion. A null
		// client reaching that check throws NullPointerException.
		super(pWBEMClient, pCIMInstance);

		//If the WBEMClient is based on WS-Man
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			//Perform type conversion for properties from String to UintXX  
			typeConversion(pCIMInstance);
		}
		else //Not a WS-Man client
		{
			//Set the pCIMInstance as is
			setCIMInstance(pCIMInstance);
		}
	}

	/*
	 * Return the version of this class.
	 */
	public String getClassVersion()
	{
		return UnixProcess.mClassVersion;
	}
	
	/*
	 * Return the array of key field names 
	 * (for use by getObjectPath)
	 */
	public String[] getKeyPropertyNames()
	{
		// The static array itself is returned and is shared by every instance, so callers must
		// treat it as read-only. Its order matches keyProps in typeConversion.
		return UnixProcess.mKeys;		
	}
	
	//
	// <UnixProcess> specific accessor methods: getXXX() and setXXX() methods
	//        <property>
	//            <name>ParentProcessID</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>RealUserID</name>
	//            <type>uint64</type>
	//        </property>
	//        <property>
	//            <name>ProcessGroupID</name>
	//            <type>uint64</type>
	//        </property>
	//        <property>
	//            <name>ProcessSessionID</name>
	//            <type>uint64</type>
	//        </property>
	//        <property>
	//            <name>ProcessTTY</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>ModulePath</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>Parameters</name>
	//            <type>string</type>
	//            <array/>
	//        </property>
	//        <property>
	//            <name>ProcessNiceValue</name>
	//            <type>uint32</type>
	//        </property>
	//        <property>
	//            <name>ProcessWaitingForEvent</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>CSCreationClassName</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>CSName</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>OSCreationClassName</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>OSName</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>CreationClassName</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>Handle</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>Name</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>Priority</name>
	//            <type>uint32</type>
	//        </property>
	//        <property>
	//            <name>ExecutionState</name>
	//            <type>uint16</type>
	//        </property>
	//        <property>
	//            <name>OtherExecutionDescription</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>CreationDate</name>
	//            <type>datetime</type>
	//        </property>
	//        <property>
	//            <name>TerminationDate</name>
	//            <type>datetime</type>
	//        </property>
	//        <property>
	//            <name>KernelModeTime</name>
	//            <type>uint64</type>
	//        </property>
	//        <property>
	//            <name>UserModeTime</name>
	//            <type>uint64</type>
	//        </property>
	//        <property>
	//            <name>WorkingSetSize</name>
	//            <type>uint64</type>
	//        </property>
	//        <property>
	//            <name>EnabledState</name>
	//            <type>uint16</type>
	//        </property>
	//        <property>
	//            <name>OtherEnabledState</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>RequestedState</name>
	//            <type>uint16</type>
	//        </property>
	//        <property>
	//            <name>EnabledDefault</name>
	//            <type>uint16</type>
	//        </property>
	//        <property>
	//            <name>TimeOfLastStateChange</name>
	//            <type>datetime</type>
	//        </property>
	//        <property>
	//            <name>InstallDate</name>
	//            <type>datetime</type>
	//        </property>
	//        <property>
	//            <name>OperationalStatus</name>
	//            <type>uint16</type>
	//            <array/>
	//        </property>
	//        <property>
	//            <name>StatusDescriptions</name>
	//            <type>string</type>
	//            <array/>
	//        </property>
	//        <property>
	//            <name>Status</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>HealthState</name>
	//            <type>uint16</type>
	//        </property>
	//        <property>
	//            <name>InstanceID</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>Caption</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>Description</name>
	//            <type>string</type>
	//        </property>
	//        <property>
	//            <name>ElementName</name>
	//            <type>string</type>
	//        </property>

	
	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pParentProcessID
	 *            the new ParentProcessID value.
	 * @throws IllegalArgumentException
	 *             if pParentProcessID is null.
	 * 
	 * <p>
	 * Post-condition: getParentProcessID().equals(pParentProcessID)
	 */
	public void setParentProcessID(String pParentProcessID)
			throws IllegalArgumentException 
	{
		// Null is rejected before the value reaches setPropertyValue, so no setter here can clear
		// a property; the same check opens every setter below.
		if (pParentProcessID == null) 
		{
			throw new IllegalArgumentException();
		}
		// The CIMDataType passed must describe the Java type of the value. Each setter pairs name
		// and type the same way typeConversion does for the WS-Man path, for example RealUserID
		// with UINT64_T.
		setPropertyValue(CPN_PARENTPROCESSID, CIMDataType.STRING_T,
				pParentProcessID);
	}


	/**
	 * Return the ParentProcessID
	 * 
	 * @return the object ParentProcessID
	 */
	public String getParentProcessID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_PARENTPROCESSID);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pRealUserID
	 *            the new RealUserID value.
	 * @throws IllegalArgumentException
	 *             if pRealUserID is null.
	 * 
	 * <p>
	 * Post-condition: getRealUserID().equals(pRealUserID)
	 */
	public void setRealUserID(UnsignedInteger64 pRealUserID)
			throws IllegalArgumentException 
	{
		if (pRealUserID == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REALUSERID, CIMDataType.UINT64_T, pRealUserID);
	}


	/**
	 * Return the RealUserID
	 * 
	 * @return the object RealUserID
	 */
	public UnsignedInteger64 getRealUserID() 
	{
		// Returns null when the property is absent. On an instance that was not converted, a value
		// stored under another Java type, such as a String, makes this cast throw
		// ClassCastException. The other numeric and datetime getters behave the same way.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_REALUSERID);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pProcessGroupID
	 *            the new ProcessGroupID value.
	 * @throws IllegalArgumentException
	 *             if pProcessGroupID is null.
	 * 
	 * <p>
	 * Post-condition: getProcessGroupID().equals(pProcessGroupID)
	 */
	public void setProcessGroupID(UnsignedInteger64 pProcessGroupID)
			throws IllegalArgumentException 
	{
		if (pProcessGroupID == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROCESSGROUPID, CIMDataType.UINT64_T,
				pProcessGroupID);
	}


	/**
	 * Return the ProcessGroupID
	 * 
	 * @return the object ProcessGroupID
	 */
	public UnsignedInteger64 getProcessGroupID() 
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PROCESSGROUPID);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pProcessSessionID
	 *            the new ProcessSessionID value.
	 * @throws IllegalArgumentException
	 *             if pProcessSessionID is null.
	 * 
	 * <p>
	 * Post-condition: getProcessSessionID().equals(pProcessSessionID)
	 */
	public void setProcessSessionID(UnsignedInteger64 pProcessSessionID)
			throws IllegalArgumentException 
	{
		if (pProcessSessionID == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROCESSSESSIONID, CIMDataType.UINT64_T,
				pProcessSessionID);
	}


	/**
	 * Return the ProcessSessionID
	 * 
	 * @return the object ProcessSessionID
	 */
	public UnsignedInteger64 getProcessSessionID() 
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PROCESSSESSIONID);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pProcessTTY
	 *            the new ProcessTTY value.
	 * @throws IllegalArgumentException
	 *             if pProcessTTY is null.
	 * 
	 * <p>
	 * Post-condition: getProcessTTY().equals(pProcessTTY)
	 */
	public void setProcessTTY(String pProcessTTY)
			throws IllegalArgumentException 
	{
		if (pProcessTTY == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROCESSTTY, CIMDataType.STRING_T, pProcessTTY);
	}


	/**
	 * Return the ProcessTTY
	 * 
	 * @return the object ProcessTTY
	 */
	public String getProcessTTY() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_PROCESSTTY);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pModulePath
	 *            the new ModulePath value.
	 * @throws IllegalArgumentException
	 *             if pModulePath is null.
	 * 
	 * <p>
	 * Post-condition: getModulePath().equals(pModulePath)
	 */
	public void setModulePath(String pModulePath)
			throws IllegalArgumentException 
	{
		if (pModulePath == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODULEPATH, CIMDataType.STRING_T, pModulePath);
	}


	/**
	 * Return the ModulePath
	 * 
	 * @return the object ModulePath
	 */
	public String getModulePath() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_MODULEPATH);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pParameters
	 *            the new Parameters value.
	 * @throws IllegalArgumentException
	 *             if pParameters is null.
	 * 
	 * <p>
	 * Post-condition: getParameters().equals(pParameters)
	 */
	public void setParameters(String[] pParameters)
			throws IllegalArgumentException 
	{
		if (pParameters == null) 
		{
			throw new IllegalArgumentException();
		}
		// The whole array is stored as one value; an empty array is accepted, and only a null
		// array is rejected.
		setPropertyValue(CPN_PARAMETERS, CIMDataType.STRING_ARRAY_T, pParameters);
	}


	/**
	 * Return the Parameters
	 * 
	 * @return the object Parameters
	 */
	public String[] getParameters() 
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_PARAMETERS);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pProcessNiceValue
	 *            the new ProcessNiceValue value.
	 * @throws IllegalArgumentException
	 *             if pProcessNiceValue is null.
	 * 
	 * <p>
	 * Post-condition: getProcessNiceValue().equals(pProcessNiceValue)
	 */
	public void setProcessNiceValue(UnsignedInteger32 pProcessNiceValue)
			throws IllegalArgumentException 
	{
		if (pProcessNiceValue == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROCESSNICEVALUE, CIMDataType.UINT32_T,
				pProcessNiceValue);
	}


	/**
	 * Return the ProcessNiceValue
	 * 
	 * @return the object ProcessNiceValue
	 */
	public UnsignedInteger32 getProcessNiceValue() 
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PROCESSNICEVALUE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pProcessWaitingForEvent
	 *            the new ProcessWaitingForEvent value.
	 * @throws IllegalArgumentException
	 *             if pProcessWaitingForEvent is null.
	 * 
	 * <p>
	 * Post-condition:
	 * getProcessWaitingForEvent().equals(pProcessWaitingForEvent)
	 */
	public void setProcessWaitingForEvent(String pProcessWaitingForEvent)
			throws IllegalArgumentException 
	{
		if (pProcessWaitingForEvent == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROCESSWAITINGFOREVENT, CIMDataType.STRING_T,
				pProcessWaitingForEvent);
	}


	/**
	 * Return the ProcessWaitingForEvent
	 * 
	 * @return the object ProcessWaitingForEvent
	 */
	public String getProcessWaitingForEvent() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_PROCESSWAITINGFOREVENT);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pCSCreationClassName
	 *            the new CSCreationClassName value.
	 * @throws IllegalArgumentException
	 *             if pCSCreationClassName is null.
	 * 
	 * <p>
	 * Post-condition: getCSCreationClassName().equals(pCSCreationClassName)
	 */
	public void setCSCreationClassName(String pCSCreationClassName)
			throws IllegalArgumentException 
	{
		if (pCSCreationClassName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
				pCSCreationClassName);
	}


	/**
	 * Return the CSCreationClassName
	 * 
	 * @return the object CSCreationClassName
	 */
	public String getCSCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pCSName
	 *            the new CSName value.
	 * @throws IllegalArgumentException
	 *             if pCSName is null.
	 * 
	 * <p>
	 * Post-condition: getCSName().equals(pCSName)
	 */
	public void setCSName(String pCSName) throws IllegalArgumentException 
	{
		if (pCSName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
	}


	/**
	 * Return the CSName
	 * 
	 * @return the object CSName
	 */
	public String getCSName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CSNAME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pOSCreationClassName
	 *            the new OSCreationClassName value.
	 * @throws IllegalArgumentException
	 *             if pOSCreationClassName is null.
	 * 
	 * <p>
	 * Post-condition: getOSCreationClassName().equals(pOSCreationClassName)
	 */
	public void setOSCreationClassName(String pOSCreationClassName)
			throws IllegalArgumentException 
	{
		if (pOSCreationClassName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OSCREATIONCLASSNAME, CIMDataType.STRING_T,
				pOSCreationClassName);
	}


	/**
	 * Return the OSCreationClassName
	 * 
	 * @return the object OSCreationClassName
	 */
	public String getOSCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_OSCREATIONCLASSNAME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pOSName
	 *            the new OSName value.
	 * @throws IllegalArgumentException
	 *             if pOSName is null.
	 * 
	 * <p>
	 * Post-condition: getOSName().equals(pOSName)
	 */
	public void setOSName(String pOSName) throws IllegalArgumentException 
	{
		if (pOSName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OSNAME, CIMDataType.STRING_T, pOSName);
	}


	/**
	 * Return the OSName
	 * 
	 * @return the object OSName
	 */
	public String getOSName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_OSNAME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pCreationClassName
	 *            the new CreationClassName value.
	 * @throws IllegalArgumentException
	 *             if pCreationClassName is null.
	 * 
	 * <p>
	 * Post-condition: getCreationClassName().equals(pCreationClassName)
	 */
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException 
	{
		if (pCreationClassName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}


	/**
	 * Return the CreationClassName
	 * 
	 * @return the object CreationClassName
	 */
	public String getCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pHandle
	 *            the new Handle value.
	 * @throws IllegalArgumentException
	 *             if pHandle is null.
	 * 
	 * <p>
	 * Post-condition: getHandle().equals(pHandle)
	 */
	public void setHandle(String pHandle) throws IllegalArgumentException 
	{
		if (pHandle == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HANDLE, CIMDataType.STRING_T, pHandle);
	}


	/**
	 * Return the Handle
	 * 
	 * @return the object Handle
	 */
	public String getHandle() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_HANDLE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pName
	 *            the new Name value.
	 * @throws IllegalArgumentException
	 *             if pName is null.
	 * 
	 * <p>
	 * Post-condition: getName().equals(pName)
	 */
	public void setName(String pName) throws IllegalArgumentException 
	{
		if (pName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}


	/**
	 * Return the Name
	 * 
	 * @return the object Name
	 */
	public String getName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pPriority
	 *            the new Priority value.
	 * @throws IllegalArgumentException
	 *             if pPriority is null.
	 * 
	 * <p>
	 * Post-condition: getPriority().equals(pPriority)
	 */
	public void setPriority(UnsignedInteger32 pPriority)
			throws IllegalArgumentException 
	{
		if (pPriority == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT32_T, pPriority);
	}


	/**
	 * Return the Priority
	 * 
	 * @return the object Priority
	 */
	public UnsignedInteger32 getPriority() 
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pExecutionState
	 *            the new ExecutionState value.
	 * @throws IllegalArgumentException
	 *             if pExecutionState is null.
	 * 
	 * <p>
	 * Post-condition: getExecutionState().equals(pExecutionState)
	 */
	public void setExecutionState(UnsignedInteger16 pExecutionState)
			throws IllegalArgumentException 
	{
		if (pExecutionState == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXECUTIONSTATE, CIMDataType.UINT16_T,
				pExecutionState);
	}


	/**
	 * Return the ExecutionState
	 * 
	 * @return the object ExecutionState
	 */
	public UnsignedInteger16 getExecutionState() 
	{
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_EXECUTIONSTATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pOtherExecutionDescription
	 *            the new OtherExecutionDescription value.
	 * @throws IllegalArgumentException
	 *             if pOtherExecutionDescription is null.
	 * 
	 * <p>
	 * Post-condition:
	 * getOtherExecutionDescription().equals(pOtherExecutionDescription)
	 */
	public void setOtherExecutionDescription(String pOtherExecutionDescription)
			throws IllegalArgumentException 
	{
		if (pOtherExecutionDescription == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHEREXECUTIONDESCRIPTION, CIMDataType.STRING_T,
				pOtherExecutionDescription);
	}


	/**
	 * Return the OtherExecutionDescription
	 * 
	 * @return the object OtherExecutionDescription
	 */
	public String getOtherExecutionDescription() 
	{
		return (String) mCimInstance
				.getPropertyValue(CPN_OTHEREXECUTIONDESCRIPTION);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pCreationDate
	 *            the new CreationDate value.
	 * @throws IllegalArgumentException
	 *             if pCreationDate is null.
	 * 
	 * <p>
	 * Post-condition: getCreationDate().equals(pCreationDate)
	 */
	public void setCreationDate(CIMDateTime pCreationDate)
			throws IllegalArgumentException 
	{
		if (pCreationDate == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONDATE, CIMDataType.DATETIME_T,
				pCreationDate);
	}


	/**
	 * Return the CreationDate
	 * 
	 * @return the object CreationDate
	 */
	public CIMDateTime getCreationDate() 
	{
		// CIMDateTime covers both absolute and interval values. After WS-Man conversion the stored
		// value is only ever a CIMDateTimeAbsolute or null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CREATIONDATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pTerminationDate
	 *            the new TerminationDate value.
	 * @throws IllegalArgumentException
	 *             if pTerminationDate is null.
	 * 
	 * <p>
	 * Post-condition: getTerminationDate().equals(pTerminationDate)
	 */
	public void setTerminationDate(CIMDateTime pTerminationDate)
			throws IllegalArgumentException 
	{
		if (pTerminationDate == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TERMINATIONDATE, CIMDataType.DATETIME_T,
				pTerminationDate);
	}


	/**
	 * Return the TerminationDate
	 * 
	 * @return the object TerminationDate
	 */
	public CIMDateTime getTerminationDate() 
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TERMINATIONDATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pKernelModeTime
	 *            the new KernelModeTime value.
	 * @throws IllegalArgumentException
	 *             if pKernelModeTime is null.
	 * 
	 * <p>
	 * Post-condition: getKernelModeTime().equals(pKernelModeTime)
	 */
	public void setKernelModeTime(UnsignedInteger64 pKernelModeTime)
			throws IllegalArgumentException 
	{
		if (pKernelModeTime == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_KERNELMODETIME, CIMDataType.UINT64_T,
				pKernelModeTime);
	}


	/**
	 * Return the KernelModeTime
	 * 
	 * @return the object KernelModeTime
	 */
	public UnsignedInteger64 getKernelModeTime() 
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_KERNELMODETIME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pUserModeTime
	 *            the new UserModeTime value.
	 * @throws IllegalArgumentException
	 *             if pUserModeTime is null.
	 * 
	 * <p>
	 * Post-condition: getUserModeTime().equals(pUserModeTime)
	 */
	public void setUserModeTime(UnsignedInteger64 pUserModeTime)
			throws IllegalArgumentException 
	{
		if (pUserModeTime == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERMODETIME, CIMDataType.UINT64_T,
				pUserModeTime);
	}


	/**
	 * Return the UserModeTime
	 * 
	 * @return the object UserModeTime
	 */
	public UnsignedInteger64 getUserModeTime() 
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_USERMODETIME);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pWorkingSetSize
	 *            the new WorkingSetSize value.
	 * @throws IllegalArgumentException
	 *             if pWorkingSetSize is null.
	 * 
	 * <p>
	 * Post-condition: getWorkingSetSize().equals(pWorkingSetSize)
	 */
	public void setWorkingSetSize(UnsignedInteger64 pWorkingSetSize)
			throws IllegalArgumentException 
	{
		if (pWorkingSetSize == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_WORKINGSETSIZE, CIMDataType.UINT64_T,
				pWorkingSetSize);
	}


	/**
	 * Return the WorkingSetSize
	 * 
	 * @return the object WorkingSetSize
	 */
	public UnsignedInteger64 getWorkingSetSize() 
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_WORKINGSETSIZE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pEnabledState
	 *            the new EnabledState value.
	 * @throws IllegalArgumentException
	 *             if pEnabledState is null.
	 * 
	 * <p>
	 * Post-condition: getEnabledState().equals(pEnabledState)
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException 
	{
		if (pEnabledState == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}


	/**
	 * Return the EnabledState
	 * 
	 * @return the object EnabledState
	 */
	public UnsignedInteger16 getEnabledState() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pOtherEnabledState
	 *            the new OtherEnabledState value.
	 * @throws IllegalArgumentException
	 *             if pOtherEnabledState is null.
	 * 
	 * <p>
	 * Post-condition: getOtherEnabledState().equals(pOtherEnabledState)
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException 
	{
		if (pOtherEnabledState == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}


	/**
	 * Return the OtherEnabledState
	 * 
	 * @return the object OtherEnabledState
	 */
	public String getOtherEnabledState() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pRequestedState
	 *            the new RequestedState value.
	 * @throws IllegalArgumentException
	 *             if pRequestedState is null.
	 * 
	 * <p>
	 * Post-condition: getRequestedState().equals(pRequestedState)
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException 
	{
		if (pRequestedState == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}


	/**
	 * Return the RequestedState
	 * 
	 * @return the object RequestedState
	 */
	public UnsignedInteger16 getRequestedState() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pEnabledDefault
	 *            the new EnabledDefault value.
	 * @throws IllegalArgumentException
	 *             if pEnabledDefault is null.
	 * 
	 * <p>
	 * Post-condition: getEnabledDefault().equals(pEnabledDefault)
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException 
	{
		if (pEnabledDefault == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault);
	}


	/**
	 * Return the EnabledDefault
	 * 
	 * @return the object EnabledDefault
	 */
	public UnsignedInteger16 getEnabledDefault() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pTimeOfLastStateChange
	 *            the new TimeOfLastStateChange value.
	 * @throws IllegalArgumentException
	 *             if pTimeOfLastStateChange is null.
	 * 
	 * <p>
	 * Post-condition: getTimeOfLastStateChange().equals(pTimeOfLastStateChange)
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException 
	{
		if (pTimeOfLastStateChange == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}


	/**
	 * Return the TimeOfLastStateChange
	 * 
	 * @return the object TimeOfLastStateChange
	 */
	public CIMDateTime getTimeOfLastStateChange() 
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pInstallDate
	 *            the new InstallDate value.
	 * @throws IllegalArgumentException
	 *             if pInstallDate is null.
	 * 
	 * <p>
	 * Post-condition: getInstallDate().equals(pInstallDate)
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException 
	{
		if (pInstallDate == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}


	/**
	 * Return the InstallDate
	 * 
	 * @return the object InstallDate
	 */
	public CIMDateTime getInstallDate() 
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pOperationalStatus
	 *            the new OperationalStatus value.
	 * @throws IllegalArgumentException
	 *             if pOperationalStatus is null.
	 * 
	 * <p>
	 * Post-condition: getOperationalStatus().equals(pOperationalStatus)
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException 
	{
		if (pOperationalStatus == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}


	/**
	 * Return the OperationalStatus
	 * 
	 * @return the object OperationalStatus
	 */
	public UnsignedInteger16[] getOperationalStatus() 
	{
		// After WS-Man conversion, a status received as a single string appears here as a
		// one-element array.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pStatusDescriptions
	 *            the new StatusDescriptions value.
	 * @throws IllegalArgumentException
	 *             if pStatusDescriptions is null.
	 * 
	 * <p>
	 * Post-condition: getStatusDescriptions().equals(pStatusDescriptions)
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException 
	{
		if (pStatusDescriptions == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}


	/**
	 * Return the StatusDescriptions
	 * 
	 * @return the object StatusDescriptions
	 */
	public String[] getStatusDescriptions() 
	{
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pStatus
	 *            the new Status value.
	 * @throws IllegalArgumentException
	 *             if pStatus is null.
	 * 
	 * <p>
	 * Post-condition: getStatus().equals(pStatus)
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException 
	{
		if (pStatus == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}


	/**
	 * Return the Status
	 * 
	 * @return the object Status
	 */
	public String getStatus() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pHealthState
	 *            the new HealthState value.
	 * @throws IllegalArgumentException
	 *             if pHealthState is null.
	 * 
	 * <p>
	 * Post-condition: getHealthState().equals(pHealthState)
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException 
	{
		if (pHealthState == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}


	/**
	 * Return the HealthState
	 * 
	 * @return the object HealthState
	 */
	public UnsignedInteger16 getHealthState() 
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pInstanceID
	 *            the new InstanceID value.
	 * @throws IllegalArgumentException
	 *             if pInstanceID is null.
	 * 
	 * <p>
	 * Post-condition: getInstanceID().equals(pInstanceID)
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException 
	{
		if (pInstanceID == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}


	/**
	 * Return the InstanceID
	 * 
	 * @return the object InstanceID
	 */
	public String getInstanceID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pCaption
	 *            the new Caption value.
	 * @throws IllegalArgumentException
	 *             if pCaption is null.
	 * 
	 * <p>
	 * Post-condition: getCaption().equals(pCaption)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException 
	{
		if (pCaption == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}


	/**
	 * Return the Caption
	 * 
	 * @return the object Caption
	 */
	public String getCaption() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pDescription
	 *            the new Description value.
	 * @throws IllegalArgumentException
	 *             if pDescription is null.
	 * 
	 * <p>
	 * Post-condition: getDescription().equals(pDescription)
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException 
	{
		if (pDescription == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}


	/**
	 * Return the Description
	 * 
	 * @return the object Description
	 */
	public String getDescription() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	/**
	 * Set the post-condition correctly.
	 * 
	 * @param pElementName
	 *            the new ElementName value.
	 * @throws IllegalArgumentException
	 *             if pElementName is null.
	 * 
	 * <p>
	 * Post-condition: getElementName().equals(pElementName)
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException 
	{
		if (pElementName == null) 
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}


	/**
	 * Return the ElementName
	 * 
	 * @return the object ElementName
	 */
	public String getElementName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	/**
	 * This method is meant to be overridden in subclasses if any initialization is necessary
	 */
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

    /*  
     * Check if the values are type casted correctly due to WSMan based protocol transformer. 
     * if it not casted, then cast the value to correct type
     * 
     * @param pInstance
     */
    private void typeConversion( CIMInstance pInstance)
    {
        // Only properties whose CIM type is not string, and the string arrays Parameters and
        // StatusDescriptions, are listed. Scalar string properties already arrive as String and
        // stay as received. Each helper returns null for a property that is missing or cannot be
        // converted, so such a property is passed on with a null value rather than left out. A
        // numeric or datetime property added to this class needs an entry here as well. Without
        // one, under WS-Man it stays a String and its getter fails with ClassCastException.
        CIMProperty<?>[] propList = 
            { 
                new CIMProperty( "RealUserID", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, "RealUserID")),
                new CIMProperty( "ProcessGroupID", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, "ProcessGroupID")),
                new CIMProperty( "ProcessSessionID", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, "ProcessSessionID")),
                new CIMProperty( "ProcessNiceValue", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, "ProcessNiceValue")),
                new CIMProperty( "Priority", CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, "Priority")),
                new CIMProperty( "ExecutionState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "ExecutionState")),
                new CIMProperty( "CreationDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, "CreationDate")),
                new CIMProperty( "TerminationDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, "TerminationDate")),
                new CIMProperty( "KernelModeTime", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, "KernelModeTime")),
                new CIMProperty( "UserModeTime", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, "UserModeTime")),
                new CIMProperty( "WorkingSetSize", CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, "WorkingSetSize")),
                new CIMProperty( "EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "EnabledState")),
                new CIMProperty( "RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "RequestedState")),
                new CIMProperty( "EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "EnabledDefault")),
                new CIMProperty( "TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, "TimeOfLastStateChange")),
                new CIMProperty( "InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, "InstallDate")),
                new CIMProperty( "OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, "OperationalStatus")),
                new CIMProperty( "HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, "HealthState")),
                new CIMProperty(CPN_PARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PARAMETERS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
            };

        // Converted properties replace those of the same name in the derived copy; pInstance
        // itself is left as received.
        CIMInstance tempInst = pInstance.deriveInstance( propList);
        // The six names and their order match mKeys, so the rebuilt object path carries the keys
        // that getKeyPropertyNames reports. Key values come from the instance's own properties,
        // not from the keys of the received path. A key property missing from the instance becomes
        // a key with a null value.
        CIMProperty<?>[] keyProps =
            {
                new CIMProperty( "CSCreationClassName", CIMDataType.STRING_T, getStringValue( pInstance, "CSCreationClassName")),
                new CIMProperty( "CSName", CIMDataType.STRING_T, getStringValue( pInstance, "CSName")),
                new CIMProperty( "OSCreationClassName", CIMDataType.STRING_T, getStringValue( pInstance, "OSCreationClassName")),
                new CIMProperty( "OSName", CIMDataType.STRING_T, getStringValue( pInstance, "OSName")),
                new CIMProperty( "CreationClassName", CIMDataType.STRING_T, getStringValue( pInstance, "CreationClassName")),
                new CIMProperty( "Handle", CIMDataType.STRING_T, getStringValue( pInstance, "Handle"))
            };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are kept from the received
        // path; only the key list is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
            keyProps, op.getXmlSchemaName()); 

        // The path is attached in a second derivation so the result holds both the converted
        // properties and the rebuilt keys. This derived instance, not pInstance, becomes the
        // wrapped instance.
        setCIMInstance( tempInst.deriveInstance( derivedOP));
    }

    /**
     * Converts one property to uint64. A missing property gives null, and a value already of this
     * type is returned unchanged. Any other value must be a decimal string within 0 to
     * 18446744073709551615, so "4096" becomes 4096. A negative string such as "-1", a non-numeric
     * string, or a value of another type gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName);

        if ( null != property)
        {
            if( property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    // Reached for any value that is not already uint64; a value of some other CIM
                    // type throws ClassCastException here and lands in the catch below.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64( strValue);
                }
                catch (Throwable th) {
                    // Failures are printed to standard error and not rethrown, so a bad value
                    // never stops construction of the wrapper; the property just ends up null. The
                    // other helpers follow the same rule.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same rules as the uint64 helper with the range 0 to 4294967295; "4294967296" gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName);

        if ( null != property)
        {
            if( property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32( strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A missing property or a value that is not a String gives null; the ClassCastException is
     * printed and swallowed.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName);

        if ( null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Same rules with the range 0 to 65535; "65535" converts, "65536" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName);

        if ( null != property)
        {
            if( property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16( strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A value that is already absolute is returned as is. A string must parse as an absolute CIM
     * datetime, or the result is null. A datetime value of any other kind, such as an interval,
     * fails the String cast and also gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName);

        if ( null != property)
        {
            if( property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute( strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes. An existing uint16 array is returned as is. A String array is
     * converted element by element, so {"2", "5"} gives [2, 5], and an empty String array gives an
     * empty array. A single String is wrapped in a one-element array, so "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty( pPropName);

        if ( null != property)
        {
            if ( property.getValue() instanceof UnsignedInteger16[]) 
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try 
                {
                    // The String array case is tested before the single-string cast, because
                    // casting a String array to String would throw.
                    if ( property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if( strValueArr != null) {
                            propertyValue = new UnsignedInteger16[ strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ ndx] = new UnsignedInteger16( strValueArr[ ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A value that is neither an array nor a String fails this cast; the error
                        // is printed and the method returns null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[ 1];
                        propertyValue[ 0] = new UnsignedInteger16( strValue);
                    }
                }
                catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
	
	//
	// <UnixProcess> specific methods 
	//                <PARAM NAME="RequestedState" TYPE="uint16"/>
	//                <PARAM NAME="Job" TYPE="CIM_ConcreteJob"/>
	//                <PARAM NAME="TimeoutPeriod" TYPE="datetime"/>
	//                <PARAM NAME="RequestStateChange" TYPE="uint32"/>
	//
	/**
	 * Invokes the RequestStateChange method on this instance.
	 */
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,  CIMObjectPath pJob,  CIMDateTime pTimeoutPeriod) throws WBEMException
	{
	    try
	    {
	        CIMArgument<?>[] inParams =
	            {
	                new CIMArgument<UnsignedInteger16>( "RequestedState", CIMDataType.UINT16_T, pRequestedState),
	                new CIMArgument<CIMDateTime>( "TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	            };
	        CIMArgument<?>[] outParams = null;
	        Object obj = null;
	        
	        obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	        
	        // The result is cast directly, so a null result is returned as null. A result of
	        // another type throws ClassCastException, which the catch below turns into a
	        // WBEMException.
	        return (UnsignedInteger32)obj;
	    }
	    catch( java.lang.Throwable t)
	    {
	        // Every failure, including a WBEMException from invokeMethod that carries its own
	        // code, reaches the caller as CIM_ERR_FAILED.
	        throw new WBEMException( WBEMException.CIM_ERR_FAILED);
	    }
	}
}
