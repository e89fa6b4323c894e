/*
 * Wraps a CIM instance describing file system setting data, with typed getters and null-rejecting
 * setters for PersistenceType, OtherPersistenceType, InstanceID, ElementName, Caption and
 * Description. An instance from a client whose string form contains WSManClient is passed through
 * typeConversion before being stored, and any other instance is stored unchanged. The conversion
 * retypes only PersistenceType, as a single UnsignedInteger16 rather than an array, and rebuilds
 * the object path with InstanceID as its only key. All other properties keep the types they
 * arrived with, so their String getters assume the source already holds strings.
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

public class FileSystemSettingData extends CIMBase implements CIM_FileSystemSettingData {
    private static final String mClassVersion = "2.8.0";
    /**
     * The single key here matches the one key property that typeConversion places in the rebuilt
     * object path.
     */
    private static final String[] mKeys =  {"InstanceID"};
    
    private static final String CPN_PERSISTENCETYPE = "PersistenceType";
    private static final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    public FileSystemSettingData(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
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


    public void setPersistenceType(final UnsignedInteger16 pPersistenceType) throws IllegalArgumentException {
        // Null is rejected before any write, so a failed call leaves the instance untouched; every
        // setter below follows the same rule.
        if(null == pPersistenceType) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);
    }
    
    public UnsignedInteger16 getPersistenceType() {
        // Returns null when the property is absent, and throws ClassCastException if the stored
        // value is not an UnsignedInteger16.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
    }
    
    public void setOtherPersistenceType(final String pOtherPersistenceType) throws IllegalArgumentException {
        if(null == pOtherPersistenceType) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);
    }
    
    public String getOtherPersistenceType() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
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
        CIMProperty<?>[] propList = new CIMProperty<?>[1];
        CIMInstance tempInst;
        // Only PersistenceType is retyped; if conversion fails, the property is written with a
        // null value rather than kept as its original string.
        propList[0] =  new CIMProperty<UnsignedInteger16>(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERSISTENCETYPE));
        tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
        // InstanceID becomes the only key of the rebuilt path; a missing value, or one that is not
        // a String, leaves the key value null.
        keyProps[0] =  new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

        // The path is derived after the property change, so the stored instance has both the
        // retyped value and the single-key path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property;
        property=pInstance.getProperty(pPropName);
        if(null != property) {
	        // A value that already has the target type is returned as it is.
	        if(property.getValue() instanceof UnsignedInteger16) {
	            propertyValue = (UnsignedInteger16) property.getValue();
	        }
	        else {
	            try {
	                // Example: "3" becomes UnsignedInteger16 3, while a non-numeric string or a
	                // value that is not a String throws into the catch.
	                String strValue = (String)property.getValue();
	                propertyValue = new UnsignedInteger16(strValue);
	            } catch (Throwable th) {
	                // No reset is needed here because the assignment is the last step, so on
	                // failure propertyValue is still null.
	                th.printStackTrace();
	            }
	        }
        }
        // Null when the property is absent or its value could not be converted.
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
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
