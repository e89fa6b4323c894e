/*
 * Wraps one CIM GatewayPathID instance for a WBEM client, with a typed getter and setter per
 * property. The constructor looks at the client's toString text: for a WS-Man client it calls
 * typeConversion, which rebuilds the unsigned-integer and boolean properties from values that may
 * arrive as strings and rebuilds the object path with InstanceID as its only key; for any other
 * client the instance is stored as received. Setters reject null and write through
 * setPropertyValue with a fixed CIM type, while getters read mCimInstance and cast. The private
 * get*Value helpers feed typeConversion and return null when a property is absent or cannot be
 * converted.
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

/**
 * The GatewayPathID class.
 * 
 * @brief Java code for class GatewayPathID
 *
 */
public class GatewayPathID extends CIMBase implements CIM_GatewayPathID {
    /**
     * The version of the class.
     */

    private final static String mClassVersion = "2.8.1000";
    /**
     * @brief Name of the key properties of the class.
     */
    private final static String[] mKeys = {
            "InstanceID",
            };


    /**
     * These strings are the exact CIM property names that the getters, setters and typeConversion
     * look up, so a spelling change breaks the lookups silently; InstanceID is also the sole entry
     * in mKeys.
     */
    private static final String CPN_GATEWAYID = "GatewayID";
    private static final String CPN_GATEWAYIDTYPE = "GatewayIDType";
    private static final String CPN_OTHERGATEWAYIDTYPE = "OtherGatewayIDType";
    private static final String CPN_STORAGEID = "StorageID";
    private static final String CPN_IDTYPE = "IDType";
    private static final String CPN_OTHERIDTYPE = "OtherIDType";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CURRENTLYAUTHENTICATED = "CurrentlyAuthenticated";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * @brief Constructor - Constructs the GatewayPathID client object.
     * 
     * @param. pWBEMClient - the WBEMClient connection handle
     * @param. pCIMInstance - the CIM instance to work on / Instance of the GatewayPathID as a CIMInstance
     */
    public GatewayPathID(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass gets the raw instance first, and each branch below then calls
        // setCIMInstance again with either the raw or the converted instance.
        super(pWBEMClient, pCIMInstance);

        // check the type of Client is WSMANClient or SMISI client 
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Detection depends only on the client's toString text; a client whose text lacks
            // "WSManClient" skips conversion and keeps whatever value types arrived.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @brief Returns the class version.
     * 
     * @return. The class version
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * @brief Returns the key properties.
     * 
     * @return. The key properties
     */
    public String[] getKeyPropertyNames() {
        // The shared static array itself is returned, so a caller that changes an element changes
        // the key list seen by every instance of this class.
        return mKeys;
    }

    /**
     * Each setter throws IllegalArgumentException on null before anything is written, so no
     * property can be cleared through these methods.
     */
    public void setGatewayID(String pGatewayID)
            throws IllegalArgumentException {
        if ( pGatewayID == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_GATEWAYID, CIMDataType.STRING_T, pGatewayID);
    }

    public String getGatewayID() {
        // Each getter casts the stored value, and a missing value comes back as null.
        return (String)mCimInstance.getPropertyValue(CPN_GATEWAYID);
    }
    public void setGatewayIDType(UnsignedInteger16 pGatewayIDType)
            throws IllegalArgumentException {
        if ( pGatewayIDType == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_GATEWAYIDTYPE, CIMDataType.UINT16_T, pGatewayIDType);
    }

    public UnsignedInteger16 getGatewayIDType() {
        // If conversion was skipped and the server sent this value as a String, this cast throws
        // ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GATEWAYIDTYPE);
    }
    public void setOtherGatewayIDType(String pOtherGatewayIDType)
            throws IllegalArgumentException {
        if ( pOtherGatewayIDType == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERGATEWAYIDTYPE, CIMDataType.STRING_T, pOtherGatewayIDType);
    }

    public String getOtherGatewayIDType() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERGATEWAYIDTYPE);
    }
    public void setStorageID(String pStorageID)
            throws IllegalArgumentException {
        if ( pStorageID == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STORAGEID, CIMDataType.STRING_T, pStorageID);
    }

    public String getStorageID() {
        return (String)mCimInstance.getPropertyValue(CPN_STORAGEID);
    }
    public void setIDType(UnsignedInteger16 pIDType)
            throws IllegalArgumentException {
        if ( pIDType == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_IDTYPE, CIMDataType.UINT16_T, pIDType);
    }

    public UnsignedInteger16 getIDType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IDTYPE);
    }
    public void setOtherIDType(String pOtherIDType)
            throws IllegalArgumentException {
        if ( pOtherIDType == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDTYPE, CIMDataType.STRING_T, pOtherIDType);
    }

    public String getOtherIDType() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERIDTYPE);
    }
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if ( pInstanceID == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    public void setCurrentlyAuthenticated(Boolean pCurrentlyAuthenticated)
            throws IllegalArgumentException {
        if ( pCurrentlyAuthenticated == null )
            throw new IllegalArgumentException();
        // Stored with the CIM boolean type; typeConversion converts this property the same way for
        // WS-Man input.
        setPropertyValue(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T, pCurrentlyAuthenticated);
    }

    public Boolean getCurrentlyAuthenticated() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_CURRENTLYAUTHENTICATED);
    }
    public void setCaption(String pCaption)
            throws IllegalArgumentException {
        if ( pCaption == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if ( pDescription == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if ( pElementName == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty, so calling it has no effect on this object.
     */
    public void initialize(ProviderHandle pHandle)
            throws WBEMException {
    }

    /**
     *  class property values are typecasted to CIMDataType as per class definition.
     *  Sets the CIMInstance when we  get from WSMAN Client.
     *  @param pInstance to set from WSMANClient
     */
    private void typeConversion(CIMInstance pInstance){

        // property list
        CIMProperty<?>[] propList = new CIMProperty[]{

                new CIMProperty<UnsignedInteger16>(CPN_GATEWAYIDTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_GATEWAYIDTYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_IDTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_IDTYPE)),
                new CIMProperty<Boolean>(CPN_CURRENTLYAUTHENTICATED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_CURRENTLYAUTHENTICATED)),
        };

        // Only the two uint16 properties and the boolean are retyped here; string properties such
        // as GatewayID need no conversion and are used as received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // set key properties
        propList = new CIMProperty[]{
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,getStringValue(pInstance, CPN_INSTANCEID))
        };
        // The new path copies scheme, host, port, namespace, class name and schema name from the
        // received path but replaces its keys with InstanceID alone; if InstanceID is absent, that
        // key carries null.
        CIMObjectPath op = pInstance.getObjectPath();
        // set objectpath
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),(CIMProperty<? extends CIMDataType>[]) propList,op.getXmlSchemaName());
        // The rebuilt path is attached to tempInst, the instance that already holds the typed
        // properties, so tempInst must be derived before this call.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    /**
     * gets UnsignedInteger16 value
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){

        // Stays null when the property is absent or its value cannot be converted.
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null !=property){
            // A value the client already typed is used unchanged.
            if ( property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try{
                    // A value of some other type fails this cast; a string outside 0 to 65535 or
                    // not a number, for example "70000" or "abc", makes the constructor throw.
                    // Both land in the catch below.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    // Failures are only printed, and the caller gets null, so typeConversion
                    // stores a null property instead of failing construction.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;

    }
    /**
     * gets String value
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){

        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null !=property){
            try{
                // Only a cast: a non-String value, such as an UnsignedInteger16, throws
                // ClassCastException, which is caught and leaves null.
                propertyValue = (String)property.getValue();
            }catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;

    }
    /**
     * gets Boolean value
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){

        // Same contract as the other helpers: null for an absent property or a value that cannot
        // be converted.
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null !=property){
            // A present property whose value is null fails this test and ends up null below.
            if ( property.getValue() instanceof Boolean){
                propertyValue = (Boolean)property.getValue();
            } else {
                try{
                    // Boolean(String) yields true only for "true" in any letter case. For example,
                    // "TRUE" gives true, while "yes" or "1" give false, and null gives null.
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        // Callers get a Boolean or null, never an exception, because every failure inside is
        // caught.
        return propertyValue;

    }

}
