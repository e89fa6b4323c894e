package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper for CIM_Identity, keyed by InstanceID alone.
 */
public class Identity extends CIMBase implements CIM_Identity {

    //****** Class and property constants
    private static final String mClassVersion = "2.19.0";
    /**
     * Must stay in step with CPN_INSTANCEID and the keyProps built in typeConversion.
     */
    private static final String[] mKeys = {"InstanceID"};
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CURRENTLYAUTHENTICATED = "CurrentlyAuthenticated";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    //****** Constructor, Initializer and Private methods

    public Identity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Only a client whose string form contains "WSManClient" gets conversion. Any other
        // client's instance is kept unchanged.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     *  This method gets the CIM_ClassVersion of this class.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     *  This method returns the key properties of this class.
     */
    public String[] getKeyPropertyNames() {
        // Shared static array; callers must not modify it.
        return mKeys;
    }

    /**
     * Sets the InstanceID key property.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Null is rejected here and in every other setter, so no property of this class can be
        // cleared through a setter.
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Returns the InstanceID key property.
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Indicates that a Principal is authenticated 'currently' with respect to the security domain. TRUE indicates
     * authentication. FALSE indicates not authenticated.
     */
    public void setCurrentlyAuthenticated(Boolean pCurrentlyAuthenticated) throws IllegalArgumentException {
        if (null == pCurrentlyAuthenticated) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T, pCurrentlyAuthenticated);
    }

    /**
     * Indicates that a Principal is authenticated 'currently' with respect to the security domain. TRUE indicates
     * authentication. FALSE indicates not authenticated.
     */
    public Boolean getCurrentlyAuthenticated() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_CURRENTLYAUTHENTICATED);
    }

    /**
     *  The Caption property is a short textual description (one- line string) of the object.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     *  The Caption property is a short textual description (one- line string) of the object.
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * The Description property provides a textual description of the object.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * The Description property provides a textual description of the object.
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     *  A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     *  A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity data, and description information.
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    private void typeConversion(CIMInstance pInstance) {

        // Only CurrentlyAuthenticated is retyped. InstanceID, Caption, Description and ElementName
        // keep whatever type the client delivered.
        CIMProperty[] propList = {
            new CIMProperty(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_CURRENTLYAUTHENTICATED))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // InstanceID is used only to rebuild the path key. It is read as a String and becomes null
        // when it is not one.
        CIMProperty[] keyProps = {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,getStringValue(pInstance,CPN_INSTANCEID))
        };
        // The path's other parts are copied from the instance as received.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Done after the property swap so the result keeps the typed Boolean as well as the new
        // path.
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * Returns null when the property is absent or its value is not a String. The failed cast is
     * printed, not thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                String prop = (String) property.getValue();
                propertyValue = prop;
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * An absent property gives null. A present value that is not already a Boolean goes through
     * new Boolean: "true" or "TRUE" gives TRUE, while "yes", "1" or a null value give FALSE. A
     * non-String value fails the cast, is printed and gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                // values not already typed are parsed from their string form
                try {
                    String prop = (String) property.getValue();
                    propertyValue = new Boolean(prop);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
