/*
 * Wraps one CIM instance of an IPX network class and exposes typed getters and setters over its
 * properties. Each accessor reads from or writes to the held instance through the inherited
 * mCimInstance field and setPropertyValue helper. The constructor picks how that instance is
 * stored: if the client's string form contains "WSManClient", the instance is first rebuilt with
 * typed values and a typed key path; otherwise it is stored unchanged. Setters reject null before
 * delegating, and getters cast the raw property value to the declared type.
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

public class IPXNetwork extends CIMBase implements CIM_IPXNetwork
{
    private static final String mClassVersion = "2.7.0";
    /**
     * Key property names reported by getKeyPropertyNames; typeConversion rebuilds the object path
     * from these same four names, in the same order.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
    
    private static final String CPN_NETWORKNUMBER = "NetworkNumber";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_NETWORKTYPE = "NetworkType";
    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private static final String CPN_COLLECTIONID = "CollectionID";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    
    public IPXNetwork(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // The client type is found by a substring of its toString text, so any client whose text
        // lacks "WSManClient" takes the else branch and its values are kept exactly as delivered.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }
    
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the static array itself, not a copy, so every instance hands out the same array.
        return mKeys;
    }
    
    @Override
    public void setNetworkNumber(String pNetworkNumber) throws IllegalArgumentException 
    {
        // Every setter here follows the same rule: null is refused with IllegalArgumentException,
        // so these setters cannot clear a property, only replace its value.
        if (pNetworkNumber == null) {
            throw new IllegalArgumentException();
        }
        
        // The CIM data type passed with each value matches the getter's cast; NetworkType alone
        // uses UINT16_T, and all others use STRING_T.
        setPropertyValue(CPN_NETWORKNUMBER, CIMDataType.STRING_T, pNetworkNumber);
    }
    
    @Override
    public String getNetworkNumber()
    {
        // The cast relies on the stored value being a String; on the WS-Man path typeConversion
        // rebuilds only NetworkType and the key properties, and the rest keep whatever value
        // object came in.
        return (String)mCimInstance.getPropertyValue(CPN_NETWORKNUMBER);
    }
    
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException 
    {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    
    @Override
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException 
    {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    
    @Override
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException 
    {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
    @Override
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    @Override
    public void setName(String pName) throws IllegalArgumentException 
    {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    @Override
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    
    @Override
    public void setNetworkType(UnsignedInteger16 pNetworkType) throws IllegalArgumentException 
    {
        if (pNetworkType == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_NETWORKTYPE, CIMDataType.UINT16_T, pNetworkType);
    }
    
    @Override
    public UnsignedInteger16 getNetworkType()
    {
        // After typeConversion this property holds an UnsignedInteger16, or null if it was missing
        // or unparseable, so the cast succeeds; on the other path the delivered value is cast
        // directly.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NETWORKTYPE);
    }
    
    @Override
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException 
    {
        if (pOtherTypeDescription == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }
    
    @Override
    public String getOtherTypeDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }
    
    @Override
    public void setCollectionID(String pCollectionID) throws IllegalArgumentException 
    {
        if (pCollectionID == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
    }
    
    @Override
    public String getCollectionID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_COLLECTIONID);
    }
    
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
    {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    @Override
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException 
    {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException 
    {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException 
    {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    @Override
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    /**
     * The body is empty, so calling this has no effect on the held instance.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException 
    {
    }
    
    /**
     * Rebuilds the instance with typed property values and key properties,
     * as WS-Man clients deliver values as strings.
     */
    private void typeConversion(CIMInstance pInstance) 
    {
        // NetworkType is the only non-key property given a typed replacement; deriveInstance
        // returns a new instance with this property replaced and the remaining properties carried
        // over.
        CIMProperty<?>[] propList = new CIMProperty<?>[1];
        propList[0] = new CIMProperty<UnsignedInteger16>(CPN_NETWORKTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NETWORKTYPE));
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys live in the object path, not just in the property list, so the path is rebuilt
        // too, with values read from the original instance.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[4];
        keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
        keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
        keyProps[2] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
        keyProps[3] = new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything but the keys is copied from the original path (scheme, host, port, namespace,
        // class name and schema name), so the derived path points at the same object.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The derived path is applied to the instance that already has the typed NetworkType, so
        // the stored instance carries both changes; each deriveInstance returns a new instance
        // rather than editing tempInst.
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }
    
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        
        // A missing property yields null here, so a missing key ends up as a key property with a
        // null value in the rebuilt path.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // If the value is not a String, the ClassCastException is caught and printed, and
                // null is returned instead of failing construction.
                propertyValue = (String)property.getValue();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        
        return propertyValue;
    }
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already typed is returned as is; otherwise the value is parsed from its
            // string form, so "5" becomes UnsignedInteger16 5.
            if (property.getValue() instanceof UnsignedInteger16 ) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Text outside 0 to 65535, or text that is not a number, makes the constructor
                    // throw; the exception is caught and printed, and null is returned, so
                    // NetworkType is then stored with a null value.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
