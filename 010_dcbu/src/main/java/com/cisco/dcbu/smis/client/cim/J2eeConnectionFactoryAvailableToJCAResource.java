/*
 * Wraps a CIM dependency instance in which a JCA connection factory (Antecedent, typed
 * CIM_J2eeJCAConnectionFactory) is available to a JCA resource (Dependent, typed
 * CIM_J2eeJCAResource), and exposes both references as object paths. The constructor passes the
 * instance to the base class, then stores either a converted copy or the original. A converted
 * copy is used only when the client's toString names a WS-Management client. Conversion turns each
 * reference, string or path, into a typed object path in both the properties and the object path
 * keys. Setters reject null, and getters cast the stored property values.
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

public class J2eeConnectionFactoryAvailableToJCAResource extends CIMBase implements CIM_J2eeConnectionFactoryAvailableToJCAResource
{
    private final static String mClassVersion = "2.8.0";
    /**
     * Key order here is Dependent then Antecedent, the same order typeConversion builds both
     * property lists in.
     */
    private final static String mKeys[] = {
        "Dependent",
        "Antecedent" };

    // static class constants - key properties
    private final static String CPN_DEPENDENT = "Dependent";
    private final static String CPN_ANTECEDENT = "Antecedent";


    @SuppressWarnings("unchecked")
    public J2eeConnectionFactoryAvailableToJCAResource (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // This check by string content decides which of the two stores runs. Either way,
        // setCIMInstance is called exactly once from the constructor.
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
    public void setDependent (CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent ==  null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_J2eeJCAResource"), pDependent);
    }

    @SuppressWarnings("unchecked")
    public CIMObjectPath getDependent ()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    @SuppressWarnings("unchecked")
    public void setAntecedent (CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent ==  null)
            throw new IllegalArgumentException();
        // The declared class name must agree with the one used for Antecedent in typeConversion so
        // both paths produce the same reference type.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeJCAConnectionFactory"), pAntecedent);
    }

    @SuppressWarnings("unchecked")
    public CIMObjectPath getAntecedent ()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void initialize (ProviderHandle pHandle) throws WBEMException {}
    
    /**
     * Builds typed Dependent and Antecedent references, derives an instance carrying them, then
     * derives again with an object path whose keys are those references. Scheme, host, port,
     * namespace, class name and schema name come from the original path. The references are looked
     * up and parsed once for the properties and again for the keys; an unparseable value gives
     * null in each place.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_J2eeJCAResource"), getCIMObjectPathValue(pInstance, "Dependent")),
                new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_J2eeJCAConnectionFactory"), getCIMObjectPathValue(pInstance, "Antecedent"))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] keyProps = {
                new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_J2eeJCAResource"), getCIMObjectPathValue(pInstance, "Dependent")),
                new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_J2eeJCAConnectionFactory"), getCIMObjectPathValue(pInstance, "Antecedent"))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
                op.getPort(), op.getNamespace(), op.getObjectName(), 
                keyProps, op.getXmlSchemaName());
        // The second derive runs on tempInst so that both the typed properties and the rebuilt
        // path end up in the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A property that is missing yields null. An object path value is returned unchanged. Any
     * other value is cast to String and parsed; if either step throws, the trace is printed and
     * null comes back.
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
