/*
 * Wraps one CIM instance of a thread-like class and exposes its properties as typed getters and
 * setters; the client and instance are held by the inherited CIMBase state (mWBEMClient,
 * mCimInstance). The constructor chooses the path. For a client whose toString contains
 * "WSManClient", typeConversion rebuilds the instance so that string-valued properties become CIM
 * numeric, datetime and array types, and rebuilds the object path from the key values. Otherwise
 * the instance is stored as given. Setters reject null and pass the property name, CIM data type
 * and value to the inherited setPropertyValue. Getters read mCimInstance and cast.
 * requestStateChange invokes the RequestStateChange CIM method on the stored instance's object
 * path.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

@SuppressWarnings({"PMD.MethodNamingConventions","PMD.ClassNamingConventions","PMD.LongVariable",
		"PMD.ShortVariable","PMD.InsufficientStringBufferDeclaration"})
public class Thread extends CIMBase implements CIM_Thread
{
	// Constant returned unchanged by getClassVersion.
	private final static String   mClassVersion = "2.7.0";

	// The eight key property names, in the same order in which typeConversion builds derivedKeys.
	// getKeyPropertyNames returns this same static array to every caller, so its contents must not
	// be altered.
	private final static String[] mKeys    = new String[] {"CSCreationClassName","CSName","OSCreationClassName",
															"OSName","ProcessCreationClassName","ProcessHandle",
															"CreationClassName","Handle"};

	// Property-name constants used for every lookup and write; each must match the CIM property
	// name exactly, because getPropertyValue and getProperty match by name.
	private final static String CPN_CSCREATIONCLASSNAME      = "CSCreationClassName";
	private final static String CPN_CSNAME                   = "CSName";
	private final static String CPN_OSCREATIONCLASSNAME      = "OSCreationClassName";
	private final static String CPN_OSNAME                   = "OSName";
	private final static String CPN_PROCESSCREATIONCLASSNAME = "ProcessCreationClassName";
	private final static String CPN_PROCESSHANDLE            = "ProcessHandle";
	private final static String CPN_CREATIONCLASSNAME        = "CreationClassName";
	private final static String CPN_HANDLE                   = "Handle";
	private final static String CPN_PRIORITY                 = "Priority";
	private final static String CPN_EXECUTIONSTATE           = "ExecutionState";
	private final static String CPN_KERNELMODETIME           = "KernelModeTime";
	private final static String CPN_USERMODETIME             = "UserModeTime";
	private final static String CPN_ENABLEDSTATE             = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE        = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE           = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT           = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE    = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE              = "InstallDate";
	private final static String CPN_NAME                     = "Name";
	private final static String CPN_OPERATIONALSTATUS        = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS       = "StatusDescriptions";
	private final static String CPN_STATUS                   = "Status";
	private final static String CPN_HEALTHSTATE              = "HealthState";
	private final static String CPN_INSTANCEID               = "InstanceID";
	private final static String CPN_CAPTION                  = "Caption";
	private final static String CPN_DESCRIPTION              = "Description";
	private final static String CPN_ELEMENTNAME              = "ElementName";

	// Takes the client and the instance returned by it; which instance ends up stored depends on
	// the kind of client.
	public Thread(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
	{
		super(pWBEMClient,pCIMInstance);
        // The client kind is detected only by text in its toString result. A null pWBEMClient
        // would fail here with NullPointerException.
        if(pWBEMClient.toString().contains("WSManClient")){
			// typeConversion calls setCIMInstance itself with the rebuilt instance, so no separate
			// store is made on this branch.
			typeConversion(pCIMInstance);
            }
		else{
			// Non-WS-Man clients are expected to deliver values already typed, so the instance is
			// kept without conversion.
			setCIMInstance(pCIMInstance);
           }
	}

    // Reports the fixed mClassVersion string.
    public String getClassVersion()
	{
		return mClassVersion;
	}

	// Returns mKeys itself, not a copy.
	public String[] getKeyPropertyNames()
	{
		return mKeys;
    }

	//
	// CSCreationClassName
	//

	public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
	{
		// Every setter in this class follows this pattern: null is rejected before anything is
		// written, so these setters never set a property to null.
		if (pCSCreationClassName == null)
		{
            throw new IllegalArgumentException();
        }

		// The CIM type passed here must match the Java type of the value; for this property it is
		// STRING_T with a String.
		setPropertyValue(CPN_CSCREATIONCLASSNAME,CIMDataType.STRING_T,pCSCreationClassName);
	}

	public String getCSCreationClassName()
	{
		// getPropertyValue returns null when the instance has no property of this name. The cast
		// throws ClassCastException if the stored value is not a String.
		return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
	}

	//
	// CSName
	//

	public void setCSName(String pCSName) throws IllegalArgumentException
	{
		if (pCSName == null)
		{
			throw new IllegalArgumentException();
        }

		setPropertyValue(CPN_CSNAME,CIMDataType.STRING_T,pCSName);
	}

	public String getCSName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

	//
	// OSCreationClassName
	//

	public void setOSCreationClassName(String pOSCreationClassName) throws IllegalArgumentException
	{
		if (pOSCreationClassName == null)
		{
			throw new IllegalArgumentException();
        }

		setPropertyValue(CPN_OSCREATIONCLASSNAME,CIMDataType.STRING_T,pOSCreationClassName);
	}

	public String getOSCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OSCREATIONCLASSNAME);
	}

	//
	// OSName
	//

	public void setOSName(String pOSName) throws IllegalArgumentException
	{
		if (pOSName == null)
		{
			throw new IllegalArgumentException();
        }

		setPropertyValue(CPN_OSNAME,CIMDataType.STRING_T,pOSName);
	}

	public String getOSName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OSNAME);
	}

	//
	// ProcessCreationClassName
	//

	public void setProcessCreationClassName(String pProcessCreationClassName) throws IllegalArgumentException
	{
		if (pProcessCreationClassName == null)
		{
            throw new IllegalArgumentException();
        }

		setPropertyValue(CPN_PROCESSCREATIONCLASSNAME,CIMDataType.STRING_T,pProcessCreationClassName);
	}

	public String getProcessCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PROCESSCREATIONCLASSNAME);
	}

	//
	// ProcessHandle
	//

	public void setProcessHandle(String pProcessHandle) throws IllegalArgumentException
	{
		if (pProcessHandle == null)
		{
            throw new IllegalArgumentException();
        }

		setPropertyValue(CPN_PROCESSHANDLE,CIMDataType.STRING_T,pProcessHandle);
	}

	public String getProcessHandle()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PROCESSHANDLE);
	}

	//
	// CreationClassName
	//

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
	}

    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

	//
	// Handle
	//

	public void setHandle(String pHandle) throws IllegalArgumentException
	{
		if (pHandle == null)
		{
            throw new IllegalArgumentException();
        }

		setPropertyValue(CPN_HANDLE,CIMDataType.STRING_T,pHandle);
	}

	public String getHandle()
	{
		return (String)mCimInstance.getPropertyValue(CPN_HANDLE);
	}

	//
	// Priority
	//

	public void setPriority(UnsignedInteger32 pPriority) throws IllegalArgumentException
	{
		// Priority is a 32-bit unsigned value, so it is written as UINT32_T, unlike the 16-bit
		// state properties below.
		if (pPriority == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIORITY,CIMDataType.UINT32_T,pPriority);
	}

	public UnsignedInteger32 getPriority()
	{
		// On the WS-Man path this cast holds because typeConversion turned the string into
		// UnsignedInteger32. If that parse failed, the value is null.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	//
	// ExecutionState
	//

	public void setExecutionState(UnsignedInteger16 pExecutionState) throws IllegalArgumentException
	{
		if (pExecutionState == null)
		{
            throw new IllegalArgumentException();
        }

        // ExecutionState, EnabledState, RequestedState, EnabledDefault and HealthState all use
        // UINT16_T, and typeConversion converts them with getUnsignedInteger16Value.
        setPropertyValue(CPN_EXECUTIONSTATE,CIMDataType.UINT16_T,pExecutionState);
	}

	public UnsignedInteger16 getExecutionState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXECUTIONSTATE);
	}

	//
	// KernelModeTime
	//

	public void setKernelModeTime(UnsignedInteger64 pKernelModeTime) throws IllegalArgumentException
	{
		if (pKernelModeTime == null)
		{
            throw new IllegalArgumentException();
        }

        // Kernel and user mode times are 64-bit unsigned values, written as UINT64_T.
        setPropertyValue(CPN_KERNELMODETIME,CIMDataType.UINT64_T,pKernelModeTime);
	}

	public UnsignedInteger64 getKernelModeTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_KERNELMODETIME);
	}

	//
	// UserModeTime
	//

	public void setUserModeTime(UnsignedInteger64 pUserModeTime) throws IllegalArgumentException
	{
		if (pUserModeTime == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USERMODETIME,CIMDataType.UINT64_T,pUserModeTime);
	}

	public UnsignedInteger64 getUserModeTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_USERMODETIME);
	}

	//
	// EnabledState
	//

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	//
	// OtherEnabledState
	//

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return(String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	//
	// RequestedState
	//

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	//
	// EnabledDefault
	//

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	//
	// TimeOfLastStateChange
	//

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
            throw new IllegalArgumentException();
        }

        // DATETIME_T accepts any CIMDateTime here, while typeConversion only produces
        // CIMDateTimeAbsolute for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		// The declared return type is CIMDateTime, so callers receive the absolute form after
		// WS-Man conversion.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

 	//
	// InstallDate
	//

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

 	//
	// Name
	//

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	//
	// operationalStatus
	//

	public void setOperationalStatus(UnsignedInteger16 pOperatingStatus[]) throws IllegalArgumentException
	{
		if (pOperatingStatus == null)
		{
            throw new IllegalArgumentException();
        }

        // Written as a UINT16 array. An empty array passes the null check and is stored as empty.
        setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperatingStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
            // On the WS-Man path a single string value is turned into a one-element array by
            // getUnsignedInteger16ArrValue, so this cast still holds.
            return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	//
	// StatusDescription
	//

	public void setStatusDescriptions(String pStatusDescription[]) throws IllegalArgumentException
	{
		if (pStatusDescription == null)
		{
            throw new IllegalArgumentException();
        }

        // Written as a string array; the null check covers only the array, not its elements.
        setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescription);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

 	//
	// Status
	//

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	}

	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	//
	// HealthState
	//

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
            throw new IllegalArgumentException();
        }

        // HealthState is converted with the other 16-bit values in typeConversion.
        setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

	//
	// InstanceID
	//

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	//
	// Caption
	//

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	//
	// Description
	//

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
		{
            throw new IllegalArgumentException();
        }

        // Caption, Description, ElementName, Name, Status, InstanceID and OtherEnabledState are
        // not in typeConversion's list, so on the WS-Man path they keep the values the client
        // delivered.
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	//
	// ElementName
	//

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	//
	// No functional callbacks
	//

    public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

    // Rebuilds the instance for WS-Man clients, converting string property values to their CIM types.
    @SuppressWarnings({"PMD.PrematureDeclaration","unchecked"})
    private void typeConversion(CIMInstance pInstance){
        // Create CIMProperty array.
        CIMProperty<?>[] propList = {
             (new CIMProperty(CPN_PRIORITY,CIMDataType.UINT32_T, getUnsignedInteger32Value (pInstance, CPN_PRIORITY))),
             (new CIMProperty(CPN_EXECUTIONSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_EXECUTIONSTATE))),
             (new CIMProperty(CPN_KERNELMODETIME,CIMDataType.UINT64_T, getUnsignedInteger64Value (pInstance, CPN_KERNELMODETIME))),
             (new CIMProperty(CPN_USERMODETIME,CIMDataType.UINT64_T, getUnsignedInteger64Value (pInstance, CPN_USERMODETIME))),
             (new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, CPN_ENABLEDSTATE))),
             (new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, CPN_REQUESTEDSTATE))),
             (new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, CPN_ENABLEDDEFAULT))),
             (new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue (pInstance, CPN_TIMEOFLASTSTATECHANGE))),
             (new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE))),
             (new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS))),
             (new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, CPN_HEALTHSTATE))),
             (new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))),
            };

        // First derive step: the listed properties replace their same-named originals with
        // converted values, and properties not listed are carried over. A property whose
        // conversion failed is given a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read back as strings in the same order as mKeys, to build a new object
        // path for the converted instance.
        CIMProperty<?>[] derivedKeys = {
                (new CIMProperty(CPN_CSCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME))),
                (new CIMProperty(CPN_CSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME))),
                (new CIMProperty(CPN_OSCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_OSCREATIONCLASSNAME))),
                (new CIMProperty(CPN_OSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_OSNAME))),
                (new CIMProperty(CPN_PROCESSCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_PROCESSCREATIONCLASSNAME))),
                (new CIMProperty(CPN_PROCESSHANDLE,CIMDataType.STRING_T, getStringValue(pInstance, CPN_PROCESSHANDLE))),
                (new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))),
                (new CIMProperty(CPN_HANDLE,CIMDataType.STRING_T, getStringValue(pInstance, CPN_HANDLE)))
            };

        // The original path supplies scheme, host, port, namespace, class name and XML schema
        // name; only the key list is replaced.
        CIMObjectPath op =  pInstance.getObjectPath();
        CIMObjectPath derivedOP =  new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                    op.getObjectName(),derivedKeys, op.getXmlSchemaName());
        // Second derive step: attaches the rebuilt path to the converted copy, and the result
        // becomes the mCimInstance that every getter and requestStateChange use.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    //Function to get string value.
    private String getStringValue(CIMInstance pInstance,String pPropName){
        // Stays null when the property is absent or its value is not a String.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                // A non-String value makes this cast throw; the stack trace is printed and null is
                // returned instead of propagating the error.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    // Passes an already typed value through unchanged. Otherwise the value must be a decimal
    // string, for example "42" gives UnsignedInteger32 42. A negative or non-numeric string, a
    // value above the 32-bit unsigned range, or a non-String value throws inside the try, and the
    // result is null.
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
             // getValue is called twice, once for the type test and once for the cast.
             if (property.getValue() instanceof UnsignedInteger32) {
                 propertyValue = (UnsignedInteger32) property.getValue();
             } else {
                 try {
                     String strValue = (String) property.getValue();
                     propertyValue = new UnsignedInteger32(strValue);
                 }
                  catch(Throwable th){
                     th.printStackTrace();
                 }
             }
        }
        return propertyValue;
    }

    // Same pattern for 16-bit values, whose range ends at 65535. A string such as "70000" makes
    // the constructor throw, so the property gets null rather than a truncated number.
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
             if (property.getValue() instanceof UnsignedInteger16) {
                 propertyValue = (UnsignedInteger16) property.getValue();
             } else {
                 try {
                     String strValue = (String) property.getValue();
                     propertyValue = new UnsignedInteger16(strValue);
                 }
                  catch(Throwable th){
                     th.printStackTrace();
                 }
             }
        }
        return propertyValue;
    }

    // Same pattern for 64-bit unsigned values such as the mode times. A failed parse yields null
    // and only prints a stack trace.
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
             if (property.getValue() instanceof UnsignedInteger64) {
                 propertyValue = (UnsignedInteger64) property.getValue();
             } else {
                 try {
                     String strValue = (String) property.getValue();
                     propertyValue = new UnsignedInteger64(strValue);
                 }
                  catch(Throwable th){
                     th.printStackTrace();
                 }
             }
        }
        return propertyValue;
    }


    // Passes through a value that is already a CIMDateTimeAbsolute. Otherwise the string is parsed
    // by the CIMDateTimeAbsolute constructor, which expects CIM datetime text; text that cannot be
    // parsed yields null.
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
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

    // Accepts three shapes: an existing UnsignedInteger16 array is passed through; a String array
    // is converted element by element, so {"2","5"} gives [2, 5]; a single String gives a
    // one-element array, so "2" gives [2].
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
         if (null != property) {
             if (property.getValue() instanceof UnsignedInteger16[]) {
                 propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                 try {
                     // The instanceof test is false for a null value, so a null falls to the
                     // single-String branch.
                     if(property.getValue()  instanceof String[]) {
                         String[] strValueArr = (String[])property.getValue();
                         // The instanceof test above already rules out null, so this check never
                         // fails.
                         if(strValueArr != null) {
                             // The converted array has the same length as the input, so an empty
                             // String array gives an empty UnsignedInteger16 array.
                             propertyValue = new UnsignedInteger16[strValueArr.length];
                             for(int ndx = 0 ; ndx < propertyValue.length ; ndx++) {
                                 // One bad element, such as "x" or "70000", throws and stops the
                                 // loop partway through.
                                 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                             }
                         }
                     }
                     else {
                         String strValue = (String) property.getValue();
                         propertyValue = new UnsignedInteger16[1];
                         propertyValue[0] = new UnsignedInteger16(strValue);
                     }
                 }
                 catch(Throwable th){
                     th.printStackTrace();
                     // Reset needed because the array may already be partly filled when an element
                     // fails; a failure anywhere yields null rather than an array with null slots.
                     propertyValue = null;
                 }
             }
         }
        return propertyValue;
    }
    // Sends two input arguments, RequestedState and TimeoutPeriod, to the CIM method on this
    // instance's object path. The returned value is cast to UnsignedInteger32.
    @Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod) throws WBEMException {

            try {
                CIMArgument<?>[] inParams  = new CIMArgument<?>[] {
                        new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                        new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)};
                // Passed as null, so no output arguments are collected from the call.
                CIMArgument<?>[] outParams = null;
                Object obj = null;

                // Uses the object path of the stored instance; on the WS-Man path that is the path
                // rebuilt from the key properties in typeConversion.
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                "RequestStateChange",
                                inParams,
                                outParams);

                // The method's return value must be an UnsignedInteger32. Any other type throws
                // ClassCastException, which the catch below turns into a failure.
                return (UnsignedInteger32)obj;

            } catch (Throwable t) {
                // Every failure is reported as CIM_ERR_FAILED, including a WBEMException from
                // invokeMethod or a bad cast. The original cause and error code are not attached.
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }

}
