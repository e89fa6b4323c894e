/*
 * Wraps a CIM association instance that ties a CIM_LogicalDevice reference (Antecedent) to a
 * CIM_LogicalPort reference (Dependent), with typed getters and setters for both. The constructor
 * stores the instance directly unless the client's string form names WSManClient, in which case
 * typeConversion rebuilds it first. That conversion turns each reference into a CIMObjectPath
 * through getCIMObjectPathValue and puts the results both in the properties and in the keys of a
 * rebuilt object path.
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

public class PortOnDevice
    extends CIMBase
    implements CIM_PortOnDevice
{
    private static final String mClassVersion = "2.8.0";
    private static final String[]  mKeys = new String [] { "Antecedent", "Dependent" };
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public PortOnDevice(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
    {
        super(pWBEMClient,pCIMInstance);
        // Only the client's toString text decides the path; without WSManClient in it, the given
        // instance is held unchanged.
        if (pWBEMClient.toString().contains("WSManClient")== true){
            typeConversion(pCIMInstance);
        }
        else{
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

    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        // Passing null throws IllegalArgumentException before the property is touched, so the
        // Antecedent is never cleared here.
        if(pAntecedent == null)
            throw new IllegalArgumentException();
        else
        {
            setPropertyValue("Antecedent", new CIMDataType("CIM_LogicalDevice"), pAntecedent);
            return;
        }
    }

    public CIMObjectPath getAntecedent()
    {
        // The stored value is cast without a check; if it is not a CIMObjectPath, a
        // ClassCastException results.
        return (CIMObjectPath)mCimInstance.getPropertyValue("Antecedent");
    }

    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if(pDependent == null)
            throw new IllegalArgumentException();
        else
        {
            setPropertyValue("Dependent", new CIMDataType("CIM_LogicalPort"), pDependent);
            return;
        }
    }

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue("Dependent");
    }

    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }
    private void typeConversion(CIMInstance pInstance){
        // Both properties are converted here and converted again for keyProps, so a failed parse
        // prints two stack traces and leaves null in properties and keys alike.
        CIMProperty<?>[] propList = {new CIMProperty("Antecedent",new CIMDataType("CIM_LogicalDevice"),getCIMObjectPathValue(pInstance, "Antecedent")),new CIMProperty("Dependent",new CIMDataType("CIM_LogicalPort"),getCIMObjectPathValue(pInstance, "Dependent"))};
       
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {new CIMProperty("Antecedent",new CIMDataType("CIM_LogicalDevice"),getCIMObjectPathValue(pInstance, "Antecedent")),new CIMProperty("Dependent",new CIMDataType("CIM_LogicalPort"),getCIMObjectPathValue(pInstance, "Dependent"))};    
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps every component of the original path apart from its keys, which become the
        // converted references so that the path matches the properties.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

        // Only this call stores the converted result; tempInst alone still carries the original
        // object path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ){
            // Typed references pass straight through, and only other values are treated as strings
            // to parse.
            if(property.getValue() instanceof CIMObjectPath){
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else{ 
                try{
                    // A non-String value fails this cast and an unparsable string fails the
                    // constructor; both are caught and printed and yield null, the same result as
                    // a missing property.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
        
    }
}
