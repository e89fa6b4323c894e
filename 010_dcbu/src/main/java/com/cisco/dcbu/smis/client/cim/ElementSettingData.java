/*
 * Wraps a CIM association instance that links a managed element to its setting data. The two
 * references are the keys, and three uint16 flags, IsDefault, IsCurrent and IsNext, are plain
 * properties. For a client whose toString() contains "WSManClient", the constructor runs
 * typeConversion, which parses string references into CIMObjectPath and string flags into
 * UnsignedInteger16, then rebuilds the object path from the two references alone. Instances from
 * other clients are stored as received. Setters reject null before calling the inherited
 * setPropertyValue, and getters cast what the inherited mCimInstance holds.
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

public class ElementSettingData extends CIMBase implements CIM_ElementSettingData {
    /*
     * Constants
     */
    private static final String mClassVersion = "2.19.1";
    /**
     * Only the two references are keys; the three flags never go into the object path.
     */
    private static final String[] mKeys = {"ManagedElement", "SettingData"};

    /*
     * Create constants that reference the class's property names
     */
    private static final String CPN_MANAGEDELEMENT = "ManagedElement";
    private static final String CPN_SETTINGDATA = "SettingData";
    private static final String CPN_ISDEFAULT = "IsDefault";
    private static final String CPN_ISCURRENT = "IsCurrent";
    private static final String CPN_ISNEXT = "IsNext";

    /*
     * constructor
     */
    public ElementSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Case-sensitive substring test on the client's text form; any client without it gets the
        // instance unconverted.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /*
     * getClassVersion
     */
    @Override
    public String getClassVersion() {
        return(mClassVersion);
    }

    /*
     * getKeyPropertyNames
     */
    @Override
    public String[] getKeyPropertyNames() {
        return(mKeys);
    }
    
    /*
     * ManagedElement
     */
    @Override
    public void setManagedElement(CIMObjectPath pManagedElement) throws IllegalArgumentException {
        if (pManagedElement == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pManagedElement);
    }

    @Override
    public CIMObjectPath getManagedElement() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT));
    }

    /*
     * SettingData
     */
    @Override
    public void setSettingData(CIMObjectPath pSettingData) throws IllegalArgumentException {
        if (pSettingData == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SETTINGDATA, new CIMDataType("CIM_SettingData"), pSettingData);
    }

    @Override
    public CIMObjectPath getSettingData() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_SETTINGDATA));
    }
    
    /*
     * IsDefault
     */
    @Override
    public void setIsDefault(UnsignedInteger16 pIsDefault) throws IllegalArgumentException {
        if (pIsDefault == null)
            throw new IllegalArgumentException();

        // The flags are typed uint16, the same type typeConversion gives them.
        setPropertyValue(CPN_ISDEFAULT, CIMDataType.UINT16_T, pIsDefault);
    }

    @Override
    public UnsignedInteger16 getIsDefault() {
        // Throws ClassCastException if the stored value is not an UnsignedInteger16, for instance
        // a string that typeConversion did not parse.
        return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISDEFAULT));
    }    
    
    /*
     * IsCurrent
     */
    @Override
    public void setIsCurrent (UnsignedInteger16 pIsCurrent) throws IllegalArgumentException {
        if (pIsCurrent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ISCURRENT, CIMDataType.UINT16_T, pIsCurrent);
    }

    @Override
    public UnsignedInteger16 getIsCurrent() {
        return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISCURRENT));
    }    

    /*
     * IsNext
     */
    @Override
    public void setIsNext(UnsignedInteger16 pIsNext) throws IllegalArgumentException {
        if (pIsNext == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ISNEXT, CIMDataType.UINT16_T, pIsNext);
    }

    @Override
    public UnsignedInteger16 getIsNext() {
        return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISNEXT));
    }
    
    /**
     * initialize
     */
    public void initialize(ProviderHandle prHandle) throws WBEMException {
    }

    /*
     * type conversion is needed to convert string back into CIMObjectPath or UnsignedInteger16 here
     */
    private void typeConversion(CIMInstance pInstance) {
        String resourceTypeName = "CIM_ManagedElement";
        String settingDataTypeName = "CIM_SettingData";        
        
        // All five properties are rebuilt even when absent from pInstance, in which case they are
        // added with a null value.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_MANAGEDELEMENT,  new CIMDataType(resourceTypeName), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
            new CIMProperty(CPN_SETTINGDATA,     new CIMDataType(settingDataTypeName),    getCIMObjectPathValue(pInstance, CPN_SETTINGDATA)),
            new CIMProperty(CPN_ISDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ISDEFAULT)),
            new CIMProperty(CPN_ISCURRENT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ISCURRENT)),
            new CIMProperty(CPN_ISNEXT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ISNEXT)),
        };
        // Derives a copy where these five properties replace or join those of pInstance; any other
        // properties carry over.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Both references are parsed again for the keys, independent of the values placed in
        // propList.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_MANAGEDELEMENT,  new CIMDataType(resourceTypeName), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
            new CIMProperty(CPN_SETTINGDATA,     new CIMDataType(settingDataTypeName),    getCIMObjectPathValue(pInstance, CPN_SETTINGDATA))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
            op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // The path with typed keys is applied to the converted copy, so the stored instance has
        // typed properties and typed keys. Scheme, host, port, namespace, class and schema name
        // come from the received path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Returns null when the property is missing and the value itself when it is already a
            // path; otherwise it parses the value as path text.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A non-string value fails the cast and an unparsable string fails the parse;
                    // the Throwable is printed and null is returned instead of propagating.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Same three-way handling as for references, but producing a uint16.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The text must be a decimal number from 0 to 65535. "1" yields 1, while
                    // "70000" or "yes" throws, is printed, and yields null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
