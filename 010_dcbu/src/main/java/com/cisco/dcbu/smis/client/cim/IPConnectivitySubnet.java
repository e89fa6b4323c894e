/*
 * Wraps a CIM instance of an IP subnet and exposes its properties through typed getters and
 * setters that reject null, all keyed by the CPN_ name constants. The constructor checks the
 * client's string form to decide whether the instance came over WS-Management. If so,
 * typeConversion rebuilds it so the numeric properties hold UnsignedInteger8/16 objects and the
 * object path carries a String InstanceID key; otherwise the instance is stored as received.
 * Getters read the inherited mCimInstance field and setters go through the inherited
 * setPropertyValue, so the getters' casts rely on the typed values the constructor put in place.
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

/******************************************************************************
 * Package: com.cisco.dcbu.smis.client.cim
 * File   : IPConnectivitySubnet.java
 * 
 ******************************************************************************/
public class IPConnectivitySubnet extends CIMBase
                                  implements CIM_IPConnectivitySubnet {

    /**
     * Returned as is by getClassVersion.
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * Each CPN_ constant names a CIM property; the same name is used to read the raw WS-Management
     * value, to build the converted property and in the getters and setters.
     */
    private static final String CPN_SUBNETNUMBER = "SubnetNumber";
    private static final String CPN_SUBNETMASK = "SubnetMask";
    private static final String CPN_PREFIXLENGTH = "PrefixLength";
    private static final String CPN_ADDRESSTYPE = "AddressType";
    private static final String CPN_CONNECTIVITYSTATUS = "ConnectivityStatus";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * InstanceID is the only key; typeConversion rebuilds the object path from it, and
     * getKeyPropertyNames hands out this same array on every call.
     */
    private static final String mKeys[] = { CPN_INSTANCEID };

    /**************************************************************************
     * Constructor.
     * @param pWBEMClient
     * @param pCIMInstance
     *************************************************************************/
    public IPConnectivitySubnet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass gets the raw instance first; the branch below then supplies the instance
        // this wrapper actually keeps.
        super(pWBEMClient, pCIMInstance);
        // The transport is recognised only by the text "WSManClient" in the client's toString
        // result; a client whose string form lacks it takes the plain path even if its values are
        // Strings.
        if(pWBEMClient.toString().contains("WSManClient")) {
            // WS-Management values may come as Strings, so the typed getters below would fail
            // their casts without this rebuild.
            typeConversion(pCIMInstance);
        } else {
            // Other clients are taken to deliver already typed values, so no conversion is done.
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
        return mKeys;
    }

    /**************************************************************************
     * SubnetNumber 
     *************************************************************************/
    public void setSubnetNumber(String pSubnetNumber)
        throws IllegalArgumentException {

        // A null argument is refused before any change, so this setter can never clear the
        // property; the same check guards every setter in the class.
        if (pSubnetNumber == null)
            throw new IllegalArgumentException();

        // The CIM type passed here must match the Java type of the value; each setter pairs its
        // property with STRING_T, UINT8_T or UINT16_T to mirror the getter's cast.
        setPropertyValue(CPN_SUBNETNUMBER, CIMDataType.STRING_T, pSubnetNumber);
    }

    public String getSubnetNumber() {

        // The cast passes a null value through, so a missing or unset property comes back as null
        // rather than failing.
        return (String) mCimInstance.getPropertyValue(CPN_SUBNETNUMBER);
    }

    /**************************************************************************
     * SubnetMask 
     *************************************************************************/
    public void setSubnetMask(String pSubnetMask)
        throws IllegalArgumentException {

        if (pSubnetMask == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SUBNETMASK, CIMDataType.STRING_T, pSubnetMask);
    }

    public String getSubnetMask() {

        return (String) mCimInstance.getPropertyValue(CPN_SUBNETMASK);
    }

    /**************************************************************************
     * Defines the number of significant bits in the IP address prefix or mask 
     *************************************************************************/
    public void setPrefixLength(UnsignedInteger8 pPrefixLength)
        throws IllegalArgumentException {

        // Only null is rejected; the UnsignedInteger8 type itself limits the value to 0..255, and
        // no check against an address width is made.
        if (pPrefixLength == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PREFIXLENGTH, CIMDataType.UINT8_T, pPrefixLength);
    }

    public UnsignedInteger8 getPrefixLength() {

        // Typed as UnsignedInteger8 only after typeConversion on the WS-Management path, or when
        // the server already sent that type.
        return (UnsignedInteger8)  mCimInstance.getPropertyValue(CPN_PREFIXLENGTH);
    }

    /**************************************************************************
     * Defines the IP address type 
     *************************************************************************/
    public void setAddressType(UnsignedInteger16 pAddressType)
        throws IllegalArgumentException {

        // The address type code is stored without checking it against any list of allowed values.
        if (pAddressType == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, pAddressType);
    }

    public UnsignedInteger16 getAddressType() {

        return (UnsignedInteger16)  mCimInstance.getPropertyValue(CPN_ADDRESSTYPE);
    }

    /**************************************************************************
     * Defines the operational status of the subnet 
     *************************************************************************/
    public void setConnectivityStatus(UnsignedInteger16 pConnectivityStatus)
        throws IllegalArgumentException {

        // Like the address type, the status code is stored unchecked as a 16-bit unsigned value.
        if (pConnectivityStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, pConnectivityStatus);
    }

    public UnsignedInteger16 getConnectivityStatus() {

        return (UnsignedInteger16)  mCimInstance.getPropertyValue(CPN_CONNECTIVITYSTATUS);
    }

    /**************************************************************************
     * InstanceID - Uniquely identifies this instance.
     * @param pInstanceID
     * @throws IllegalArgumentException - if pInstanceID is null
     *************************************************************************/
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException {

        // InstanceID is the key property; this setter changes the property value only and does not
        // rebuild the object path.
        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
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
            new CIMProperty(CPN_PREFIXLENGTH, CIMDataType.UINT8_T,
                            getUnsignedInteger8Value(pInstance, CPN_PREFIXLENGTH)),
            new CIMProperty(CPN_ADDRESSTYPE, CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_ADDRESSTYPE)),
            new CIMProperty(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T,
                            getUnsignedInteger16Value(pInstance, CPN_CONNECTIVITYSTATUS))
        };

        // First derivation: a new instance carrying the three converted values; a property missing
        // from the input gets a null value here, because the helpers return null.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Convert the key properties
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_INSTANCEID))
        };

        // The original path supplies scheme, host, port, namespace, class name and schema name
        // unchanged; only the key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The key is rebuilt as a STRING_T property so that its type matches the InstanceID getter
        // and setter.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName());

        // The path is applied to the already converted instance, so the stored result has both the
        // typed values and the rebuilt key; deriving from pInstance here would drop the
        // conversions.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**************************************************************************
     * Reads a property as UnsignedInteger8, parsing it from a String if needed.
     * @param pInstance
     * @param pPropName
     * @return the value, or null if absent or not convertible
     *************************************************************************/
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
        // Stays null unless a typed value is found or the text parses.
        UnsignedInteger8 propertyValue = null;

        // An absent property skips all conversion and yields null.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // A value that is already typed is returned as is, so servers that send proper types
            // are unaffected.
            if(property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8) property.getValue();
            } else {
                try{
                    // A value that is neither UnsignedInteger8 nor String throws
                    // ClassCastException here, which the catch below turns into a null result.
                    String strValue = (String)property.getValue();
                    // Parses decimal text, for example "24" gives 24; text outside 0..255 such as
                    // "300", or non-numeric text, throws, and the catch leaves the result null.
                    propertyValue = new UnsignedInteger8(strValue);
                }catch(Throwable th) {
                    // Failures are only printed, so a bad value never stops construction; it
                    // silently becomes a null property.
                    th.printStackTrace();
                }
            }
        }
        // Null here means absent, wrongly typed or unparsable, and callers cannot tell which.
        return propertyValue;
    }

    /**************************************************************************
     * Reads a property as UnsignedInteger16, parsing it from a String if needed.
     * @param pInstance
     * @param pPropName
     * @return the value, or null if absent or not convertible
     *************************************************************************/
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        // Same pattern as the 8-bit reader, with the wider 0..65535 range.
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // Already typed values pass through untouched.
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try{
                    String strValue = (String)property.getValue();
                    // For example "2" gives 2; "70000" or "abc" throws, and the catch leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // AddressType and ConnectivityStatus both come through here, so either can end up null
        // after conversion.
        return propertyValue;
    }

    /**************************************************************************
     * Reads a property as String.
     * @param pInstance
     * @param pPropName
     * @return the value, or null if absent or not a String
     *************************************************************************/
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // Used only for the key, so a null return puts a null-valued InstanceID into the rebuilt
        // object path.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try{
                // No parsing is done; a non-String value throws ClassCastException, which is
                // caught and leaves null.
                propertyValue = (String)property.getValue();
            }catch(Throwable th) {
                th.printStackTrace();
            }
        }
        // Null here means the property was absent, held a null, or was not a String.
        return propertyValue;
    }
}
