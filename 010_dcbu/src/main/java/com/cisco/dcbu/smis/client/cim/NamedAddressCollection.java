/*
 * Wraps a CIM instance keyed by a single InstanceID string and also carrying CollectionAlias,
 * Caption, Description and ElementName strings, each with its own getter and setter. When the
 * client's toString contains "WSManClient", the constructor runs typeConversion. That step passes
 * no body properties and rebuilds only the object path, with InstanceID as its sole key, read
 * through getStringValue. For other clients the instance is stored as received. Every setter
 * rejects null before writing through the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class NamedAddressCollection extends CIMBase implements CIM_NamedAddressCollection {

    private static final String mClassVersion = "2.7.0";
    /**
     * InstanceID is the only key, and it is also the only property typeConversion reads.
     */
    private static final String[] mKeys = { "InstanceID" };

    private static final String CPN_COLLECTIONALIAS = "CollectionAlias";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public NamedAddressCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Substring test on the client's toString text. Only the WS-Man branch rebuilds the object
        // path.
        if(pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
        else setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Null throws an IllegalArgumentException with no message. Any other string, including an
     * empty one, is stored as a CIM string.
     */
    public void setCollectionAlias(String pCollectionAlias) throws IllegalArgumentException {
        if(pCollectionAlias == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COLLECTIONALIAS, CIMDataType.STRING_T, pCollectionAlias);
    }

    /**
     * The stored value is cast straight to String, so a property held as another type would raise
     * ClassCastException here.
     */
    public String getCollectionAlias() {
        return (String) mCimInstance.getPropertyValue(CPN_COLLECTIONALIAS);
    }

    /**
     * Changes the InstanceID property in the instance body. The key inside an object path already
     * built by typeConversion is a separate value.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Returns null when the instance carries no InstanceID value, as can happen after
     * typeConversion fails to read one.
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Same pattern as the other string setters: null is refused and the value is typed
     * CIMDataType.STRING_T.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    private void typeConversion(CIMInstance pInstance) {
        // Unlike the association wrappers, the property list is empty, so no body property is
        // converted here and only the key in the object path is rebuilt.
        CIMProperty<?>[] propList = new CIMProperty<?>[0];
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps =
            { new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_INSTANCEID)) };
        // Copies scheme, host, port, namespace, class name and XML schema name from the incoming
        // path and replaces only its key list.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Reads one property as a String. A missing property gives null. A non-string value makes the
     * cast throw, and the error is printed and null returned, so for example a numeric InstanceID
     * would give a path whose InstanceID key is null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
