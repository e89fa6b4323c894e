/*
 * Wraps one CIM_UnixThread instance from a WBEM client, exposing each property through a typed
 * getter and a setter that rejects null. The constructor decides how the instance is stored. For a
 * WS-Man client, typeConversion rebuilds it so that numeric, datetime and array properties carry
 * real CIM types and the object path carries typed key values. Any other client's instance is
 * stored as it arrives. All getters read mCimInstance, and all setters pass a name, a CIMDataType
 * and a value to the inherited setPropertyValue. requestStateChange calls the server-side method
 * against the object path of the stored instance.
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

/**
 * Both the getters and requestStateChange depend on the inherited mCimInstance state. The
 * constructor sets it, and the setters change it through setPropertyValue.
 */
public class UnixThread
    extends CIMBase
    implements CIM_UnixThread
{
    // Version for this class
    private static final String mClassVersion = "2.6.0";

    // Array of keys
    private static final String[] mKeys =
        new String[] {
            "CSCreationClassName", 
            "CSName",
            "OSCreationClassName", 
            "OSName", 
            "ProcessCreationClassName",
            "ProcessHandle", 
            "CreationClassName", 
            "Handle"
        };

    // Property names.
    private static final String CPN_SCHEDPOLICY = "SchedPolicy";
    private static final String CPN_OTHERSCHEDPOLICY = "OtherSchedPolicy";
    private static final String CPN_GUARDSIZE = "GuardSize";
    private static final String CPN_DETACHSTATE = "DetachState";
    private static final String CPN_INHERITSCHED = "InheritSched";
    private static final String CPN_CONTENTIONSCOPE = "ContentionScope";
    private static final String CPN_STACKSIZE = "StackSize";
    private static final String CPN_CONCURRENCYLEVEL = "ConcurrencyLevel";
    private static final String CPN_CANCELSTATE = "CancelState";
    private static final String CPN_CANCELTYPE = "CancelType";
    /**
     * The eight names from here through CPN_HANDLE are the key properties listed in mKeys, in the
     * same order. typeConversion builds the object path keys from them in that order too, so a key
     * added here must be added in all three places.
     */
    private static final String CPN_CSCREATIONCLASSNAME =
        "CSCreationClassName";
    private static final String CPN_CSNAME = "CSName";
    private static final String CPN_OSCREATIONCLASSNAME =
        "OSCreationClassName";
    private static final String CPN_OSNAME = "OSName";
    private static final String CPN_PROCESSCREATIONCLASSNAME =
        "ProcessCreationClassName";
    private static final String CPN_PROCESSHANDLE = "ProcessHandle";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_HANDLE = "Handle";
    /**
     * From here on the names are non-key properties. Of these, OperationalStatus and
     * StatusDescriptions are the only array-valued ones.
     */
    private static final String CPN_PRIORITY = "Priority";
    private static final String CPN_EXECUTIONSTATE = "ExecutionState";
    private static final String CPN_KERNELMODETIME = "KernelModeTime";
    private static final String CPN_USERMODETIME = "UserModeTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    /**
     * This name and InstallDate are the two datetime properties. typeConversion parses both into
     * CIMDateTimeAbsolute.
     */
    private static final String CPN_TIMEOFLASTSTATECHANGE =
        "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * @see com.cisco.dcbu.smis.client.CIMBase#CIMBase(WBEMClient,
     *      CIMInstance);
     */
    public UnixThread(
        final WBEMClient pWBEMClient,
        final CIMInstance pCIMInstance)
    {
        // The parent receives the raw instance first. Both branches below then pass an instance to
        // setCIMInstance again: typeConversion passes the converted copy, and the else branch
        // passes this same instance.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients do not preserve property types,
        // so the values are converted here
        if(pWBEMClient.toString().contains("WSManClient")) {
            // WS-Man is detected by a substring of the client's toString. A client whose string
            // form lacks that text takes the else branch and keeps untyped values, so the typed
            // getters' casts can then fail.
            typeConversion(pCIMInstance);           
        } else {
            // Here the getters' casts rely on the types that the client delivered. No parsing
            // happens on this path.
            setCIMInstance(pCIMInstance);
        }
    }

    //
    // CIM_Base abstract method implementations.
    //

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_Base#getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_Base#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the static array itself, not a copy. A caller that writes into it changes the
        // key list for every UnixThread.
        return mKeys;
    }

    //
    // CIM_UnixThread methods.
    //

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setSchedPolicy(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setSchedPolicy(
        final UnsignedInteger16 pSchedPolicy)
        throws IllegalArgumentException
    {
        // Null is rejected before anything changes, so no setter here can clear a property to
        // null. The same guard opens every setter in this class, and the empty string and empty
        // arrays still pass it.
        if(pSchedPolicy == null) {
            throw new IllegalArgumentException();
        }
        // The CIMDataType must match the Java type of the value. UINT16_T pairs with
        // UnsignedInteger16 here, the same pairing typeConversion uses for this name.
        setPropertyValue(
            CPN_SCHEDPOLICY,
            CIMDataType.UINT16_T,
            pSchedPolicy);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getSchedPolicy()
     */
    @Override
    public UnsignedInteger16 getSchedPolicy()
    {
        // Returns null if the instance has no SchedPolicy property or its value is null. After
        // typeConversion it is also null when the WS-Man text did not parse: "70000", for example,
        // is above 65535 and comes back as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SCHEDPOLICY);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setOtherSchedPolicy(java.lang.String)
     */
    @Override
    public void setOtherSchedPolicy(
        final String pOtherSchedPolicy)
        throws IllegalArgumentException
    {
        if(pOtherSchedPolicy == null) {
            throw new IllegalArgumentException();
        }
        // Any non-null string is accepted, including "". Nothing checks this value against the
        // SchedPolicy number.
        setPropertyValue(
            CPN_OTHERSCHEDPOLICY,
            CIMDataType.STRING_T,
            pOtherSchedPolicy);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getOtherSchedPolicy()
     */
    @Override
    public String getOtherSchedPolicy()
    {
        // typeConversion does not touch this string property, so a WS-Man instance returns
        // whatever string the client delivered. Any other value type makes this cast throw
        // ClassCastException.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERSCHEDPOLICY);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setGuardSize(java.lang.String)
     */
    @Override
    public void setGuardSize(
        final String pGuardSize)
        throws IllegalArgumentException
    {
        if(pGuardSize == null) {
            throw new IllegalArgumentException();
        }
        // GuardSize is kept as a string, not a number, so no range or format check applies to it.
        setPropertyValue(
            CPN_GUARDSIZE,
            CIMDataType.STRING_T,
            pGuardSize);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getGuardSize()
     */
    @Override
    public String getGuardSize()
    {
        // Like other scalar strings, this value passes through typeConversion unchanged.
        return (String)mCimInstance.getPropertyValue(CPN_GUARDSIZE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setDetachState(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setDetachState(
        final UnsignedInteger16 pDetachState)
        throws IllegalArgumentException
    {
        if(pDetachState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_DETACHSTATE,
            CIMDataType.UINT16_T,
            pDetachState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getDetachState()
     */
    @Override
    public UnsignedInteger16 getDetachState()
    {
        // With WS-Man, a value that arrived as "1" comes back as UnsignedInteger16 1, while text
        // that does not parse comes back as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DETACHSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setInheritSched(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setInheritSched(
        final UnsignedInteger16 pInheritSched)
        throws IllegalArgumentException
    {
        if(pInheritSched == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_INHERITSCHED,
            CIMDataType.UINT16_T,
            pInheritSched);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getInheritSched()
     */
    @Override
    public UnsignedInteger16 getInheritSched()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_INHERITSCHED);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setContentionScope(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setContentionScope(
        final UnsignedInteger16 pContentionScope)
        throws IllegalArgumentException
    {
        if(pContentionScope == null) {
            throw new IllegalArgumentException();
        }
        // All UINT16 setters accept the full 0 to 65535 range. No check limits the value to the
        // codes the property defines.
        setPropertyValue(
            CPN_CONTENTIONSCOPE,
            CIMDataType.UINT16_T,
            pContentionScope);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getContentionScope()
     */
    @Override
    public UnsignedInteger16 getContentionScope()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONTENTIONSCOPE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setStackSize(java.lang.String)
     */
    @Override
    public void setStackSize(
        final String pStackSize)
        throws IllegalArgumentException
    {
        // StackSize is stored as a string, like GuardSize, and so gets no numeric conversion in
        // typeConversion.
        if(pStackSize == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_STACKSIZE,
            CIMDataType.STRING_T,
            pStackSize);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getStackSize()
     */
    @Override
    public String getStackSize()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STACKSIZE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setConcurrencyLevel(javax.cim .UnsignedInteger64)
     */
    @Override
    public void setConcurrencyLevel(
        final UnsignedInteger64 pConcurrencyLevel)
        throws IllegalArgumentException
    {
        if(pConcurrencyLevel == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T pairs with UnsignedInteger64, whose range is 0 to 18446744073709551615. Its
        // constructor enforces that range, not this setter.
        setPropertyValue(
            CPN_CONCURRENCYLEVEL,
            CIMDataType.UINT64_T,
            pConcurrencyLevel);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getConcurrencyLevel()
     */
    @Override
    public UnsignedInteger64 getConcurrencyLevel()
    {
        // For WS-Man this is filled by getUnsignedInteger64Value, so "-1" in the source text gives
        // null here.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CONCURRENCYLEVEL);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setCancelState(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setCancelState(
        final UnsignedInteger16 pCancelState)
        throws IllegalArgumentException
    {
        if(pCancelState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_CANCELSTATE,
            CIMDataType.UINT16_T,
            pCancelState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getCancelState()
     */
    @Override
    public UnsignedInteger16 getCancelState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CANCELSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setCancelType(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setCancelType(
        final UnsignedInteger16 pCancelType)
        throws IllegalArgumentException
    {
        if(pCancelType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_CANCELTYPE,
            CIMDataType.UINT16_T,
            pCancelType);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getCancelType()
     */
    @Override
    public UnsignedInteger16 getCancelType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CANCELTYPE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setCSCreationClassName(java
     *       .lang.String)
     */
    @Override
    public void setCSCreationClassName(
        final String pCSCreationClassName)
        throws IllegalArgumentException
    {
        if(pCSCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // This is the first of the eight key properties. typeConversion copies its value into the
        // object path at construction, so that path holds the value as it was at that time.
        setPropertyValue(
            CPN_CSCREATIONCLASSNAME,
            CIMDataType.STRING_T,
            pCSCreationClassName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #getCSCreationClassName()
     */
    @Override
    public String getCSCreationClassName()
    {
        // Also readable without typeConversion, since scalar strings need no conversion.
        return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setCSName(java .lang.String)
     */
    @Override
    public void setCSName(
        final String pCSName)
        throws IllegalArgumentException
    {
        if(pCSName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_CSNAME,
            CIMDataType.STRING_T,
            pCSName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getCSName()
     */
    @Override
    public String getCSName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setOSCreationClassName(java
     *       .lang.String)
     */
    @Override
    public void setOSCreationClassName(
        final String pOSCreationClassName)
        throws IllegalArgumentException
    {
        if(pOSCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_OSCREATIONCLASSNAME,
            CIMDataType.STRING_T,
            pOSCreationClassName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #getOSCreationClassName()
     */
    @Override
    public String getOSCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OSCREATIONCLASSNAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setOSName(java.lang .String)
     */
    @Override
    public void setOSName(
        final String pOSName)
        throws IllegalArgumentException
    {
        if(pOSName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_OSNAME,
            CIMDataType.STRING_T,
            pOSName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getOSName()
     */
    @Override
    public String getOSName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OSNAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setProcessCreationClassName
     *       (java.lang.String)
     */
    @Override
    public void setProcessCreationClassName(
        final String pProcessCreationClassName)
        throws IllegalArgumentException
    {
        if(pProcessCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_PROCESSCREATIONCLASSNAME,
            CIMDataType.STRING_T,
            pProcessCreationClassName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #getProcessCreationClassName
     *       ()
     */
    @Override
    public String getProcessCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PROCESSCREATIONCLASSNAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setProcessHandle(java .lang.String)
     */
    @Override
    public void setProcessHandle(
        final String pProcessHandle)
        throws IllegalArgumentException
    {
        if(pProcessHandle == null) {
            throw new IllegalArgumentException();
        }
        // The process handle is a string key, not a number, so values such as "0042" and "42" are
        // not treated as equal here.
        setPropertyValue(
            CPN_PROCESSHANDLE,
            CIMDataType.STRING_T,
            pProcessHandle);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getProcessHandle()
     */
    @Override
    public String getProcessHandle()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PROCESSHANDLE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setCreationClassName(java
     *       .lang.String)
     */
    @Override
    public void setCreationClassName(
        final String pCreationClassName)
        throws IllegalArgumentException
    {
        if(pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_CREATIONCLASSNAME,
            CIMDataType.STRING_T,
            pCreationClassName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #getCreationClassName()
     */
    @Override
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setHandle(java.lang .String)
     */
    @Override
    public void setHandle(
        final String pHandle)
        throws IllegalArgumentException
    {
        if(pHandle == null) {
            throw new IllegalArgumentException();
        }
        // Handle is the last key in mKeys and in the key list of the object path built by
        // typeConversion.
        setPropertyValue(
            CPN_HANDLE,
            CIMDataType.STRING_T,
            pHandle);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getHandle()
     */
    @Override
    public String getHandle()
    {
        // Returns the raw Handle string from the instance, or null when the property is absent.
        return (String)mCimInstance.getPropertyValue(CPN_HANDLE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setPriority(javax.cim .UnsignedInteger32)
     */
    @Override
    public void setPriority(
        final UnsignedInteger32 pPriority)
        throws IllegalArgumentException
    {
        if(pPriority == null) {
            throw new IllegalArgumentException();
        }
        // UINT32 values run from 0 to 4294967295. For WS-Man, getUnsignedInteger32Value parses
        // "4294967295" but returns null for "4294967296".
        setPropertyValue(
            CPN_PRIORITY,
            CIMDataType.UINT32_T,
            pPriority);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getPriority()
     */
    @Override
    public UnsignedInteger32 getPriority()
    {
        // Casts to UnsignedInteger32. A WS-Man instance whose Priority text did not parse returns
        // null rather than throwing.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PRIORITY);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setExecutionState(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setExecutionState(
        final UnsignedInteger16 pExecutionState)
        throws IllegalArgumentException
    {
        if(pExecutionState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_EXECUTIONSTATE,
            CIMDataType.UINT16_T,
            pExecutionState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getExecutionState()
     */
    @Override
    public UnsignedInteger16 getExecutionState()
    {
        // Read from the converted instance for WS-Man. Otherwise the cast relies on the server
        // having sent an UnsignedInteger16.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXECUTIONSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setKernelModeTime(javax.cim .UnsignedInteger64)
     */
    @Override
    public void setKernelModeTime(
        final UnsignedInteger64 pKernelModeTime)
        throws IllegalArgumentException
    {
        if(pKernelModeTime == null) {
            throw new IllegalArgumentException();
        }
        // Kernel and user mode times are both UINT64 and go through getUnsignedInteger64Value in
        // typeConversion.
        setPropertyValue(
            CPN_KERNELMODETIME,
            CIMDataType.UINT64_T,
            pKernelModeTime);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getKernelModeTime()
     */
    @Override
    public UnsignedInteger64 getKernelModeTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_KERNELMODETIME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setUserModeTime(javax.cim .UnsignedInteger64)
     */
    @Override
    public void setUserModeTime(
        final UnsignedInteger64 pUserModeTime)
        throws IllegalArgumentException
    {
        if(pUserModeTime == null) {
            throw new IllegalArgumentException();
        }
        // Same typing as KernelModeTime. The two values are stored separately and never combined
        // here.
        setPropertyValue(
            CPN_USERMODETIME,
            CIMDataType.UINT64_T,
            pUserModeTime);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getUserModeTime()
     */
    @Override
    public UnsignedInteger64 getUserModeTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_USERMODETIME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setEnabledState(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setEnabledState(
        final UnsignedInteger16 pEnabledState)
        throws IllegalArgumentException
    {
        if(pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // Writes EnabledState locally as UINT16. This does not invoke the RequestStateChange
        // method on the server.
        setPropertyValue(
            CPN_ENABLEDSTATE,
            CIMDataType.UINT16_T,
            pEnabledState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getEnabledState()
     */
    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setOtherEnabledState(java
     *       .lang.String)
     */
    @Override
    public void setOtherEnabledState(
        final String pOtherEnabledState)
        throws IllegalArgumentException
    {
        if(pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // Plain string with no link to EnabledState. Any non-null text is stored as is.
        setPropertyValue(
            CPN_OTHERENABLEDSTATE,
            CIMDataType.STRING_T,
            pOtherEnabledState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getOtherEnabledState
     *       ()
     */
    @Override
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setRequestedState(javax
     *       .cim.UnsignedInteger16)
     */
    @Override
    public void setRequestedState(
        final UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException
    {
        if(pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        // This writes the RequestedState property. requestStateChange is the separate path that
        // asks the server through its extrinsic method.
        setPropertyValue(
            CPN_REQUESTEDSTATE,
            CIMDataType.UINT16_T,
            pRequestedState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getRequestedState()
     */
    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setEnabledDefault(javax
     *       .cim.UnsignedInteger16)
     */
    @Override
    public void setEnabledDefault(
        final UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException
    {
        if(pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_ENABLEDDEFAULT,
            CIMDataType.UINT16_T,
            pEnabledDefault);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getEnabledDefault()
     */
    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setTimeOfLastStateChange
     *       (javax.cim.CIMDateTime)
     */
    @Override
    public void setTimeOfLastStateChange(
        final CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        // Accepts any CIMDateTime, absolute or interval, while typeConversion produces only
        // CIMDateTimeAbsolute for this name.
        setPropertyValue(
            CPN_TIMEOFLASTSTATECHANGE,
            CIMDataType.DATETIME_T,
            pTimeOfLastStateChange);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #getTimeOfLastStateChange()
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The declared type is CIMDateTime. After typeConversion the value at runtime is a
        // CIMDateTimeAbsolute, or null if the text could not be parsed.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setInstallDate(javax.cim .CIMDateTime)
     */
    @Override
    public void setInstallDate(
        final CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if(pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        // Uses DATETIME_T like TimeOfLastStateChange. An interval value is not rejected here.
        setPropertyValue(
            CPN_INSTALLDATE,
            CIMDataType.DATETIME_T,
            pInstallDate);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getInstallDate()
     */
    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setName(java.lang .String)
     */
    @Override
    public void setName(
        final String pName)
        throws IllegalArgumentException
    {
        if(pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_NAME,
            CIMDataType.STRING_T,
            pName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getName()
     */
    @Override
    public String getName()
    {
        // Name is a plain string, not one of the keys in mKeys.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setOperationalStatus(javax
     *       .cim.UnsignedInteger16[])
     */
    @Override
    public void setOperationalStatus(
        final UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if(pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // Only the array reference is checked. An empty array, or one holding null elements, still
        // reaches setPropertyValue.
        setPropertyValue(
            CPN_OPERATIONALSTATUS,
            CIMDataType.UINT16_ARRAY_T,
            pOperationalStatus);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getOperationalStatus
     *       ()
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        // For WS-Man clients this is null if an element failed to convert, as described in
        // getUnsignedInteger16ArrValue.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setStatusDescriptions(java
     *       .lang.String[])
     */
    @Override
    public void setStatusDescriptions(
        final String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if(pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        // Same rule as OperationalStatus: the array must be non-null, but its elements are not
        // checked.
        setPropertyValue(
            CPN_STATUSDESCRIPTIONS,
            CIMDataType.STRING_ARRAY_T,
            pStatusDescriptions);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getStatusDescriptions
     *       ()
     */
    @Override
    public String[] getStatusDescriptions()
    {
        // A value that is not a String[] makes this cast throw.
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setStatus(java.lang.String)
     */
    @Override
    public void setStatus(
        final String pStatus)
        throws IllegalArgumentException
    {
        if(pStatus == null) {
            throw new IllegalArgumentException();
        }
        // Status is a single string, separate from the StatusDescriptions array.
        setPropertyValue(
            CPN_STATUS,
            CIMDataType.STRING_T,
            pStatus);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getStatus()
     */
    @Override
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setHealthState(javax.cim .UnsignedInteger16)
     */
    @Override
    public void setHealthState(
        final UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if(pHealthState == null) {
            throw new IllegalArgumentException();
        }
        // HealthState is converted for WS-Man like the other UINT16 properties, so "5" becomes
        // UnsignedInteger16 5.
        setPropertyValue(
            CPN_HEALTHSTATE,
            CIMDataType.UINT16_T,
            pHealthState);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getHealthState()
     */
    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setInstanceID(java.lang .String)
     */
    @Override
    public void setInstanceID(
        final String pInstanceID)
        throws IllegalArgumentException
    {
        if(pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        // InstanceID is not one of the keys in mKeys, so it plays no part in the object path built
        // by typeConversion.
        setPropertyValue(
            CPN_INSTANCEID,
            CIMDataType.STRING_T,
            pInstanceID);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getInstanceID()
     */
    @Override
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setCaption(java.lang.String)
     */
    @Override
    public void setCaption(
        final String pCaption)
        throws IllegalArgumentException
    {
        if(pCaption == null) {
            throw new IllegalArgumentException();
        }
        // Caption, Description and ElementName below are plain strings that need no conversion.
        setPropertyValue(
            CPN_CAPTION,
            CIMDataType.STRING_T,
            pCaption);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getCaption()
     */
    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setDescription(java .lang.String)
     */
    @Override
    public void setDescription(
        final String pDescription)
        throws IllegalArgumentException
    {
        if(pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_DESCRIPTION,
            CIMDataType.STRING_T,
            pDescription);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getDescription()
     */
    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread
     *      #setElementName(java
     *       .lang.String)
     */
    @Override
    public void setElementName(
        final String pElementName)
        throws IllegalArgumentException
    {
        if(pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(
            CPN_ELEMENTNAME,
            CIMDataType.STRING_T,
            pElementName);
    }

    /**
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixThread#getElementName()
     */
    @Override
    public String getElementName()
    {
        // Last of the typed accessors. Like the others, it reads the current mCimInstance each
        // time it is called.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    //
    // UnixThread methods.
    //

    public void initialize(
        final ProviderHandle pHandle)
        throws WBEMException
    {
    }

    /**
     * Rebuilds an instance from a WS-Man client so that each non-string property carries its
     * declared CIM type. Each entry below pairs a property name with the type its getter casts to.
     * A property that is missing or does not parse gets a null value here, and the rest of the
     * conversion still goes ahead. Scalar string properties, including the eight keys, are not
     * listed because they need no conversion.
     */
    private void typeConversion(
        final CIMInstance pInstance)
    {
        // Example: if HealthState arrives as "5" and Priority as "abc", this array holds an
        // UnsignedInteger16 5 for HealthState and a null-valued UINT32 property for Priority. Each
        // property keeps the CIMDataType that its getter's cast expects.
        CIMProperty<?>[] propList =
            new CIMProperty<?>[] {
                new CIMProperty<UnsignedInteger16>(
                    CPN_SCHEDPOLICY, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_SCHEDPOLICY)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_DETACHSTATE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_DETACHSTATE)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_INHERITSCHED, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_INHERITSCHED)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_CONTENTIONSCOPE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_CONTENTIONSCOPE)),
                new CIMProperty<UnsignedInteger64>(
                    CPN_CONCURRENCYLEVEL, CIMDataType.UINT64_T,
                    getUnsignedInteger64Value(pInstance, CPN_CONCURRENCYLEVEL)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_CANCELSTATE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_CANCELSTATE)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_CANCELTYPE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_CANCELTYPE)),
                new CIMProperty<UnsignedInteger32>(
                    CPN_PRIORITY, CIMDataType.UINT32_T,
                    getUnsignedInteger32Value(pInstance, CPN_PRIORITY)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_EXECUTIONSTATE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_EXECUTIONSTATE)),
                new CIMProperty<UnsignedInteger64>(
                    CPN_KERNELMODETIME, CIMDataType.UINT64_T,
                    getUnsignedInteger64Value(pInstance, CPN_KERNELMODETIME)),
                new CIMProperty<UnsignedInteger64>(
                    CPN_USERMODETIME, CIMDataType.UINT64_T,
                    getUnsignedInteger64Value(pInstance, CPN_USERMODETIME)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(
                    CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                    getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(
                    CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                    getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(
                    CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                    getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(
                    CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
            };
        // replace the untyped values with the converted ones, then give the
        // result an object path whose key properties are typed as well
        CIMInstance tempInst =
            pInstance.deriveInstance(propList);

        // Read from pInstance, not tempInst. The keys are not in propList, so both instances hold
        // the same key values. A missing key gives a key property with a null value rather than an
        // error, because getStringValue returns null for it.
        CIMProperty<?>[] keyProps =
            new CIMProperty<?>[] {                
                new CIMProperty<String>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
                new CIMProperty<String>(CPN_OSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_OSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_OSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_OSNAME)),
                new CIMProperty<String>(CPN_PROCESSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PROCESSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_PROCESSHANDLE, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PROCESSHANDLE)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_HANDLE, CIMDataType.STRING_T, getStringValue(pInstance, CPN_HANDLE))
            };

        // The new path replaces only the key list. Scheme, host, port, namespace, class name and
        // XML schema name are copied from the original path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
            new CIMObjectPath(
            		op.getScheme(), 
            		op.getHost(), 
            		op.getPort(), 
            		op.getNamespace(), 
            		op.getObjectName(), 
            		keyProps, 
            		op.getXmlSchemaName());

        // The order matters: the path is derived from tempInst, so the converted properties are
        // kept. Deriving it from pInstance would bring back the untyped values.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value as an UnsignedInteger16, either passed through when it is already typed or
     * parsed from its string form. "5" gives 5, while "70000" or "-1" falls outside 0 to 65535 and
     * gives null. An absent property also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(
        CIMInstance pInstance,
        String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A null value also takes this branch, because null fails every instanceof test.
            if(property.getValue() instanceof UnsignedInteger16==false) {
                try {
                    // A value of any other non-string type, such as an Integer, makes this cast
                    // throw ClassCastException, and the catch below turns that into a null result.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    // The failure is only printed to standard error. A caller gets null either
                    // way, so it cannot tell a bad value from a missing one.
                    th.printStackTrace();
                }
            } else {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern as the UINT16 helper, but with the range 0 to 18446744073709551615.
     * "18446744073709551616" or "-1" makes the constructor throw, and the result is null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(
        CIMInstance pInstance,
        String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64==false) {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            } else {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
        }
        return propertyValue;
    }

    /**
     * Does no parsing: a String value is passed through as is. Any other type makes the cast
     * throw, and the result is null. The key properties in typeConversion are read through this
     * helper.
     */
    private String getStringValue(
        CIMInstance pInstance,
        String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern for UINT32. "4294967295" is the largest value accepted, and one more gives
     * null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(
        CIMInstance pInstance,
        String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32==false) {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            } else {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
        }
        return propertyValue;
    }

    /**
     * Parses the CIM datetime string form, and passes through a value already typed as
     * CIMDateTimeAbsolute. A CIMDateTimeInterval value fails the cast to String, as does malformed
     * text in the constructor, and either case gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
        CIMInstance pInstance,
        String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute==false) {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            } else {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an array that is already typed and passed through, a String[] parsed
     * element by element, or a single string wrapped as a one-element array. For example, "2"
     * gives {2}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
        CIMInstance pInstance,
        String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[]==false) {
                try {
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null) {
                            // A failing element makes the result null: for {"2", "x", "5"} the
                            // result is null. An empty String[] gives an empty array.
                            propertyValue =
                                new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] =
                                    new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Any value that is neither a String[] nor a string, such as an Integer,
                        // fails this cast and ends as null.
                        String strValue = (String)property.getValue();
                        // For the single string "x" the result is null as well.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch(Throwable th) {
                    th.printStackTrace();
                    // Resetting here discards a partly filled array. Otherwise a failure at, say,
                    // index 1 of {"2", "x", "5"} would leave an array holding 2 followed by two
                    // nulls.
                    propertyValue = null;
                }
            } else {
                // An already typed array is returned as the same reference, with no copy made.
                propertyValue =
                    (UnsignedInteger16[])property.getValue();
            }
        }
        return propertyValue;
    }

    /**
     * Invokes the extrinsic RequestStateChange method on the server for the object path of the
     * instance held here. RequestedState and TimeoutPeriod are passed as input arguments, and the
     * method's return code comes back as an UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 requestStateChange(
        final UnsignedInteger16 pRequestedState,
        final CIMObjectPath pJob,
        final CIMDateTime pTimeoutPeriod)
        throws WBEMException
    {
        try {
            // The argument names and CIM types must match the parameters the server declares for
            // the method. A null pTimeoutPeriod is sent as an argument with a null value.
            CIMArgument<?>[] inParams =
                new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>(
                        "RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>(
                        "TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
                };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The target is mCimInstance's object path at call time, which after typeConversion is
            // the derived path with typed keys.
            obj =
                mWBEMClient.invokeMethod(
                    mCimInstance.getObjectPath(),
                    "RequestStateChange",
                    inParams,
                    outParams);

            // The return value is cast to UnsignedInteger32. If the server returns another type,
            // the ClassCastException is caught below and turned into a WBEMException.
            return (UnsignedInteger32)obj;
        } catch(Throwable t) {
            // Every failure becomes a new WBEMException with CIM_ERR_FAILED, including a
            // WBEMException thrown by invokeMethod. The original error code, message and cause are
            // not carried over.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
