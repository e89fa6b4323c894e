/*
 * Wraps a CIM instance of error counters for one device and exposes each property through a typed
 * getter and a setter that rejects null, plus the ResetCounter extrinsic method. The constructor
 * picks how the instance is stored. For a client whose toString contains "WSManClient",
 * typeConversion rebuilds the instance so the five counts become UINT64 values and the five string
 * keys sit on a fresh object path; any other client's instance is stored as given. The getters
 * read mCimInstance and cast directly, so they rely on the stored values already having the
 * expected Java types. resetCounter calls the server through mWBEMClient using the stored object
 * path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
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
 * 
 *  Represents a snapshot of the error counters on an element, be it a disk or volume, etc. 
 *
 */
public class DeviceErrorCounts extends CIMBase implements CIM_DeviceErrorCounts {

    private static final String mClassVersion = "2.10.0";

    /**
     * These are the five key property names. typeConversion builds keyProps from the same five
     * names in the same order, so a change here must be made there too.
     */
    private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "DeviceCreationClassName", "DeviceID", "Name"};

    // Property names
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_NAME = "Name";
    /**
     * The five counter names from here through WarningCount are the properties typeConversion
     * coerces to UINT64 for WS-Man clients.
     */
    private static final String CPN_INDETERMINATEERRORCOUNT = "IndeterminateErrorCount";
    private static final String CPN_CRITICALERRORCOUNT = "CriticalErrorCount";
    private static final String CPN_MAJORERRORCOUNT = "MajorErrorCount";
    private static final String CPN_MINORERRORCOUNT = "MinorErrorCount";
    private static final String CPN_WARNINGCOUNT = "WarningCount";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor
     * 
     * @param pWBEMClient The pointer to the CimClient object
     * @param pCIMInstance The CIM instance to wrap
     */
    public DeviceErrorCounts(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // The client kind is detected by a substring of its toString. Any other client keeps
        // whatever value types the instance already carries, and if a count arrives as a String,
        // the count getters' casts throw ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }else {
            // The instance is stored unchanged; the superclass constructor has already received
            // the same instance.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, not a copy.
        return mKeys;
    }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // Each setter below follows the same pattern: it rejects null with
        // IllegalArgumentException, then passes the name, the CIM type and the value to
        // setPropertyValue.
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        // Each getter casts the raw property value. A value of another type, such as a count held
        // as a String, raises ClassCastException, and a missing property gives null.
        return (String) (mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String) (mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
    }

    public void setDeviceCreationClassName(String pDeviceCreationClassName) throws IllegalArgumentException {
        if (pDeviceCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
    }

    public String getDeviceCreationClassName() {
        return (String) (mCimInstance.getPropertyValue(CPN_DEVICECREATIONCLASSNAME));
    }

    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    public String getDeviceID() {
        return (String) (mCimInstance.getPropertyValue(CPN_DEVICEID));
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) (mCimInstance.getPropertyValue(CPN_NAME));
    }

    public void setIndeterminateErrorCount(UnsignedInteger64 pIndeterminateErrorCount) throws IllegalArgumentException {
        if (pIndeterminateErrorCount == null) {
            throw new IllegalArgumentException();
        }

        // Counts are written as UINT64_T, the same type typeConversion gives them.
        setPropertyValue(CPN_INDETERMINATEERRORCOUNT, CIMDataType.UINT64_T, pIndeterminateErrorCount);
    }

    public UnsignedInteger64 getIndeterminateErrorCount() {
        return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_INDETERMINATEERRORCOUNT));
    }

    public void setCriticalErrorCount(UnsignedInteger64 pCriticalErrorCount) throws IllegalArgumentException {
        if (pCriticalErrorCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CRITICALERRORCOUNT, CIMDataType.UINT64_T, pCriticalErrorCount);
    }

    public UnsignedInteger64 getCriticalErrorCount() {
        return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_CRITICALERRORCOUNT));
    }

    public void setMajorErrorCount(UnsignedInteger64 pMajorErrorCount) throws IllegalArgumentException {
        if (pMajorErrorCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAJORERRORCOUNT, CIMDataType.UINT64_T, pMajorErrorCount);
    }

    public UnsignedInteger64 getMajorErrorCount() {
        return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_MAJORERRORCOUNT));
    }

    public void setMinorErrorCount(UnsignedInteger64 pMinorErrorCount) throws IllegalArgumentException {
        if (pMinorErrorCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MINORERRORCOUNT, CIMDataType.UINT64_T, pMinorErrorCount);
    }

    public UnsignedInteger64 getMinorErrorCount() {
        return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_MINORERRORCOUNT));
    }

    public void setWarningCount(UnsignedInteger64 pWarningCount) throws IllegalArgumentException {
        if (pWarningCount == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_WARNINGCOUNT, CIMDataType.UINT64_T, pWarningCount);
    }

    public UnsignedInteger64 getWarningCount() {
        return (UnsignedInteger64) (mCimInstance.getPropertyValue(CPN_WARNINGCOUNT));
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) (mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) (mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) (mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) (mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    /**
     * The body is empty, so the handle is ignored and nothing is initialized.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    /**
     * Rebuilds the instance in two steps. First, deriveInstance replaces the five counts with
     * UINT64 properties. Then a second deriveInstance attaches an object path whose keys are the
     * five string properties read from the incoming instance. A count that is absent or cannot be
     * converted becomes a null-valued property rather than an error; for example, a
     * CriticalErrorCount of "7" becomes UnsignedInteger64 7, while "abc" becomes null.
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?> propList[] = {
            new CIMProperty<UnsignedInteger64>(CPN_INDETERMINATEERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INDETERMINATEERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_CRITICALERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CRITICALERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_MAJORERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAJORERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_MINORERRORCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINORERRORCOUNT)),
            new CIMProperty<UnsignedInteger64>(CPN_WARNINGCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_WARNINGCOUNT)),
                
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?> keyProps[] = {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICECREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the old
        // path, so only the key bindings change and resetCounter still targets the same object.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is applied to tempInst, not to pInstance, so the converted counts carry over
        // into the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the property's value as a String, or null when the property is absent. A non-String
     * value makes the cast throw; the caught Throwable's stack trace is printed and null is
     * returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ){
            try{
                propertyValue = (String)property.getValue();
            }catch (Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * An UnsignedInteger64 value passes through unchanged; any other value is treated as decimal
     * text to parse, so "42" yields 42. An absent property gives null. A non-String value, or text
     * the UnsignedInteger64 constructor rejects such as "-1" or "abc", is caught, its stack trace
     * is printed, and the result is also null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ){
            if (property.getValue() instanceof UnsignedInteger64){
                propertyValue = (UnsignedInteger64)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }catch (Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    

    /**
     * Invokes the ResetCounter method on this instance and returns its result.
     */
    public UnsignedInteger32 resetCounter(UnsignedInteger16 pSelectedCounter) throws WBEMException {
        // SelectedCounter is sent as UINT16. outParams stays null, so no output arguments are
        // collected and only the method's return value is used.
        UnsignedInteger32 retValue = null;
        try {
            // specify argument values
            CIMArgument<?> inParams[] = {
                new CIMArgument<UnsignedInteger16>("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
            };
            CIMArgument<?> outParams[] = null;

            Object obj = null;
            // invoke method
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetCounter", inParams, outParams);

            // The return value is cast to UnsignedInteger32; a result of any other type throws
            // here and is turned into the exception below.
            retValue = (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from invokeMethod or a failed cast, is
            // replaced by a new WBEMException carrying only CIM_ERR_FAILED, so the server's own
            // status code and message do not reach the caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

        return retValue;

    }
}
