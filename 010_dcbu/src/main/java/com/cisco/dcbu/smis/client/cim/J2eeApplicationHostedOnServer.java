/*
 * Wraps a CIM association instance that links a J2EE server (Antecedent, typed CIM_J2eeServer) to
 * an application hosted on it (Dependent, typed CIM_J2eeApplication), and exposes both references
 * as object paths. The constructor looks at the client's string form. For a WS-Management client
 * it rebuilds the instance so both references become typed object paths, in the properties and in
 * the object path keys. For any other client it stores the instance unchanged through
 * setCIMInstance. The setters reject null and write through the inherited setPropertyValue. The
 * getters read the inherited mCimInstance, so they depend on the constructor having stored an
 * instance first.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class J2eeApplicationHostedOnServer extends CIMBase implements CIM_J2eeApplicationHostedOnServer
{
    private final static String mClassVersion = "2.8.0";
    /**
     * Returned as-is by getKeyPropertyNames, so every call hands out this same array and a caller
     * writing into it changes it for all instances.
     */
    private final static String mKeys[] = {
        "Antecedent",
        "Dependent" };

    // static class constants - key properties
    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";


    @SuppressWarnings("unchecked")
    public J2eeApplicationHostedOnServer (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Detection relies only on toString text, so a client whose string form lacks
        // "WSManClient" takes the else branch and keeps the raw instance.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else
            setCIMInstance(pCIMInstance);
    }

    public String getClassVersion ()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames ()
    {
        return mKeys;
    }

    @SuppressWarnings("unchecked")
    public void setAntecedent (CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent ==  null)
            throw new IllegalArgumentException();
        // The reference class named here matches the one typeConversion uses for Antecedent, so
        // set and converted values carry the same type.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeServer"), pAntecedent);
    }

    @SuppressWarnings("unchecked")
    public CIMObjectPath getAntecedent ()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @SuppressWarnings("unchecked")
    public void setDependent (CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent ==  null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_J2eeApplication"), pDependent);
    }

    @SuppressWarnings("unchecked")
    public CIMObjectPath getDependent ()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize (ProviderHandle pHandle) throws WBEMException {}
    
    /**
     * Converts in two steps. First it derives an instance whose Antecedent and Dependent
     * properties are typed references. Then it derives again with an object path whose keys are
     * those same two references, while keeping the original scheme, host, port, namespace, class
     * name and schema name. Each reference is parsed twice, once for the properties and once for
     * the keys, so a string that cannot be parsed leaves null in both places.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, "Antecedent")),
                new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_J2eeApplication"), getCIMObjectPathValue(pInstance, "Dependent"))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] keyProps = {
                new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_J2eeServer"), getCIMObjectPathValue(pInstance, "Antecedent")),
                new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_J2eeApplication"), getCIMObjectPathValue(pInstance, "Dependent"))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
                op.getPort(), op.getNamespace(), op.getObjectName(), 
                keyProps, op.getXmlSchemaName());
        // The path is applied to tempInst rather than pInstance so the typed properties from the
        // first step survive.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the named property is absent. A value that is already a CIMObjectPath is
     * returned directly. Any other value is cast to String and parsed; if the cast or the parse
     * throws, the stack trace is printed and null is returned.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
        if (null != property) {
            // References may arrive as strings and are parsed into object paths
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) { th.printStackTrace(); }
            }
        }
        return propertyValue;
    }
}
