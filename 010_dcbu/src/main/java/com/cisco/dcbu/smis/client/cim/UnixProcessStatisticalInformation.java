/*
 * Wraps one CIM instance and exposes its seven string keys, eleven numeric memory and CPU-time
 * properties and four descriptive strings through typed getters and setters. The constructor
 * decides how the instance is stored. When the client's string form contains "WSManClient",
 * typeConversion rebuilds it so the numeric properties hold UnsignedInteger32 or UnsignedInteger64
 * objects and the object path carries the key values, using helpers that turn text into typed
 * values. Otherwise the instance is stored as received. Getters read through the inherited
 * mCimInstance field, and setters reject null before handing name, CIM type and value to the
 * inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class UnixProcessStatisticalInformation extends CIMBase implements CIM_UnixProcessStatisticalInformation {

    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Names of the seven key properties, in the same order typeConversion lists them in the
     * rebuilt object path; getKeyPropertyNames hands back this array itself, not a copy.
     */
    private static final String mKeys[] = {
        "CSCreationClassName",
        "CSName",
        "OSCreationClassName",
        "OSName",
        "Handle",
        "ProcessCreationClassName",
        "Name"
    };

    /**
     * The first seven names are the keys; lookups in both the accessors and typeConversion are by
     * exact name, so each string must match the property name the instance carries.
     */
    private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
    private static final String CPN_CSNAME = "CSName";
    private static final String CPN_OSCREATIONCLASSNAME = "OSCreationClassName";
    private static final String CPN_OSNAME = "OSName";
    private static final String CPN_HANDLE = "Handle";
    private static final String CPN_PROCESSCREATIONCLASSNAME = "ProcessCreationClassName";
    private static final String CPN_NAME = "Name";
    /**
     * These eleven numeric properties are the ones typeConversion re-types: CPUTime as a 32-bit
     * unsigned value, the other ten as 64-bit.
     */
    private static final String CPN_CPUTIME = "CPUTime";
    private static final String CPN_REALTEXT = "RealText";
    private static final String CPN_REALDATA = "RealData";
    private static final String CPN_REALSTACK = "RealStack";
    private static final String CPN_VIRTUALTEXT = "VirtualText";
    private static final String CPN_VIRTUALDATA = "VirtualData";
    private static final String CPN_VIRTUALSTACK = "VirtualStack";
    private static final String CPN_VIRTUALMEMORYMAPPEDFILESIZE = "VirtualMemoryMappedFileSize";
    private static final String CPN_VIRTUALSHAREDMEMORY = "VirtualSharedMemory";
    private static final String CPN_CPUTIMEDEADCHILDREN = "CpuTimeDeadChildren";
    private static final String CPN_SYSTEMTIMEDEADCHILDREN = "SystemTimeDeadChildren";
    /**
     * typeConversion does not rebuild these four string properties, so they keep whatever value
     * and type the received instance had.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * pWBEMClient must be non-null or toString throws NullPointerException. The branch depends
     * only on that text, so a client whose string form lacks "WSManClient" keeps the instance
     * exactly as received, including numeric values that arrived as strings.
     */
    public UnixProcessStatisticalInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends by calling setCIMInstance with the rebuilt instance, so both
            // branches finish with an instance stored.
            typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException {
        if (null == pCSCreationClassName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    @Override
    public String getCSCreationClassName() {
        // Every getter casts the raw property value, so a stored value of another type throws
        // ClassCastException. One example is a String left in place because the constructor
        // skipped conversion.
        return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    @Override
    public void setCSName(String pCSName) throws IllegalArgumentException {
        if (null == pCSName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    @Override
    public String getCSName() {
        return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    @Override
    public void setOSCreationClassName(String pOSCreationClassName) throws IllegalArgumentException {
        if (null == pOSCreationClassName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OSCREATIONCLASSNAME, CIMDataType.STRING_T, pOSCreationClassName);
    }

    @Override
    public String getOSCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_OSCREATIONCLASSNAME);
    }

    @Override
    public void setOSName(String pOSName) throws IllegalArgumentException {
        if (null == pOSName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OSNAME, CIMDataType.STRING_T, pOSName);
    }

    @Override
    public String getOSName() {
        return (String)mCimInstance.getPropertyValue(CPN_OSNAME);
    }

    @Override
    public void setHandle(String pHandle) throws IllegalArgumentException {
        if (null == pHandle) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HANDLE, CIMDataType.STRING_T, pHandle);
    }

    @Override
    public String getHandle() {
        return (String)mCimInstance.getPropertyValue(CPN_HANDLE);
    }

    @Override
    public void setProcessCreationClassName(String pProcessCreationClassName) throws IllegalArgumentException {
        if (null == pProcessCreationClassName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROCESSCREATIONCLASSNAME, CIMDataType.STRING_T, pProcessCreationClassName);
    }

    @Override
    public String getProcessCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_PROCESSCREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (null == pName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setCPUTime(UnsignedInteger32 pCPUTime) throws IllegalArgumentException {
        if (null == pCPUTime) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CPUTIME, CIMDataType.UINT32_T, pCPUTime);
    }

    @Override
    public UnsignedInteger32 getCPUTime() {
        // The cast holds when the stored value is an UnsignedInteger32, which typeConversion
        // ensures whenever its helper succeeded.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CPUTIME);
    }

    @Override
    public void setRealText(UnsignedInteger64 pRealText) throws IllegalArgumentException {
        if (null == pRealText) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REALTEXT, CIMDataType.UINT64_T, pRealText);
    }

    @Override
    public UnsignedInteger64 getRealText() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REALTEXT);
    }

    @Override
    public void setRealData(UnsignedInteger64 pRealData) throws IllegalArgumentException {
        if (null == pRealData) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REALDATA, CIMDataType.UINT64_T, pRealData);
    }

    @Override
    public UnsignedInteger64 getRealData() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REALDATA);
    }

    @Override
    public void setRealStack(UnsignedInteger64 pRealStack) throws IllegalArgumentException {
        if (null == pRealStack) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REALSTACK, CIMDataType.UINT64_T, pRealStack);
    }

    @Override
    public UnsignedInteger64 getRealStack() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REALSTACK);
    }

    @Override
    public void setVirtualText(UnsignedInteger64 pVirtualText) throws IllegalArgumentException {
        if (null == pVirtualText) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VIRTUALTEXT, CIMDataType.UINT64_T, pVirtualText);
    }

    @Override
    public UnsignedInteger64 getVirtualText() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_VIRTUALTEXT);
    }

    @Override
    public void setVirtualData(UnsignedInteger64 pVirtualData) throws IllegalArgumentException {
        if (null == pVirtualData) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VIRTUALDATA, CIMDataType.UINT64_T, pVirtualData);
    }

    @Override
    public UnsignedInteger64 getVirtualData() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_VIRTUALDATA);
    }

    @Override
    public void setVirtualStack(UnsignedInteger64 pVirtualStack) throws IllegalArgumentException {
        if (null == pVirtualStack) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VIRTUALSTACK, CIMDataType.UINT64_T, pVirtualStack);
    }

    @Override
    public UnsignedInteger64 getVirtualStack() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_VIRTUALSTACK);
    }

    @Override
    public void setVirtualMemoryMappedFileSize(UnsignedInteger64 pVirtualMemoryMappedFileSize) throws IllegalArgumentException {
        if (null == pVirtualMemoryMappedFileSize) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VIRTUALMEMORYMAPPEDFILESIZE, CIMDataType.UINT64_T, pVirtualMemoryMappedFileSize);
    }

    @Override
    public UnsignedInteger64 getVirtualMemoryMappedFileSize() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_VIRTUALMEMORYMAPPEDFILESIZE);
    }

    @Override
    public void setVirtualSharedMemory(UnsignedInteger64 pVirtualSharedMemory) throws IllegalArgumentException {
        if (null == pVirtualSharedMemory) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VIRTUALSHAREDMEMORY, CIMDataType.UINT64_T, pVirtualSharedMemory);
    }

    @Override
    public UnsignedInteger64 getVirtualSharedMemory() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_VIRTUALSHAREDMEMORY);
    }

    @Override
    public void setCpuTimeDeadChildren(UnsignedInteger64 pCpuTimeDeadChildren) throws IllegalArgumentException {
        if (null == pCpuTimeDeadChildren) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CPUTIMEDEADCHILDREN, CIMDataType.UINT64_T, pCpuTimeDeadChildren);
    }

    @Override
    public UnsignedInteger64 getCpuTimeDeadChildren() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CPUTIMEDEADCHILDREN);
    }

    @Override
    public void setSystemTimeDeadChildren(UnsignedInteger64 pSystemTimeDeadChildren) throws IllegalArgumentException {
        if (null == pSystemTimeDeadChildren) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMTIMEDEADCHILDREN, CIMDataType.UINT64_T, pSystemTimeDeadChildren);
    }

    @Override
    public UnsignedInteger64 getSystemTimeDeadChildren() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SYSTEMTIMEDEADCHILDREN);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty body; calling it leaves the wrapped instance unchanged.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}
    
    // Rebuilds the instance with typed property and key values for WS-Man clients.
    private void typeConversion(CIMInstance pInstance) {
        // Typed replacements for the eleven numeric properties. A value that is missing or fails
        // to convert becomes null here rather than aborting construction.
        CIMProperty[] propList = new CIMProperty[] {
            new CIMProperty(CPN_CPUTIME, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CPUTIME)),
            new CIMProperty(CPN_REALTEXT,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REALTEXT)),
            new CIMProperty(CPN_REALDATA,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REALDATA)),
            new CIMProperty(CPN_REALSTACK,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REALSTACK)),
            new CIMProperty(CPN_VIRTUALTEXT,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_VIRTUALTEXT)),
            new CIMProperty(CPN_VIRTUALDATA,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_VIRTUALDATA)),
            new CIMProperty(CPN_VIRTUALSTACK,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_VIRTUALSTACK)),
            new CIMProperty(CPN_VIRTUALMEMORYMAPPEDFILESIZE,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_VIRTUALMEMORYMAPPEDFILESIZE)),
            new CIMProperty(CPN_VIRTUALSHAREDMEMORY,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_VIRTUALSHAREDMEMORY)),
            new CIMProperty(CPN_CPUTIMEDEADCHILDREN,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CPUTIMEDEADCHILDREN)),
            new CIMProperty(CPN_SYSTEMTIMEDEADCHILDREN,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SYSTEMTIMEDEADCHILDREN))
        };
        // deriveInstance returns a new instance in which these properties override those of the
        // same name, leaving pInstance itself unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read from pInstance's properties, not from its object path, and stay
        // strings; their order follows mKeys.
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
            new CIMProperty(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
            new CIMProperty(CPN_OSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_OSCREATIONCLASSNAME)),
            new CIMProperty(CPN_OSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_OSNAME)),
            new CIMProperty(CPN_HANDLE, CIMDataType.STRING_T, getStringValue(pInstance, CPN_HANDLE)),
            new CIMProperty(CPN_PROCESSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PROCESSCREATIONCLASSNAME)),
            new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only the key list is replaced by the values taken from the instance's own
        // properties.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
                                                    op.getHost(), 
                                                    op.getPort(), 
                                                    op.getNamespace(), 
                                                    op.getObjectName(), 
                                                    keyProps, 
                                                    op.getXmlSchemaName());

        // Deriving from tempInst rather than pInstance keeps the typed numeric properties in the
        // instance that is finally stored.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent or its value is not a String. A non-String value
     * makes the cast fail, and the stack trace is printed instead of the error propagating.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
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
     * Takes an UnsignedInteger32 as is and otherwise parses the value as text; "3500" yields 3500.
     * "4294967296" or "-1" lie outside 0 to 4294967295 and make the constructor throw, so the
     * trace is printed and null returned. An absent property also gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger32 nor String fails this cast with
                    // ClassCastException, which the catch also absorbs.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same rules as the 32-bit helper but with the range 0 to 18446744073709551615. For example,
     * "8192" becomes an UnsignedInteger64 of 8192, while "abc" yields null after the printed
     * trace.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // A null returned here becomes the property's value in the list typeConversion builds.
        return propertyValue;
    }
}
