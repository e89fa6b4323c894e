/*
 * Wraps a CIM association whose Antecedent is a switch port and whose Dependent is a switch
 * service, with null-rejecting setters and casting getters for both references. The constructor
 * chooses what to store: for a client whose string form contains "WSManClient", typeConversion
 * parses both values into CIMObjectPath references and rebuilds the object path keys from them.
 * For any other client, the instance is stored untouched.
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

public class SwitchesAmong extends CIMBase implements CIM_SwitchesAmong
   {
    
    private static final String mClassVersion = "2.6.0";
    /**
     * The key names are Antecedent and Dependent, in the order the rebuilt path lists them.
     */
    private static final String[] mKeys = {
    "Antecedent",
    "Dependent",
    };
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    
    /**
     * Constructor.
     */
    public SwitchesAmong(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The match against "WSManClient" in the client's toString text is the only condition that
        // triggers conversion.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }
    
    public String getClassVersion()
    { 
        return mClassVersion;  
    }
    
    public String[] getKeyPropertyNames()
    {  
        return mKeys;
    }
    
    public void setAntecedent(final CIMObjectPath pAntecedent) 
                              throws IllegalArgumentException
    { 
        // Null is refused before setPropertyValue runs, so the stored Antecedent stays unchanged.
        if (pAntecedent == null)  
        {
            throw new IllegalArgumentException();
        }
    
        // The antecedent is typed as a reference to CIM_SwitchPort, which is the reverse of
        // Switchable, where a switch port is the dependent end.
        setPropertyValue(CPN_ANTECEDENT, 
                         new CIMDataType("CIM_SwitchPort"), 
                         pAntecedent);
    }
    
    public CIMObjectPath getAntecedent()
    { 
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    public void setDependent(final CIMObjectPath pDependent) 
                             throws IllegalArgumentException
    { 
        if (pDependent == null)  
        {
            throw new IllegalArgumentException();
        }
    
        // The dependent end is typed as a reference to CIM_SwitchService.
        setPropertyValue(CPN_DEPENDENT, 
                         new CIMDataType("CIM_SwitchService"), 
                         pDependent);
    }
    
    public CIMObjectPath getDependent()
    { 
        // Returns null if Dependent is absent, and any value that is not a path makes the cast
        // throw ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    public void initialize(final ProviderHandle pHandle) throws WBEMException
    { 
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Both values are converted with getCIMObjectPathValue, so String values become typed
        // references and failed parses become nulls.
        CIMProperty[] propList = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty[] keyProps ={
                new CIMProperty("Antecedent", new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, "Antecedent")), 
                new CIMProperty("Dependent", new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, "Dependent")) 
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path keeps every part of the original except the keys, which come from keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The properties are derived first and the path second, and only the final instance is
        // stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A path value is returned unchanged, and any other value is cast to String and parsed. If the
     * property is missing, or the cast or parse throws, the result is null, and the error's stack
     * trace is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if(null != prop){
            if(prop.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)prop.getValue();
            }
            else
            {
                try {
                    String strValue = (String)prop.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    
}
