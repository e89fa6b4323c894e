/*
 * Wraps one CIM instance of iSCSI capability data behind typed getters and setters addressed by
 * property name. The constructor picks one of two paths: when the client's string form contains
 * "WSManClient", typeConversion builds a derived instance in which the three numeric properties
 * carry CIM unsigned types and the object path holds only the InstanceID key; otherwise the
 * received instance is stored as given. Getters read the stored instance and cast, so they rely on
 * that conversion for values that arrived as text. Setters refuse null before passing name, CIM
 * type and value to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class iSCSICapabilities extends CIMBase implements CIM_iSCSICapabilities {

    private static final String mClassVersion="2.11.0";
    /**
     * The only key name; typeConversion rebuilds the object path with this same key, so the two
     * must change together.
     */
    private static final String[] mKeys = { "InstanceID" };

    private static final String  CPN_MINIMUMSPECIFICATIONVERSIONSUPPORTED="MinimumSpecificationVersionSupported";
    private static final String  CPN_MAXIMUMSPECIFICATIONVERSIONSUPPORTED="MaximumSpecificationVersionSupported";
    private static final String  CPN_AUTHENTICATIONMETHODSSUPPORTED="AuthenticationMethodsSupported";
    private static final String  CPN_INSTANCEID="InstanceID";
    private static final String  CPN_ELEMENTNAME="ElementName";
    private static final String  CPN_CAPTION="Caption";
    private static final String  CPN_DESCRIPTION="Description";

    public iSCSICapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
          {
        super(pWBEMClient, pCIMInstance);
        // The client kind is recognised only by its toString text, so a client whose string form
        // lacks that substring skips conversion and its instance is stored unchanged.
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
        // Callers get the same static array on every call, not a fresh one.
        return mKeys;
    }

    public void setMinimumSpecificationVersionSupported(UnsignedInteger8 pMinimumSpecificationVersionSupported) throws IllegalArgumentException {
        // Null is rejected before anything is written, so this setter, like the others here, can
        // change a property but never clear it.
        if (pMinimumSpecificationVersionSupported == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_MINIMUMSPECIFICATIONVERSIONSUPPORTED,  CIMDataType.UINT8_T, pMinimumSpecificationVersionSupported);
    }
    public UnsignedInteger8 getMinimumSpecificationVersionSupported() {

         // The cast holds when the stored value is an UnsignedInteger8 or null, which
         // typeConversion ensures on the WSMan path; the two maximum and methods getters below
         // depend on the same thing.
         return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_MINIMUMSPECIFICATIONVERSIONSUPPORTED);
    }
    public void setMaximumSpecificationVersionSupported(UnsignedInteger8 pMaximumSpecificationVersionSupported) throws IllegalArgumentException {
        if (pMaximumSpecificationVersionSupported == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMSPECIFICATIONVERSIONSUPPORTED,  CIMDataType.UINT8_T, pMaximumSpecificationVersionSupported);
    }
    public UnsignedInteger8 getMaximumSpecificationVersionSupported() {

         return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_MAXIMUMSPECIFICATIONVERSIONSUPPORTED);
    }
    public void setAuthenticationMethodsSupported(UnsignedInteger16[] pAuthenticationMethodsSupported) throws IllegalArgumentException {
        if (pAuthenticationMethodsSupported == null)  throw new IllegalArgumentException();
        setPropertyValue(CPN_AUTHENTICATIONMETHODSSUPPORTED,  CIMDataType.UINT16_ARRAY_T, pAuthenticationMethodsSupported);
    }
    public UnsignedInteger16[] getAuthenticationMethodsSupported() {

         return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AUTHENTICATIONMETHODSSUPPORTED);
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
     * Empty body; no setup happens when a provider handle is supplied.
     */
    public void initialize(ProviderHandle pHandle)
          throws WBEMException {
    }

    // This method was made in order to support WSMan.
    // Converts the received property values to their CIM types.
    private void typeConversion(CIMInstance pInstance){
        // Only the three numeric properties are rebuilt; InstanceID, ElementName, Caption and
        // Description are strings and need no conversion. The array size must equal the number of
        // slots filled below, or propList would carry a null entry.
        CIMProperty<?>[] propList = new CIMProperty[3];
        // A missing or unparseable property becomes a property with a null value rather than an
        // exception, so construction does not fail on bad text.
        propList[0] = new CIMProperty<UnsignedInteger8>(CPN_MINIMUMSPECIFICATIONVERSIONSUPPORTED,
                                      CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_MINIMUMSPECIFICATIONVERSIONSUPPORTED));
        propList[1] = new CIMProperty<UnsignedInteger8>(CPN_MAXIMUMSPECIFICATIONVERSIONSUPPORTED,
                                      CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_MAXIMUMSPECIFICATIONVERSIONSUPPORTED));
        propList[2] = new CIMProperty<UnsignedInteger16[]>(CPN_AUTHENTICATIONMETHODSSUPPORTED,
                                      CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AUTHENTICATIONMETHODSSUPPORTED));
        // Build a new CIMInstance with the values set
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Rebuild the object path with the InstanceID key
        CIMProperty<?>[] keyProps = new CIMProperty[1];
        // The key value comes from the received InstanceID property; if that property is absent or
        // not a String, the key is built with a null value.
        keyProps[0] = new CIMProperty<String>("InstanceID",
                                                            CIMDataType.STRING_T, getStringValue(pInstance, "InstanceID"));
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied from the received
        // path; only its key list is replaced by the single InstanceID key.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps,op.getXmlSchemaName());
        tempInst = tempInst.deriveInstance(derivedOP);

        // The derived instance is stored, not the received one, so later getters see the converted
        // types.
        setCIMInstance(tempInst);
    }
    /**
     * An UnsignedInteger8 value passes through; any other value is cast to String and parsed as
     * decimal, so "4" gives 4. Text outside 0..255 such as "300", or a value that is not a String,
     * throws inside the try; the trace is printed and null is returned. A missing property also
     * gives null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName){

        UnsignedInteger8 propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            if(property.getValue() instanceof UnsignedInteger8){
                propertyValue = (UnsignedInteger8)property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Three shapes are accepted: an UnsignedInteger16[] passes through, a String[] such as
     * {"1","3"} becomes [1, 3], and a single String such as "5" becomes the one-element array [5].
     * Any other value type, or any element outside 0..65535, gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){

        UnsignedInteger16[] propertyValue=null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property){
            if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            }else{
                try{
                    if(property.getValue() instanceof String[]){
                        // The value may arrive as a String array; convert each element.
                        String[] strValueArr = (String[])property.getValue();
                        if(null != strValueArr){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0;ndx < propertyValue.length; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }else{
                        String strValue = (String)property.getValue();
                        UnsignedInteger16 parsedValue = new UnsignedInteger16(strValue);
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = parsedValue;
                    }
                }catch(Throwable th){
                    th.printStackTrace();
                    // Needed because the array is assigned before its elements are parsed; for
                    // {"1","x"} the method would otherwise return [1, null].
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    /**
     * A value that is not a String fails the cast, which is printed, and the method returns null,
     * as it does for a missing property.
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
