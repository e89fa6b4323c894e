package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Class for generating the Service Access By SAP; a concrete DMTF
 * class.
 */
public class ServiceAccessBySAP extends CIMBase implements CIM_ServiceAccessBySAP {
    /** The CIM class version */
    private static final String mClassVersion = "2.10.0";

    /** Array of key property names */
    private static final String mKeys[] = {
        "Antecedent",
        "Dependent",
    };

    /** Property name for Antecedent */
    private static final String CPN_ANTECEDENT = "Antecedent";

    /** Property name for Dependent */
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Generate a ServiceAccessBySAP instance
     *
     * @param pWBEMClient contains a WBEMClient to use
     * @param pCIMInstance contains a CIMInstance for this class
     */
    public ServiceAccessBySAP(final WBEMClient pWBEMClient,
                              final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Same WSMan detection as in Service: only a client whose toString() contains
        // "WSManClient" gets its references converted from strings.
        if (pWBEMClient.toString().contains("WSManClient") == true) {
            //
            // Perform the following for WSMan only.
            //
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Get the CIM class version.
     *
     * @return the CIM class version.
     */
    public String getClassVersion() {
        return (mClassVersion);
    }

    /**
     * Get an array of key property names.
     *
     * @return an array of key property names.
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself. A caller that writes into it changes the keys
        // for every instance.
        return (mKeys);
    }

    /** Antecedent Management. */

    /**
     * Set the value for Antecedent.
     *
     * @param pAntecedent contains the Antecedent for
     *                                 this instance
     * @throws IllegalArgumentException if pAntecedent is null
     */
    public void setAntecedent(
        final CIMObjectPath pAntecedent
    ) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        // The reference class named here must match the one used in typeConversion, so a set value
        // and a converted value carry the same type.
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("CIM_Service"),
                         pAntecedent);
    }

    /**
     * Get the Antecedent for this instance.
     *
     * @return the Antecedent for this instance.
     */
    public CIMObjectPath getAntecedent() {
        // On the WSMan path this holds a CIMObjectPath or null after conversion. With other
        // clients it holds whatever the server delivered, and any other type fails the cast.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(
                                   CPN_ANTECEDENT));
    }

    /** Dependent Management. */

    /**
     * Set the value for Dependent.
     *
     * @param pDependent contains the Dependent for
     *                                 this instance
     * @throws IllegalArgumentException if pDependent is null
     */
    public void setDependent(
        final CIMObjectPath pDependent
    ) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        // Same rule as Antecedent: this type must stay identical to the one built in
        // typeConversion.
        setPropertyValue(CPN_DEPENDENT,
                         new CIMDataType("CIM_ServiceAccessPoint"),
                         pDependent);
    }

    /**
     * Get the Dependent for this instance.
     *
     * @return the Dependent for this instance.
     */
    public CIMObjectPath getDependent() {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(
                                   CPN_DEPENDENT));
    }


    /**
     * Provider initialization hook; this class needs no initialization.
     * @param pHandle the ProviderHandle of this process
     * @exception WBEMException by the provider if it fails to perform
     * the method successfully
     */
    public void initialize(ProviderHandle pHandle)
                     throws WBEMException {
    }


    /**
     *<br> Convert CIMInstance returned by WSMan to the WBEMClient instance.
     *<br> WSMan Adapter transports all the simple datatypeval  as String 
     *<br> regardless of their cimdatatype. When converting a CIMInstance 
     *<br> returned by WSMan in to WBEMClient CIMInstance, any generic method 
     *<br> using property types other than String (for eg: getProperty()) will 
     *<br> fail with a ClassCastException. So need to modify the CIMInstance 
     *<br> that was returned by WsMan to have the correct property types.
     *<br> This method need only convert non string properties.
     * @param pInstance CIMInstance returned by WSMan
     */
    private void typeConversion(CIMInstance pInstance) {
        // Both properties are references and also the only keys. The converted values therefore
        // feed both the instance and its object path.
        CIMProperty[] propList = {
        new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Service"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),


        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),


        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The helper runs again for each key and parses the string a second time. Property and key
        // values are separate objects built from the same source.
        CIMProperty[] keyProps = {

        new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Service"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),


        new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),


};
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns a path already typed, or one parsed from a String. An absent property, a value of
     * another type, or a string that does not parse gives null, and that null then appears both as
     * the property and as the key.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if ((property.getValue()) instanceof CIMObjectPath) {
                 propertyValue = (CIMObjectPath)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
