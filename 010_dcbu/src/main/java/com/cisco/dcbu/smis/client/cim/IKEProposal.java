/*
 * Wraps a CIM instance describing an IKE proposal and exposes its lifetimes, algorithm codes,
 * group, vendor and identity fields through typed getters and setters. Every setter rejects null
 * and passes the property name, CIM type and value to the inherited setPropertyValue. Every getter
 * casts whatever the held instance returns for that name. For a WS-Man client, the constructor
 * first re-types the six numeric properties from strings and rebuilds the object path around
 * InstanceID, then stores the result. The getters' casts rely on that conversion having run.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class IKEProposal extends CIMBase implements CIM_IKEProposal {

    /**
     * Schema version string handed out unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.8.0";
    
    /**
     * InstanceID is the only key, and typeConversion builds the object path from that same single
     * key, so the two must change together.
     */
    private static final String[] mKeys = {
            "InstanceID"
    };
    
    /**
     * These names are shared by the setters, getters and typeConversion, so one misspelled
     * constant would make reads and writes miss the property.
     */
    private static final String CPN_MAXLIFETIMESECONDS = "MaxLifetimeSeconds";
    private static final String CPN_MAXLIFETIMEKILOBYTES = "MaxLifetimeKilobytes";
    private static final String CPN_CIPHERALGORITHM = "CipherAlgorithm";
    private static final String CPN_OTHERCIPHERALGORITHM = "OtherCipherAlgorithm";
    private static final String CPN_HASHALGORITHM = "HashAlgorithm";
    private static final String CPN_OTHERHASHALGORITHM = "OtherHashAlgorithm";
    private static final String CPN_AUTHENTICATIONMETHOD = "AuthenticationMethod";
    private static final String CPN_OTHERAUTHENTICATIONMETHOD = "OtherAuthenticationMethod";
    private static final String CPN_GROUPID = "GroupId";
    private static final String CPN_VENDORID = "VendorID";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    public IKEProposal(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // WS-Man clients may deliver typed values as strings; convert them
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call, so both branches leave exactly
            // one stored instance, here the converted copy rather than pCIMInstance.
            typeConversion(pCIMInstance);
        } else {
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

    /**
     * Null is refused before the instance is touched; the value is tagged UINT64, the same type
     * typeConversion gives this property.
     */
    @Override
    public void setMaxLifetimeSeconds(UnsignedInteger64 pMaxLifetimeSeconds) throws IllegalArgumentException {
        if(pMaxLifetimeSeconds == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, pMaxLifetimeSeconds);
    }

    /**
     * The cast expects an UnsignedInteger64 already in the instance, which for WS-Man clients
     * typeConversion arranges at construction.
     */
    @Override
    public UnsignedInteger64 getMaxLifetimeSeconds() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXLIFETIMESECONDS);
    }

    @Override
    public void setMaxLifetimeKilobytes(UnsignedInteger64 pMaxLifetimeKilobytes) throws IllegalArgumentException {
        if(pMaxLifetimeKilobytes == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMaxLifetimeKilobytes);
    }

    @Override
    public UnsignedInteger64 getMaxLifetimeKilobytes() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXLIFETIMEKILOBYTES);
    }

    /**
     * Held as an unsigned 16-bit code, so any value from 0 to 65535 fits; typeConversion converts
     * this property with the 16-bit helper.
     */
    @Override
    public void setCipherAlgorithm(UnsignedInteger16 pCipherAlgorithm) throws IllegalArgumentException {
        if(pCipherAlgorithm == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CIPHERALGORITHM, CIMDataType.UINT16_T, pCipherAlgorithm);
    }

    @Override
    public UnsignedInteger16 getCipherAlgorithm() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CIPHERALGORITHM);
    }

    /**
     * String properties are not in typeConversion's list, so their values are read as the client
     * delivered them.
     */
    @Override
    public void setOtherCipherAlgorithm(String pOtherCipherAlgorithm) throws IllegalArgumentException {
        if(pOtherCipherAlgorithm == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERCIPHERALGORITHM, CIMDataType.STRING_T, pOtherCipherAlgorithm);
    }

    @Override
    public String getOtherCipherAlgorithm() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERCIPHERALGORITHM);
    }

    @Override
    public void setHashAlgorithm(UnsignedInteger16 pHashAlgorithm) throws IllegalArgumentException {
        if(pHashAlgorithm == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HASHALGORITHM, CIMDataType.UINT16_T, pHashAlgorithm);
    }

    @Override
    public UnsignedInteger16 getHashAlgorithm() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HASHALGORITHM);
    }

    @Override
    public void setOtherHashAlgorithm(String pOtherHashAlgorithm) throws IllegalArgumentException {
        if(pOtherHashAlgorithm == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERHASHALGORITHM, CIMDataType.STRING_T, pOtherHashAlgorithm);
    }

    @Override
    public String getOtherHashAlgorithm() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERHASHALGORITHM);
    }

    @Override
    public void setAuthenticationMethod(UnsignedInteger16 pAuthenticationMethod) throws IllegalArgumentException {
        if(pAuthenticationMethod == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AUTHENTICATIONMETHOD, CIMDataType.UINT16_T, pAuthenticationMethod);
    }

    @Override
    public UnsignedInteger16 getAuthenticationMethod() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AUTHENTICATIONMETHOD);
    }

    @Override
    public void setOtherAuthenticationMethod(String pOtherAuthenticationMethod)  throws IllegalArgumentException {
        if(pOtherAuthenticationMethod == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERAUTHENTICATIONMETHOD, CIMDataType.STRING_T, pOtherAuthenticationMethod);
    }

    @Override
    public String getOtherAuthenticationMethod() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERAUTHENTICATIONMETHOD);
    }

    /**
     * GroupId is also 16-bit and is converted at construction like the algorithm codes.
     */
    @Override
    public void setGroupId(UnsignedInteger16 pGroupId) throws IllegalArgumentException {
        if(pGroupId == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_GROUPID, CIMDataType.UINT16_T, pGroupId);
    }

    @Override
    public UnsignedInteger16 getGroupId() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_GROUPID);
    }

    @Override
    public void setVendorID(String pVendorID) throws IllegalArgumentException {
        if(pVendorID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    @Override
    public String getVendorID() {
       return (String) mCimInstance.getPropertyValue(CPN_VENDORID);
    }

    /**
     * InstanceID is the single key named in mKeys and the one used to rebuild the object path.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Empty body: this class has no provider setup, so a call returns at once whatever handle is
     * given.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Runs only for WS-Man clients and must finish before any getter is used, since the getters
     * cast without checking type.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Re-type the numeric properties and rebuild the object path keyed by InstanceID
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger64>(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMESECONDS)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMEKILOBYTES)),
                new CIMProperty<UnsignedInteger16>(CPN_CIPHERALGORITHM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CIPHERALGORITHM)),
                new CIMProperty<UnsignedInteger16>(CPN_HASHALGORITHM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HASHALGORITHM)),
                new CIMProperty<UnsignedInteger16>(CPN_AUTHENTICATIONMETHOD, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AUTHENTICATIONMETHOD)),
                new CIMProperty<UnsignedInteger16>(CPN_GROUPID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPID))
        };
        
        // deriveInstance returns a new instance and leaves pInstance as it was; the six listed
        // properties take the converted values, which are null where conversion failed.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key is read from pInstance rather than tempInst; both hold the same InstanceID
        // because it is not in propList.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
       
        // Scheme, host, port, namespace, class name and schema name are copied from the original
        // path; only the key list is replaced, leaving InstanceID as the sole key in line with
        // mKeys.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName()
        );

        // A second derivation swaps in the rebuilt path, and this result becomes the instance that
        // every getter and setter then works on.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Gives null when the property is absent or its value cannot be turned into a number. For
     * example, the string "3600" becomes UnsignedInteger64 3600, while "abc" throws inside the
     * try, prints a trace and yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)  {
            
            // A value that is already typed passes through unchanged, so instances that arrive
            // with proper types survive conversion intact.
            if (property.getValue() instanceof javax.cim.UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    // Any value that is not a String makes this cast throw; catching Throwable
                    // covers that and parse errors alike, so the caller only ever sees null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same flow for 16-bit values in the range 0 to 65535. "500" gives 500, while "70000" is out
     * of range, so the constructor throws, the trace prints and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)  {
            
            if (property.getValue() instanceof javax.cim.UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the value when it is a String and null when the property is missing. A value of
     * another type fails the cast, is caught, and also gives null, which would leave the rebuilt
     * path with a null key.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)  {
            try {
                String strValue = (String)property.getValue();
                propertyValue = strValue;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
