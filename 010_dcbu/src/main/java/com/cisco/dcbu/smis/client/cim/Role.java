/*
 * Wraps a CIM Role instance and exposes its properties as typed getters and setters, each keyed by
 * one of the name constants below. The constructor picks how the instance is stored: for a client
 * whose string form contains "WSManClient", typeConversion rebuilds the instance so that
 * RoleCharacteristics and the two key properties carry proper CIM types, otherwise the instance is
 * stored unchanged. The conversion relies on two private helpers that read a property loosely and
 * return null when it is absent or cannot be converted.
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

public class Role extends CIMBase implements CIM_Role {
    private static final String mClassVersion = "2.8.1000";

    /**
     * Key property names reported by getKeyPropertyNames; typeConversion builds the object path
     * from these same two properties.
     */
    private static final String[] mKeys = { "CreationClassName", "Name" };

    /**
     * Property name constants shared by the setters, getters and conversion helpers, so each name
     * is spelled in one place.
     */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    private static final String CPN_NAME = "Name";

    private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";

    private static final String CPN_COMMONNAME = "CommonName";

    private static final String CPN_ROLECHARACTERISTICS = "RoleCharacteristics";

    private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_DESCRIPTION = "Description";

    private static final String CPN_ELEMENTNAME = "ElementName";

    public Role(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by a substring of its toString output, so a client
        // class whose string form differs takes the unconverted branch.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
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
    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        // Every setter rejects null with IllegalArgumentException before handing the name, CIM
        // data type and value to setPropertyValue, so a property cannot be cleared through these
        // methods.
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        // Every getter casts whatever the stored instance holds; a value of another Java type,
        // such as a string left unconverted, would raise ClassCastException here.
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setBusinessCategory(String pBusinessCategory)
            throws IllegalArgumentException {
        if (pBusinessCategory == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_BUSINESSCATEGORY, CIMDataType.STRING_T,
                pBusinessCategory);
    }

    @Override
    public String getBusinessCategory() {
        return (String) mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
    }

    @Override
    public void setCommonName(String pCommonName)
            throws IllegalArgumentException {
        if (pCommonName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    @Override
    public String getCommonName() {
        return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    @Override
    public void setRoleCharacteristics(
            UnsignedInteger16[] pRoleCharacteristics)
            throws IllegalArgumentException {
        if (pRoleCharacteristics == null)
            throw new IllegalArgumentException();
        // Unlike the other setters, this one declares an unsigned 16-bit array type, matching what
        // typeConversion produces for the same property.
        setPropertyValue(CPN_ROLECHARACTERISTICS,
                CIMDataType.UINT16_ARRAY_T, pRoleCharacteristics);
    }

    @Override
    public UnsignedInteger16[] getRoleCharacteristics() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_ROLECHARACTERISTICS);
    }

    @Override
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    // implement type conversion for WSManClient
    private void typeConversion(CIMInstance pInstance) {
        // Rebuilds RoleCharacteristics as a UINT16 array from whatever form the instance carried,
        // for example the strings {"2","5"} become [2,5].
        CIMProperty<?> propList[] = { new CIMProperty(CPN_ROLECHARACTERISTICS,
                CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
                        pInstance, CPN_ROLECHARACTERISTICS)) };
        // deriveInstance returns a new instance with the supplied property replacing the
        // same-named one, leaving pInstance itself untouched.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are re-read as strings so the derived object path carries typed keys; a
        // missing or non-string key becomes a null value.
        CIMProperty<?> keyProps[] = {
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(
                        pInstance, CPN_NAME)) };
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the original path except the keys, so the converted instance still
        // points at the same host, namespace and class.
        CIMObjectPath DerivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Properties are derived first and the path second, so the stored instance has both the
        // converted values and the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(DerivedOP));
    }

    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                // A value that is not a String fails this cast; the failure is caught and the
                // method returns null.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an existing UnsignedInteger16 array is returned as is, a String array
     * is parsed element by element, and any other value is treated as a single string giving a
     * one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
            CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (null != strValueArr) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Each string is parsed in order, so {"3","7"} yields [3,7]; one
                            // unparsable or out-of-range element aborts the whole array.
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
                                propertyValue[ndx] = new UnsignedInteger16(
                                        strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // A lone value such as "4" becomes [4]; a value that is neither a string
                        // nor one of the array types fails the cast and is caught below.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th) {
                    th.printStackTrace();
                    // Any parsing or cast failure discards partial results, so callers see either
                    // a fully converted array or null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

}
