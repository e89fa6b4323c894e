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
 * Wraps the connection and instance information to provide access to the provider for the CIM_AccountManagementCapabilities class
 */
public class AccountManagementCapabilities  extends CIMBase implements CIM_AccountManagementCapabilities {
    // private class members
    private static final String mClassVersion = "2.19.0";
    /**
     * Order is significant and must match the key properties built in typeConversion.
     */
    private static final String[] mKeys = {"InstanceID"};

    // private static strings for commonly used CIM property names
    private static final String CPN_OPERATIONSSUPPORTED = "OperationsSupported";
    private static final String CPN_OTHERSUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS = "OtherSupportedUserPasswordEncryptionAlgorithms";
    private static final String CPN_SUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS = "SupportedUserPasswordEncryptionAlgorithms";
    private static final String CPN_USERPASSWORDENCRYPTIONSALT = "UserPasswordEncryptionSalt";
    private static final String CPN_ELEMENTNAMEEDITSUPPORTED = "ElementNameEditSupported";
    private static final String CPN_MAXELEMENTNAMELEN = "MaxElementNameLen";
    private static final String CPN_REQUESTEDSTATESSUPPORTED = "RequestedStatesSupported";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";


    /**
     * Constructor.  Note: clients SHOULD NOT instantiate any CIM class instance wrapper objects.  This is for
     *		framework use only.
     *
     * @param pWBEMClient The WBEMClient connection to the SMI-S instance of the object
     * @param pCIMInstance The CIMInstance that contains contains all the properties for this class.
     */
    public AccountManagementCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The WBEMClient must not be null; its toString is called on the next line.
        super(pWBEMClient, pCIMInstance);
       // The client is recognised only by its toString text. Values from a WS-Man connection can
       // arrive as strings, so they are re-typed before the instance is stored. Any other client's
       // instance is stored as it was passed in. Either branch replaces whatever instance the
       // super constructor set.
       if (pWBEMClient.toString().contains("WSManClient"))
           typeConversion(pCIMInstance);
       else
           setCIMInstance(pCIMInstance);
    }

   /**
    * Gets the version of the class. The version is in the format of "x"."y"."z";
    * where x is incremented when a breaking change is introduced to the API,
    * y is incremented when a feature is added to the API, and
    * z is incremented when an incremental change is made to the API, e.g., a fix is made in the API or when a wrapper class is regenerated.
    *
    * @return String representing the version of the class.
    */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Return the list of key property names for this class. The order of property names in the key is significant.
     *
     * @return An array of String objects denoting the property names that comprise the key
     */
    public String[] getKeyPropertyNames(){
        return mKeys;
    }

    /**
     * Sets the CIM_AccountManagementCapabilities OperationsSupported property.
     *
     * @param pOperationsSupported, the <code>UnsignedInteger16[]</code> to which to set the OperationsSupported property.
     * @exception IllegalArgumentException If pOperationsSupported is null (CIM does not allow null values)
     */
    public void setOperationsSupported(UnsignedInteger16[] pOperationsSupported) throws IllegalArgumentException{
        if (pOperationsSupported == null){
            throw new IllegalArgumentException();
        }
        // The data type passed here must match the cast in the getter, or the getter will throw
        // ClassCastException.
        setPropertyValue(CPN_OPERATIONSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pOperationsSupported);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities OperationsSupported property.
     *
     * @return The current <code>UnsignedInteger16[]</code> value of the OperationsSupported property
     */
    public UnsignedInteger16[] getOperationsSupported(){
        // Returns null when the instance has no OperationsSupported property.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONSSUPPORTED);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities OtherSupportedUserPasswordEncryptionAlgorithms property.
     *
     * @param pOtherSupportedUserPasswordEncryptionAlgorithms, the <code>String[]</code> to which to set the OtherSupportedUserPasswordEncryptionAlgorithms property.
     * @exception IllegalArgumentException If pOtherSupportedUserPasswordEncryptionAlgorithms is null (CIM does not allow null values)
     */
    public void setOtherSupportedUserPasswordEncryptionAlgorithms(String[] pOtherSupportedUserPasswordEncryptionAlgorithms) throws IllegalArgumentException{
        // As with every setter here, null is rejected because CIM properties cannot be set to
        // null. An empty array is accepted.
        if (pOtherSupportedUserPasswordEncryptionAlgorithms == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERSUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS, CIMDataType.STRING_ARRAY_T, pOtherSupportedUserPasswordEncryptionAlgorithms);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities OtherSupportedUserPasswordEncryptionAlgorithms property.
     *
     * @return The current <code>String[]</code> value of the OtherSupportedUserPasswordEncryptionAlgorithms property
     */
    public String[] getOtherSupportedUserPasswordEncryptionAlgorithms(){
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERSUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities SupportedUserPasswordEncryptionAlgorithms property.
     *
     * @param pSupportedUserPasswordEncryptionAlgorithms, the <code>UnsignedInteger16[]</code> to which to set the SupportedUserPasswordEncryptionAlgorithms property.
     * @exception IllegalArgumentException If pSupportedUserPasswordEncryptionAlgorithms is null (CIM does not allow null values)
     */
    public void setSupportedUserPasswordEncryptionAlgorithms(UnsignedInteger16[] pSupportedUserPasswordEncryptionAlgorithms) throws IllegalArgumentException{
        if (pSupportedUserPasswordEncryptionAlgorithms == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS, CIMDataType.UINT16_ARRAY_T, pSupportedUserPasswordEncryptionAlgorithms);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities SupportedUserPasswordEncryptionAlgorithms property.
     *
     * @return The current <code>UnsignedInteger16[]</code> value of the SupportedUserPasswordEncryptionAlgorithms property
     */
    public UnsignedInteger16[] getSupportedUserPasswordEncryptionAlgorithms(){
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities UserPasswordEncryptionSalt property.
     *
     * @param pUserPasswordEncryptionSalt, the <code>String</code> to which to set the UserPasswordEncryptionSalt property.
     * @exception IllegalArgumentException If pUserPasswordEncryptionSalt is null (CIM does not allow null values)
     */
    public void setUserPasswordEncryptionSalt(String pUserPasswordEncryptionSalt) throws IllegalArgumentException{
        if (pUserPasswordEncryptionSalt == null){
            throw new IllegalArgumentException();
        }
        // The salt is kept as a plain string property; no encoding is applied here.
        setPropertyValue(CPN_USERPASSWORDENCRYPTIONSALT, CIMDataType.STRING_T, pUserPasswordEncryptionSalt);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities UserPasswordEncryptionSalt property.
     *
     * @return The current <code>String</code> value of the UserPasswordEncryptionSalt property
     */
    public String getUserPasswordEncryptionSalt(){
        // This property is not re-typed for WS-Man.
        return (String)mCimInstance.getPropertyValue(CPN_USERPASSWORDENCRYPTIONSALT);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities ElementNameEditSupported property.
     *
     * @param pElementNameEditSupported, the <code>Boolean</code> to which to set the ElementNameEditSupported property.
     * @exception IllegalArgumentException If pElementNameEditSupported is null (CIM does not allow null values)
     */
    public void setElementNameEditSupported(Boolean pElementNameEditSupported) throws IllegalArgumentException{
        if (pElementNameEditSupported == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, pElementNameEditSupported);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities ElementNameEditSupported property.
     *
     * @return The current <code>Boolean</code> value of the ElementNameEditSupported property
     */
    public Boolean getElementNameEditSupported(){
        // Under WS-Man a non-Boolean value is turned into FALSE for any text other than "true".
        return (Boolean)mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities MaxElementNameLen property.
     *
     * @param pMaxElementNameLen, the <code>UnsignedInteger16</code> to which to set the MaxElementNameLen property.
     * @exception IllegalArgumentException If pMaxElementNameLen is null (CIM does not allow null values)
     */
    public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen) throws IllegalArgumentException{
        if (pMaxElementNameLen == null){
            throw new IllegalArgumentException();
        }
        // Callers must supply a value that already fits in 16 bits; UnsignedInteger16 enforces
        // 0..65535.
        setPropertyValue(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, pMaxElementNameLen);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities MaxElementNameLen property.
     *
     * @return The current <code>UnsignedInteger16</code> value of the MaxElementNameLen property
     */
    public UnsignedInteger16 getMaxElementNameLen(){
        // Under WS-Man this is null if the received string could not be parsed.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities RequestedStatesSupported property.
     *
     * @param pRequestedStatesSupported, the <code>UnsignedInteger16[]</code> to which to set the RequestedStatesSupported property.
     * @exception IllegalArgumentException If pRequestedStatesSupported is null (CIM does not allow null values)
     */
    public void setRequestedStatesSupported(UnsignedInteger16[] pRequestedStatesSupported) throws IllegalArgumentException{
        if (pRequestedStatesSupported == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities RequestedStatesSupported property.
     *
     * @return The current <code>UnsignedInteger16[]</code> value of the RequestedStatesSupported property
     */
    public UnsignedInteger16[] getRequestedStatesSupported(){
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities InstanceID property.
     *
     * @param pInstanceID, the <code>String</code> to which to set the InstanceID property.
     * @exception IllegalArgumentException If pInstanceID is null (CIM does not allow null values)
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
        if (pInstanceID == null){
            throw new IllegalArgumentException();
        }
        // InstanceID is the only key. Changing it here updates the property, not the key in the
        // object path built during construction.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities InstanceID property.
     *
     * @return The current <code>String</code> value of the InstanceID property
     */
    public String getInstanceID(){
        // Returns null if InstanceID is absent.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities ElementName property.
     *
     * @param pElementName, the <code>String</code> to which to set the ElementName property.
     * @exception IllegalArgumentException If pElementName is null (CIM does not allow null values)
     */
    public void setElementName(String pElementName) throws IllegalArgumentException{
        if (pElementName == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities ElementName property.
     *
     * @return The current <code>String</code> value of the ElementName property
     */
    public String getElementName(){
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities Caption property.
     *
     * @param pCaption, the <code>String</code> to which to set the Caption property.
     * @exception IllegalArgumentException If pCaption is null (CIM does not allow null values)
     */
    public void setCaption(String pCaption) throws IllegalArgumentException{
        if (pCaption == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities Caption property.
     *
     * @return The current <code>String</code> value of the Caption property
     */
    public String getCaption(){
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the CIM_AccountManagementCapabilities Description property.
     *
     * @param pDescription, the <code>String</code> to which to set the Description property.
     * @exception IllegalArgumentException If pDescription is null (CIM does not allow null values)
     */
    public void setDescription(String pDescription) throws IllegalArgumentException{
        if (pDescription == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Retrieves the CIM_AccountManagementCapabilities Description property.
     *
     * @return The current <code>String</code> value of the Description property
     */
    public String getDescription(){
        // Description, like Caption and ElementName, is not re-typed for WS-Man.
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }



   /**
    * Initializes this instance of the class so it can be used to properly serve the CIM providers.
    *
    * @param pHandle The ProviderHandle that holds both the connection and instance information for this class instance
    * @exception WBEMException Standard framework initialization failures
    */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        //do nothing for now...
    }
    
    /**
     * Rebuilds the instance so the numeric and boolean properties carry their CIM types, which the
     * getter casts expect. Only these five properties and one string array are re-typed; the scalar
     * string properties are not listed. A property that cannot be converted is put back with a null
     * value and no exception is raised.
     */
    private void typeConversion(CIMInstance pInstance){
        CIMProperty[] propList = new CIMProperty[] {
            new CIMProperty(CPN_OPERATIONSSUPPORTED, CIMDataType.UINT16_ARRAY_T, 
                    getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONSSUPPORTED)),
            new CIMProperty(CPN_SUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS, CIMDataType.UINT16_ARRAY_T, 
                    getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS)),
            new CIMProperty(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, 
                    getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED)),
            new CIMProperty(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, 
                    getUnsignedInteger16Value(pInstance, CPN_MAXELEMENTNAMELEN)),
            new CIMProperty(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, 
                     getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDSTATESSUPPORTED)),
            new CIMProperty(CPN_OTHERSUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERSUPPORTEDUSERPASSWORDENCRYPTIONALGORITHMS))};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key must also be rebuilt, since the object path carries its own copy of InstanceID.
        // The order of these key properties must follow mKeys.
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, 
                    getStringValue(pInstance, CPN_INSTANCEID))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the original path;
        // only the key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is derived from tempInst, not pInstance, so the stored instance holds both the
        // converted properties and the new key.
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * Accepts a value already typed as UnsignedInteger16[], a String[] parsed element by element,
     * or a single String wrapped as a one-element array: "5" becomes [5]. Returns null if the
     * property is absent. Returns null if the value is of any other type, or if parsing fails.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx<propertyValue.length; ndx++)
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    } else {
                        // A property that is present with a null value also lands here, because
                        // instanceof is false for null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;        
    }
    
    /**
     * Returns the Boolean as is, or parses a string. Parsing yields TRUE only for "true" in any
     * letter case; any other text yields FALSE. Returns null when the property is absent, its
     * value is null, or the value is neither Boolean nor String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same pattern for a single uint16. The value must be an UnsignedInteger16 or a string holding
     * a number in 0..65535. Anything else is logged, and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * No conversion is attempted. A value that is not a String makes the cast fail, and null is
     * returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }        
        return propertyValue;
    }


}
