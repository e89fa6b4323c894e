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

/******************************************************************************
 * Package: com.cisco.dcbu.smis.client.cim
 * File   : IPNetworkIdentity.java
 * 
 ******************************************************************************/
public class IPNetworkIdentity extends CIMBase
                               implements CIM_IPNetworkIdentity {

    /**
     * Wraps a single CIM IPNetworkIdentity instance. Getters read from the inherited mCimInstance,
     * and setters write through setPropertyValue with the CIM type fixed for each property.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * These names must match the CIM property names exactly. They serve reads, writes and the
     * WS-Man conversion.
     */
    private static final String CPN_IDENTITYTYPE = "IdentityType";
    private static final String CPN_IDENTITYVALUE = "IdentityValue";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CURRENTLYAUTHENTICATED = "CurrentlyAuthenticated";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * InstanceID is the only key. typeConversion rebuilds the object path with exactly this one
     * key.
     */
    private static final String mKeys[] = { CPN_INSTANCEID };

    /**************************************************************************
     * Constructor.
     * @param pWBEMClient
     * @param pCIMInstance
     *************************************************************************/
    public IPNetworkIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The WS-Man client is recognised only by its toString text. Any other client keeps the
        // instance as received, so IdentityType and CurrentlyAuthenticated must already be typed
        // for the getter casts to succeed.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**************************************************************************
     * Returns the CIM version of this object
     * @return String
     *************************************************************************/
    public String getClassVersion() {
        return mClassVersion;
    }

    /**************************************************************************
     * Returns the key properties of this object
     * @return String[]
     *************************************************************************/
    public String[] getKeyPropertyNames() {
        // Returns the shared static array, not a copy, so callers must not modify it.
        return mKeys;
    }

    /**************************************************************************
     * IdentityType 
     *************************************************************************/
    public void setIdentityType(UnsignedInteger16 pIdentityType)
        throws IllegalArgumentException {

        // Null is rejected before setPropertyValue is reached, so a failed call writes nothing.
        // The same rule holds for every setter below.
        if (pIdentityType == null)
            throw new IllegalArgumentException();

        // Stored as uint16, so the value fits 0 to 65535.
        setPropertyValue(CPN_IDENTITYTYPE, CIMDataType.UINT16_T, pIdentityType);
    }

    public UnsignedInteger16 getIdentityType() {

        return (UnsignedInteger16)  mCimInstance.getPropertyValue(CPN_IDENTITYTYPE);
    }

    /**************************************************************************
     * IdentityValue 
     *************************************************************************/
    public void setIdentityValue(String pIdentityValue)
        throws IllegalArgumentException {

        if (pIdentityValue == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTITYVALUE, CIMDataType.STRING_T, pIdentityValue);
    }

    public String getIdentityValue() {

        return (String) mCimInstance.getPropertyValue(CPN_IDENTITYVALUE);
    }

    /**************************************************************************
     * InstanceID - Uniquely identifies this instance.
     * @param pInstanceID
     * @throws IllegalArgumentException - if pInstanceID is null
     *************************************************************************/
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException {

        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**************************************************************************
     * CurrentlyAuthenticated - Flag that set when the individual currently 
     * authenticated
     * @param pCurrentlyAuthenticated
     * @throws IllegalArgumentException - if pCurrentlyAuthenticated is null
     *************************************************************************/
    public void setCurrentlyAuthenticated(Boolean pCurrentlyAuthenticated)
        throws IllegalArgumentException {

        if (pCurrentlyAuthenticated == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T, pCurrentlyAuthenticated);
    }

    public Boolean getCurrentlyAuthenticated() {

        // On the WS-Man path this returns null only when the property was absent or held a
        // non-String value.
        return (Boolean) mCimInstance.getPropertyValue(CPN_CURRENTLYAUTHENTICATED);
    }

    /**************************************************************************
     * Caption - The Caption property is a short textual description (one- 
     * line string) of the object.
     * @param pCaption
     * @throws IllegalArgumentException - if pCaption is null
     *************************************************************************/
    public void setCaption(String pCaption)
        throws IllegalArgumentException {

        if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {

        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**************************************************************************
     * Description - The Description property provides a textual description 
     * of the object.
     * @param pDescription
     * @throws IllegalArgumentException - if pDescription is null
     *************************************************************************/
    public void setDescription(String pDescription)
        throws IllegalArgumentException {

        if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {

        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**************************************************************************
     * ElementName - User-friendly name for the instance
     * @param pElementName
     * @throws IllegalArgumentException - if pElementName is null
     *************************************************************************/
    public void setElementName(String pElementName)
        throws IllegalArgumentException {

        if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {

        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**************************************************************************
     * Initialization method.
     * @param pHandle the provider handle.
     * @exception WBEMException indicates a problem with this method.
     *************************************************************************/
    public void initialize(ProviderHandle pHandle)
        throws WBEMException {

    }

    /**************************************************************************
     * Convert properties to CIMDataType values from WsManServer String types.
     * @param pInstance
     *************************************************************************/
    private void typeConversion(CIMInstance pInstance) {
        //Convert the properties
        CIMProperty<?>[] propList = new CIMProperty<?>[] {          
            new CIMProperty(CPN_IDENTITYTYPE, CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_IDENTITYTYPE)),
            new CIMProperty(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T,
                            getBooleanValue(pInstance, CPN_CURRENTLYAUTHENTICATED))
        };

        // Replaces only IdentityType and CurrentlyAuthenticated with typed copies. IdentityValue
        // and the descriptive strings keep the values they arrived with. A failed conversion still
        // adds the property, with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Convert the key properties
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_INSTANCEID))
        };

        // The new path copies every part of the received path except its keys. Those keys are
        // rebuilt from the InstanceID property alone, so any other key in the received path is
        // dropped.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName());

        // The path is attached to the instance that already holds the typed properties, so the
        // stored instance has both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**************************************************************************
     * Reads a property as UnsignedInteger16, parsing it from a String if needed.
     * @param pInstance
     * @param pPropName
     * @return the value, or null if absent or not convertible
     *************************************************************************/
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try{
                    // A non-String value makes this cast throw. The text "7" parses, while "70000"
                    // or "abc" makes the constructor throw. Every failure is printed and
                    // swallowed, which leaves null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Null means either absent or not convertible, and callers cannot tell which.
        return propertyValue;
    }

    /**************************************************************************
     * Reads a property as String.
     * @param pInstance
     * @param pPropName
     * @return the value, or null if absent or not a String
     *************************************************************************/
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try{
                // Any non-String value makes the cast throw and yields null, and that null becomes
                // the InstanceID key value.
                propertyValue = (String)property.getValue();
            }catch(Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**************************************************************************
     * Reads a property as Boolean, parsing it from a String if needed.
     * @param pInstance
     * @param pPropName
     * @return the value, or null if absent or not convertible
     *************************************************************************/
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // Values that are already Boolean pass through unchanged.
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try{
                    String strValue = (String)property.getValue();
                    // Boolean(String) gives true only for "true" in any letter case. Any other
                    // text, including "1" or "yes", gives false rather than null. A null or
                    // non-String value ends in null here.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Null means the property was absent or held a null or non-String value. Unparsable text
        // never reaches here as null.
        return propertyValue;
    }  
}
