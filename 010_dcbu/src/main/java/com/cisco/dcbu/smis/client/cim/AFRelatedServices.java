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
 * Both keys are references to CIM_AFService, so getters and setters work with CIMObjectPath
 * values.
 */
public class AFRelatedServices extends CIMBase implements CIM_AFRelatedServices {
    private static final String mClassVersion = "2.6.0";
    private static final String mKeys[] = {
      "AFLowerDropPrecedence",
      "AFHigherDropPrecedence",
    };

    private final static String CPN_AFLOWERDROPPRECEDENCE = "AFLowerDropPrecedence";
    private final static String CPN_AFHIGHERDROPPRECEDENCE = "AFHigherDropPrecedence";

    /**
     * The base constructor which instantiates the Object
     *
     * @param pHandle
     */
    public AFRelatedServices(WBEMClient pHandle, CIMInstance pInstance) {
        super(pHandle, pInstance);

        // Only a client whose string form contains "WSManClient" gets the typed conversion. Any
        // other client keeps the instance as given. Both branches replace what the super call
        // stored.
        if (pHandle.toString().contains("WSManClient")) {
            typeConversion(pInstance);
        } else {
            setCIMInstance(pInstance);
        }
    }

    /**
     * Returns the schema version of this class
     *
     * @return   The version associated with this element
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the key attributes of the class
     *
     * @return   The key property names
     */
    public String[] getKeyPropertyNames() {
        // The internal array is returned, so a caller that changes it changes the keys seen by
        // every instance.
        return mKeys;
    }

    /**
     * Sets the lower AF Drop Precedence
     *
     * @param pAFLowerDropPrecedence   The lower AF Drop Precedence
     * @exception IllegalArgumentException   Thrown on invalid entries
     */
    public void setAFLowerDropPrecedence(CIMObjectPath pAFLowerDropPrecedence) throws IllegalArgumentException {
        if (pAFLowerDropPrecedence == null) {
            throw new IllegalArgumentException();
        }
        // This changes only the local instance. update() sends it to the server.
        setPropertyValue(CPN_AFLOWERDROPPRECEDENCE, new CIMDataType("CIM_AFService"), pAFLowerDropPrecedence);
    }

    /**
     * Returns the lower AF Drop Precedence
     *
     * @return   The lower AF Drop Precedence
     */
    public CIMObjectPath getAFLowerDropPrecedence() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_AFLOWERDROPPRECEDENCE);
    }

    /**
     * Sets the Higher Drop Precedence
     *
     * @param pAFHigherDropPrecedence   The Higher AF Drop Precedence
     * @exception IllegalArgumentException   Thrown on invalid entries
     */
    public void setAFHigherDropPrecedence(CIMObjectPath pAFHigherDropPrecedence) throws IllegalArgumentException {
        if (pAFHigherDropPrecedence == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AFHIGHERDROPPRECEDENCE, new CIMDataType("CIM_AFService"), pAFHigherDropPrecedence);
    }

    /**
     * Returns the Higher AF Drop Precedence
     *
     * @return   The Higher AF Drop Precedence
     */
    public CIMObjectPath getAFHigherDropPrecedence() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_AFHIGHERDROPPRECEDENCE);
    }

    /**
     * Nothing is set up here.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    // Rebuilds the instance and its object path with the reference properties typed as CIMObjectPath
    private void typeConversion(CIMInstance pInstance) {
        // The reference properties are rebuilt with their values as CIMObjectPath, whether they
        // arrived as paths or as strings.
        CIMProperty<?> props[] = {
              new CIMProperty(CPN_AFLOWERDROPPRECEDENCE, new CIMDataType("CIM_AFService"), getCIMObjectPathValue(pInstance, CPN_AFLOWERDROPPRECEDENCE)),
              new CIMProperty(CPN_AFHIGHERDROPPRECEDENCE, new CIMDataType("CIM_AFService"), getCIMObjectPathValue(pInstance, CPN_AFHIGHERDROPPRECEDENCE)),
        };
        CIMInstance tempInst = pInstance.deriveInstance(props);

        // The keys are rebuilt separately so that the object path also carries typed references.
        // delete and getObjectPath use this path.
        CIMProperty<?> keyProps[] = {
                new CIMProperty(CPN_AFLOWERDROPPRECEDENCE, new CIMDataType("CIM_AFService"), getCIMObjectPathValue(pInstance, CPN_AFLOWERDROPPRECEDENCE)),
                new CIMProperty(CPN_AFHIGHERDROPPRECEDENCE, new CIMDataType("CIM_AFService"), getCIMObjectPathValue(pInstance, CPN_AFHIGHERDROPPRECEDENCE)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are kept. Only the keys
        // change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                              op.getHost(),
                                              op.getPort(),
                                              op.getNamespace(),
                                              op.getObjectName(),
                                              keyProps,
                                              op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is missing. A value that is already a path is returned as is,
     * and a String value is parsed into one.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
