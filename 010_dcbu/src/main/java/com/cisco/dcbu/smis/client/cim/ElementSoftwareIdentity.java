/*
 * Wraps a CIM association instance tying a software identity (Antecedent) to a managed element
 * (Dependent); together the two references form the key. It also carries an UpgradeCondition
 * uint16 and an OtherUpgradeCondition string. When the client's toString() contains "WSManClient",
 * the constructor runs typeConversion, which turns string references into CIMObjectPath and the
 * condition into UnsignedInteger16, and rebuilds the object path keys. Instances from other
 * clients are stored as received. Setters reject null and delegate to the inherited
 * setPropertyValue; getters cast values from the inherited mCimInstance and so expect the typed
 * forms.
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

public class ElementSoftwareIdentity extends CIMBase implements CIM_ElementSoftwareIdentity {
    /*
     * Constants
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * Key order matches the keys placed in the rebuilt object path.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};

    /*
     * Create constants that reference the class's property names
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_UPGRADECONDITION = "UpgradeCondition";
    private static final String CPN_OTHERUPGRADECONDITION = "OtherUpgradeCondition";

    /*
     * constructor
     */
    public ElementSoftwareIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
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
     * Antecedent
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null)
            throw new IllegalArgumentException();

        // Antecedent refers to a CIM_SoftwareIdentity and Dependent to a CIM_ManagedElement, the
        // same class names typeConversion uses.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareIdentity"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }
    
    /*
     * Dependent
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }
    
    /*
     * UpgradeCondition
     */
    @Override
    public void setUpgradeCondition(UnsignedInteger16 pUpgradeCondition) throws IllegalArgumentException {
        if (pUpgradeCondition == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_UPGRADECONDITION, CIMDataType.UINT16_T, pUpgradeCondition);
    }

    @Override
    public UnsignedInteger16 getUpgradeCondition() {
        // Throws ClassCastException if the stored value is not an UnsignedInteger16.
        return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_UPGRADECONDITION));
    }
    
    /*
     * OtherUpgradeCondition
     */
    @Override
    public void setOtherUpgradeCondition(String pOtherUpgradeCondition) throws IllegalArgumentException {
        if (pOtherUpgradeCondition == null)
            throw new IllegalArgumentException();

        // Stored as a string, so it needs no conversion, and typeConversion leaves it untouched.
        setPropertyValue(CPN_OTHERUPGRADECONDITION, CIMDataType.STRING_T, pOtherUpgradeCondition);
    }

    @Override
    public String getOtherUpgradeCondition() {
        return((String) mCimInstance.getPropertyValue(CPN_OTHERUPGRADECONDITION));
    }

    /**
     * initialize
     */
    public void initialize(ProviderHandle prHandle) throws WBEMException {
    }

    /*
     * type conversion is needed to convert string back into CIMObjectPath or UnsignedInteger16
     */
    private void typeConversion(CIMInstance pInstance) {
        String antecedentTypeName = "CIM_SoftwareIdentity";
        String dependentTypeName = "CIM_ManagedElement";        
        
        // OtherUpgradeCondition is not in this list, so it passes through with whatever value
        // pInstance had. The three listed properties are added with null when missing.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ANTECEDENT,  new CIMDataType(antecedentTypeName), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,     new CIMDataType(dependentTypeName),    getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            new CIMProperty(CPN_UPGRADECONDITION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_UPGRADECONDITION))
        };
        // Derives a copy where the listed properties replace those of the same name; unlisted
        // properties are kept.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys are parsed anew from pInstance rather than taken from propList, and hold null
        // wherever parsing failed.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_ANTECEDENT,  new CIMDataType(antecedentTypeName), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,     new CIMDataType(dependentTypeName),    getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything but the keys is copied from the received path: scheme, host, port, namespace,
        // class name and XML schema name.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
            op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // Applied to the converted copy, so both the properties and the path keys end up typed.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Null for a missing property, the value unchanged if it is already a path, and
            // otherwise the value parsed as path text.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Cast or parse failures are printed and turn into null rather than an
                    // exception.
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
            // Same branches as for references, yielding an UnsignedInteger16.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Accepts decimal text from 0 to 65535. "3" gives 3, whereas "-1" throws, is
                    // printed, and gives null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
