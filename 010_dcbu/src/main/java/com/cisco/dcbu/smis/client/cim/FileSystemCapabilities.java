/*
 * Wraps a CIM instance describing file system capabilities and exposes its persistence-type lists,
 * InstanceID, ElementName, Caption and Description through typed getters and setters that reject
 * null. The constructor chooses between two paths. When the client's string form contains
 * WSManClient, the received instance is retyped by typeConversion before it is stored; otherwise
 * it is stored as it is. Retyping turns string-valued persistence types into UnsignedInteger16
 * arrays and rebuilds the object path so that InstanceID is its only key. The getters read
 * mCimInstance directly, so their casts hold only for values that already have the matching Java
 * type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FileSystemCapabilities extends CIMBase implements CIM_FileSystemCapabilities {
    private static final String mClassVersion = "2.8.0";
    /**
     * Only InstanceID is a key, and typeConversion builds the derived object path from this same
     * single property.
     */
    private static final String[] mKeys =  {"InstanceID"};
    
    private static final String CPN_SUPPORTEDPERSISTENCETYPES = "SupportedPersistenceTypes";
    private static final String CPN_SUPPORTEDOTHERPERSISTENCETYPES = "SupportedOtherPersistenceTypes";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    public FileSystemCapabilities(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by its toString text, so a client whose string form
        // lacks WSManClient gets the instance unchanged, with no retyping.
        if(pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }else{    
            // setup the instance
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Return the version of the current class.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Return the keys for the structural representation of the class.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Define CIM Property accessor methods
    /////////////////////////////////////////////////////////////////////////////////////


    public void setSupportedPersistenceTypes(final UnsignedInteger16[] pSupportedPersistenceTypes) throws IllegalArgumentException {
        // Null is rejected before any write, so a failed call leaves the instance untouched; the
        // same check guards every setter below.
        if(null == pSupportedPersistenceTypes) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDPERSISTENCETYPES, CIMDataType.UINT16_ARRAY_T, pSupportedPersistenceTypes);
    }
    
    public UnsignedInteger16[] getSupportedPersistenceTypes() {
        // Returns null when the property is absent, and throws ClassCastException if the stored
        // value is not an UnsignedInteger16 array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDPERSISTENCETYPES);
    }
    
    public void setSupportedOtherPersistenceTypes(final String[] pSupportedOtherPersistenceTypes) throws IllegalArgumentException {
        if(null == pSupportedOtherPersistenceTypes) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDOTHERPERSISTENCETYPES, CIMDataType.STRING_ARRAY_T, pSupportedOtherPersistenceTypes);
    }
    
    public String[] getSupportedOtherPersistenceTypes() {
        return (String[])mCimInstance.getPropertyValue(CPN_SUPPORTEDOTHERPERSISTENCETYPES);
    }
    
    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
        if(null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    public void setElementName(final String pElementName) throws IllegalArgumentException {
        if(null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    public void setCaption(final String pCaption) throws IllegalArgumentException {
        if(null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    public void setDescription(final String pDescription) throws IllegalArgumentException {
        if(null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    
    public void initialize(final ProviderHandle pHandle) throws WBEMException {
    
        // Initialization can actually occur here
    
    }

    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = new CIMProperty<?>[2];
        CIMInstance tempInst;
        // Only SupportedPersistenceTypes and SupportedOtherPersistenceTypes are retyped.
        // deriveInstance keeps every other property as received, so the String getters depend on
        // those values already being strings.
        propList[0] =  new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDPERSISTENCETYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDPERSISTENCETYPES));
        propList[1] =  new CIMProperty<String[]>(CPN_SUPPORTEDOTHERPERSISTENCETYPES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SUPPORTEDOTHERPERSISTENCETYPES));
        // deriveInstance overwrites the two listed properties and keeps the rest, so a conversion
        // that returned null stores the property with a null value rather than its original one.
        tempInst = pInstance.deriveInstance(propList);
    
        CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
        // The key carries InstanceID as a string; if the source value is missing or is not a
        // String, getStringValue yields null and the key holds null.
        keyProps[0] =  new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, and only its keys are replaced by InstanceID alone.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
    
        // The rebuilt path is applied last, so the stored instance carries both the retyped
        // properties and the single-key path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property;
        property=pInstance.getProperty(pPropName);
        if(null != property) {
            // Values that already have the target type pass through without conversion.
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                try {
                    // Each element is parsed in order; for example {"2","3"} becomes [2, 3].
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (null != strValueArr) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Any other value is cast to String and wrapped as a single element, so
                        // "4" becomes [4]; a value that is not a String makes this cast throw into
                        // the catch below.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The reset is required: the array may already be allocated and partly filled
                    // when a later element fails, as with {"2","x"}, and returning it would expose
                    // a null slot.
                    propertyValue = null;
                }
            }
        }
        // Null when the property is absent or when any part of the conversion failed.
        return propertyValue;
    }
    
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property;
        property=pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                // A value that is not a String throws ClassCastException, which is printed and
                // leaves the result null.
                propertyValue = (String) property.getValue();
            }catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
