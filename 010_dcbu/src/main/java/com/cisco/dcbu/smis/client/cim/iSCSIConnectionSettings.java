/*
 * Wraps one CIM instance of iSCSI connection settings behind typed getters and setters addressed
 * by property name. The constructor chooses between two paths: when the client's string form
 * contains "WSManClient", typeConversion builds a derived instance whose eight non-string
 * properties carry CIM unsigned or boolean types and whose object path holds only the InstanceID
 * key; any other client's instance is stored as received. Each getter reads the stored instance
 * and casts to its declared type, so it works on text-valued WSMan data only after that
 * conversion. Each setter rejects null, then passes name, CIM type and value to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class iSCSIConnectionSettings extends CIMBase implements CIM_iSCSIConnectionSettings {

    private static final String mClassVersion="2.11.0";
    /**
     * The only key name; typeConversion builds the object path from the same InstanceID property,
     * so the two must stay in step.
     */
    private static final String[] mKeys = { "InstanceID" };

    /**
     * Each constant pairs with one getter and setter; the CIM type a setter passes must match the
     * type its getter casts to, or the getter throws ClassCastException on a value that setter
     * wrote.
     */
    private static final String  CPN_MAXRECEIVEDATASEGMENTLENGTH="MaxReceiveDataSegmentLength";
    private static final String  CPN_PRIMARYHEADERDIGESTMETHOD="PrimaryHeaderDigestMethod";
    private static final String  CPN_OTHERPRIMARYHEADERDIGESTMETHOD="OtherPrimaryHeaderDigestMethod";
    private static final String  CPN_PRIMARYDATADIGESTMETHOD="PrimaryDataDigestMethod";
    private static final String  CPN_OTHERPRIMARYDATADIGESTMETHOD="OtherPrimaryDataDigestMethod";
    private static final String  CPN_SECONDARYHEADERDIGESTMETHOD="SecondaryHeaderDigestMethod";
    private static final String  CPN_OTHERSECONDARYHEADERDIGESTMETHOD="OtherSecondaryHeaderDigestMethod";
    private static final String  CPN_SECONDARYDATADIGESTMETHOD="SecondaryDataDigestMethod";
    private static final String  CPN_OTHERSECONDARYDATADIGESTMETHOD="OtherSecondaryDataDigestMethod";
    private static final String  CPN_REQUESTINGMARKERSONRECEIVE="RequestingMarkersOnReceive";
    private static final String  CPN_PRIMARYAUTHENTICATIONMETHOD="PrimaryAuthenticationMethod";
    private static final String  CPN_SECONDARYAUTHENTICATIONMETHOD="SecondaryAuthenticationMethod";
    private static final String  CPN_INSTANCEID="InstanceID";
    private static final String  CPN_ELEMENTNAME="ElementName";
    private static final String  CPN_CAPTION="Caption";
    private static final String  CPN_DESCRIPTION="Description";

    public iSCSIConnectionSettings(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
          {
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text, so any client whose string form
        // lacks this substring takes the unconverted branch.
        if(pWBEMClient.toString().contains("WSManClient")){
            // WSManClient
            // Convert to Class Style
            typeConversion(pCIMInstance);
        }else{
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion()
     {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
     {
        // Returns the shared static array itself on every call.
        return mKeys;
    }

    public void setMaxReceiveDataSegmentLength(UnsignedInteger32 pMaxReceiveDataSegmentLength) throws IllegalArgumentException {
        // Null is rejected before anything is written; this setter, like every other setter here,
        // can replace a value but never clear it.
        if (pMaxReceiveDataSegmentLength == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXRECEIVEDATASEGMENTLENGTH,  CIMDataType.UINT32_T, pMaxReceiveDataSegmentLength);
    }
    public UnsignedInteger32 getMaxReceiveDataSegmentLength() {

         // The cast succeeds when the stored value is an UnsignedInteger32 or null; on the WSMan
         // path typeConversion provides one of these, including null when the received text did
         // not parse.
         return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXRECEIVEDATASEGMENTLENGTH);
    }
    public void setPrimaryHeaderDigestMethod(UnsignedInteger16 pPrimaryHeaderDigestMethod) throws IllegalArgumentException {
        if (pPrimaryHeaderDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYHEADERDIGESTMETHOD,  CIMDataType.UINT16_T, pPrimaryHeaderDigestMethod);
    }
    public UnsignedInteger16 getPrimaryHeaderDigestMethod() {

         return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYHEADERDIGESTMETHOD);
    }
    public void setOtherPrimaryHeaderDigestMethod(String pOtherPrimaryHeaderDigestMethod) throws IllegalArgumentException {
        if (pOtherPrimaryHeaderDigestMethod == null)  throw new IllegalArgumentException();
        // The four Other* digest properties are plain strings, so they are written as STRING_T and
        // typeConversion leaves them as received.
        setPropertyValue(CPN_OTHERPRIMARYHEADERDIGESTMETHOD,  CIMDataType.STRING_T, pOtherPrimaryHeaderDigestMethod);
    }
    public String getOtherPrimaryHeaderDigestMethod() {

         return (String) mCimInstance.getPropertyValue(CPN_OTHERPRIMARYHEADERDIGESTMETHOD);
    }
    public void setPrimaryDataDigestMethod(UnsignedInteger16 pPrimaryDataDigestMethod) throws IllegalArgumentException {
        if (pPrimaryDataDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYDATADIGESTMETHOD,  CIMDataType.UINT16_T, pPrimaryDataDigestMethod);
    }
    public UnsignedInteger16 getPrimaryDataDigestMethod() {

         return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYDATADIGESTMETHOD);
    }
    public void setOtherPrimaryDataDigestMethod(String pOtherPrimaryDataDigestMethod) throws IllegalArgumentException {
        if (pOtherPrimaryDataDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERPRIMARYDATADIGESTMETHOD,  CIMDataType.STRING_T, pOtherPrimaryDataDigestMethod);
    }
    public String getOtherPrimaryDataDigestMethod() {

         return (String) mCimInstance.getPropertyValue(CPN_OTHERPRIMARYDATADIGESTMETHOD);
    }
    public void setSecondaryHeaderDigestMethod(UnsignedInteger16 pSecondaryHeaderDigestMethod) throws IllegalArgumentException {
        if (pSecondaryHeaderDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_SECONDARYHEADERDIGESTMETHOD,  CIMDataType.UINT16_T, pSecondaryHeaderDigestMethod);
    }
    public UnsignedInteger16 getSecondaryHeaderDigestMethod() {

         return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECONDARYHEADERDIGESTMETHOD);
    }
    public void setOtherSecondaryHeaderDigestMethod(String pOtherSecondaryHeaderDigestMethod) throws IllegalArgumentException {
        if (pOtherSecondaryHeaderDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERSECONDARYHEADERDIGESTMETHOD,  CIMDataType.STRING_T, pOtherSecondaryHeaderDigestMethod);
    }
    public String getOtherSecondaryHeaderDigestMethod() {

         return (String) mCimInstance.getPropertyValue(CPN_OTHERSECONDARYHEADERDIGESTMETHOD);
    }
    public void setSecondaryDataDigestMethod(UnsignedInteger16 pSecondaryDataDigestMethod) throws IllegalArgumentException {
        if (pSecondaryDataDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_SECONDARYDATADIGESTMETHOD,  CIMDataType.UINT16_T, pSecondaryDataDigestMethod);
    }
    public UnsignedInteger16 getSecondaryDataDigestMethod() {

         return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECONDARYDATADIGESTMETHOD);
    }
    public void setOtherSecondaryDataDigestMethod(String pOtherSecondaryDataDigestMethod) throws IllegalArgumentException {
        if (pOtherSecondaryDataDigestMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERSECONDARYDATADIGESTMETHOD,  CIMDataType.STRING_T, pOtherSecondaryDataDigestMethod);
    }
    public String getOtherSecondaryDataDigestMethod() {

         return (String) mCimInstance.getPropertyValue(CPN_OTHERSECONDARYDATADIGESTMETHOD);
    }
    public void setRequestingMarkersOnReceive(Boolean pRequestingMarkersOnReceive) throws IllegalArgumentException {
        if (pRequestingMarkersOnReceive == null)  throw new IllegalArgumentException();
        // Stored as BOOLEAN_T, matching the Boolean cast in the getter and the Boolean that
        // typeConversion produces from text.
        setPropertyValue(CPN_REQUESTINGMARKERSONRECEIVE,  CIMDataType.BOOLEAN_T, pRequestingMarkersOnReceive);
    }
    public Boolean getRequestingMarkersOnReceive() {

         // A null result can mean the property is absent or that its received text could not be
         // read as a string during conversion.
         return (Boolean) mCimInstance.getPropertyValue(CPN_REQUESTINGMARKERSONRECEIVE);
    }
    public void setPrimaryAuthenticationMethod(UnsignedInteger16 pPrimaryAuthenticationMethod) throws IllegalArgumentException {
        if (pPrimaryAuthenticationMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYAUTHENTICATIONMETHOD,  CIMDataType.UINT16_T, pPrimaryAuthenticationMethod);
    }
    public UnsignedInteger16 getPrimaryAuthenticationMethod() {

         return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYAUTHENTICATIONMETHOD);
    }
    public void setSecondaryAuthenticationMethod(UnsignedInteger16 pSecondaryAuthenticationMethod) throws IllegalArgumentException {
        if (pSecondaryAuthenticationMethod == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_SECONDARYAUTHENTICATIONMETHOD,  CIMDataType.UINT16_T, pSecondaryAuthenticationMethod);
    }
    public UnsignedInteger16 getSecondaryAuthenticationMethod() {

         return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECONDARYAUTHENTICATIONMETHOD);
    }
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID,  CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID() {

         return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME,  CIMDataType.STRING_T, pElementName);
    }
    public String getElementName() {

         return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION,  CIMDataType.STRING_T, pCaption);
    }
    public String getCaption() {

         return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION,  CIMDataType.STRING_T, pDescription);
    }
    public String getDescription() {

         return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Empty body; supplying a provider handle sets nothing up.
     */
    public void initialize(ProviderHandle pHandle)
          throws WBEMException {
    }

    // This method was made in order to support WSMan.
    // Converts the received property values to their CIM types.
    private void typeConversion(CIMInstance pInstance){
        // Eight slots for the eight non-string properties: one UINT32, six UINT16 and one boolean.
        // The array size must equal the number of slots filled below, or propList would hold a
        // null entry. InstanceID, ElementName, Caption, Description and the four Other* strings
        // are left out because they need no conversion.
        CIMProperty<?>[] propList = new CIMProperty[8];
        // Every helper returns null instead of throwing, so a missing or malformed property
        // becomes a property with a null value and construction still completes.
        propList[0] = new CIMProperty<UnsignedInteger32>(CPN_MAXRECEIVEDATASEGMENTLENGTH,  CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXRECEIVEDATASEGMENTLENGTH));
        propList[1] = new CIMProperty<UnsignedInteger16>(CPN_PRIMARYHEADERDIGESTMETHOD,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYHEADERDIGESTMETHOD));
        propList[2] = new CIMProperty<UnsignedInteger16>(CPN_PRIMARYDATADIGESTMETHOD,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYDATADIGESTMETHOD));
        propList[3] = new CIMProperty<UnsignedInteger16>(CPN_SECONDARYHEADERDIGESTMETHOD,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECONDARYHEADERDIGESTMETHOD));
        propList[4] = new CIMProperty<UnsignedInteger16>(CPN_SECONDARYDATADIGESTMETHOD,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECONDARYDATADIGESTMETHOD));
        propList[5] = new CIMProperty<Boolean>(CPN_REQUESTINGMARKERSONRECEIVE,  CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REQUESTINGMARKERSONRECEIVE));
        propList[6] = new CIMProperty<UnsignedInteger16>(CPN_PRIMARYAUTHENTICATIONMETHOD,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYAUTHENTICATIONMETHOD));
        propList[7] = new CIMProperty<UnsignedInteger16>(CPN_SECONDARYAUTHENTICATIONMETHOD,  CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECONDARYAUTHENTICATIONMETHOD));
        // Build a new CIMInstance with the values set
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Rebuild the object path with the InstanceID key
        CIMProperty<?>[] keyProps = new CIMProperty[1];
        // The key value is taken from the received InstanceID property; if that property is
        // missing or not a String, the key carries null.
        keyProps[0] = new CIMProperty<String>("InstanceID",
                                                            CIMDataType.STRING_T, getStringValue(pInstance, "InstanceID"));
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied from the received
        // path; only the key list is replaced by the single InstanceID key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps,op.getXmlSchemaName());
        tempInst = tempInst.deriveInstance(derivedOP);
        // The derived instance, not the received one, becomes the stored instance, so the getters
        // read the converted values.
        setCIMInstance(tempInst);
    }

    /**
     * An UnsignedInteger32 value passes through; otherwise the value is cast to String and parsed
     * as decimal, so "8192" gives 8192. Text outside 0..4294967295 such as "-1", or a value that
     * is not a String, throws inside the try; the trace is printed and null is returned. A missing
     * property also gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){

        UnsignedInteger32 propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            if(property.getValue() instanceof UnsignedInteger32){
                propertyValue = (UnsignedInteger32)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Same scheme as the 32-bit helper, but the range is 0..65535: "2" gives 2, while "70000"
     * throws inside the try, its trace is printed, and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){

        UnsignedInteger16 propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){

        Boolean propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            // A value already typed as Boolean passes through unchanged; only text goes through
            // the string branch below.
            if(property.getValue() instanceof Boolean){
                propertyValue = (Boolean)property.getValue();
            }else{
                try{
                    // A value of any type other than String throws ClassCastException here; it is
                    // caught and printed, and null is returned.
                    String strValue = (String)property.getValue();
                    // The Boolean string constructor yields true only for "true" in any letter
                    // case. "yes" or "1" give false, so a present property ends as null here only
                    // when its value is null, or is of some other type and the cast fails.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * A value that is not a String fails the cast, is printed, and yields null, as a missing
     * property does; unlike the numeric helpers, no parsing is done.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){

        String propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            try{
                propertyValue = (String)property.getValue();
            }catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

}
