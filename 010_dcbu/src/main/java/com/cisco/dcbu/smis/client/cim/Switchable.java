/*
 * Models a CIM association between a LAN endpoint (Antecedent) and a switch port (Dependent),
 * which also carries a non-key uint16 FrameType. The setters store typed values, and the getters
 * cast from the stored instance. When the client's string form contains "WSManClient", the
 * constructor runs typeConversion. It parses String values into CIMObjectPath or UnsignedInteger16
 * properties and rebuilds the object path from the two references. Any other client's instance is
 * stored unchanged.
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

public class Switchable extends CIMBase implements CIM_Switchable
   {
    
    private static final String mClassVersion = "2.7.0";
    /**
     * Only Antecedent and Dependent are keys; FrameType is an ordinary property and never enters
     * the object path.
     */
    private static final String[] mKeys = {
    "Antecedent",
    "Dependent",
    };
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_FRAMETYPE = "FrameType";
    
    /**
     * Constructor.
     */
    public Switchable(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Both branches call setCIMInstance, so the instance stored is settled in the constructor
        // after the super call.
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
        // A null endpoint is rejected with an IllegalArgumentException before any value is
        // written.
        if (pAntecedent == null)  
        {
            throw new IllegalArgumentException();
        }
    
        // The antecedent is typed as a reference to CIM_LANEndpoint, matching the type used during
        // conversion.
        setPropertyValue(CPN_ANTECEDENT, 
                         new CIMDataType("CIM_LANEndpoint"), 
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
    
        // The dependent end is a reference to CIM_SwitchPort.
        setPropertyValue(CPN_DEPENDENT, 
                         new CIMDataType("CIM_SwitchPort"), 
                         pDependent);
    }
    
    public CIMObjectPath getDependent()
    { 
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    public void setFrameType(final UnsignedInteger16 pFrameType) 
                             throws IllegalArgumentException
    { 
        // FrameType also refuses null, so this setter cannot clear the property.
        if (pFrameType == null)  
        {
            throw new IllegalArgumentException();
        }
    
        // The value is stored as a CIM uint16, a type whose values UnsignedInteger16 limits to the
        // range 0 through 65535.
        setPropertyValue(CPN_FRAMETYPE, 
                         CIMDataType.UINT16_T, 
                         pFrameType);
    }
    
    public UnsignedInteger16 getFrameType()
    { 
        // Returns null when FrameType is absent, and any value type other than UnsignedInteger16
        // fails the cast with ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_FRAMETYPE);
    }
    
    public void initialize(final ProviderHandle pHandle) throws WBEMException
    { 
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Three properties are converted, with FrameType going through getUnsignedInteger16Value;
        // only the two references go into keyProps below.
        CIMProperty[] propList = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LANEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), 
                new CIMProperty(CPN_FRAMETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FRAMETYPE)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are fetched again from the original instance, so they match the converted
        // Antecedent and Dependent properties.
        CIMProperty[] keyProps ={
                new CIMProperty("Antecedent", new CIMDataType("CIM_LANEndpoint"), getCIMObjectPathValue(pInstance, "Antecedent")), 
                new CIMProperty("Dependent", new CIMDataType("CIM_SwitchPort"), getCIMObjectPathValue(pInstance, "Dependent")) 
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied, and only the
        // keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A CIMObjectPath value is kept as is, and any other value is cast to String and parsed. A
     * missing property or any Throwable from the cast or parse leads to null, with the stack trace
     * printed.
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
    /**
     * Follows the same pattern for uint16. For example, "80" is parsed into 80, but "70000"
     * exceeds 65535, so the constructor throws, the stack trace is printed and null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if(null != prop){
            if(prop.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)prop.getValue();
            }
            else
            {
                try {
                    String strValue = (String)prop.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
        
        return propertyValue;        
    }
}
