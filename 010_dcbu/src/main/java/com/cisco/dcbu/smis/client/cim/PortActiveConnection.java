/*
 * Wraps a CIM association instance that links a CIM_PhysicalConnector reference (Antecedent) to a
 * CIM_NetworkPort reference (Dependent), and exposes the two references through typed getters and
 * setters. The constructor takes one of two paths: when the client's string form mentions
 * WSManClient, the instance is rebuilt by typeConversion, otherwise it is stored as given.
 * typeConversion relies on getCIMObjectPathValue to turn each reference property into a
 * CIMObjectPath. It then stores an instance whose properties and object-path keys both carry those
 * typed references.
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

public class PortActiveConnection
    extends CIMBase
    implements CIM_PortActiveConnection
{
    private static final String mClassVersion = "2.10.0";
    private static final String[]  mKeys = new String [] { "Antecedent", "Dependent" };
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public PortActiveConnection(WBEMClient pWBEMClient ,CIMInstance pCIMInstance)
    {
        super(pWBEMClient,pCIMInstance);
        // The client type is detected only by its toString text; any other client skips conversion
        // and keeps the incoming instance unchanged.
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
        // A null reference is rejected before anything is written, so this setter cannot clear the
        // stored Antecedent.
        if(pAntecedent == null)
            throw new IllegalArgumentException();
        else
        {
            setPropertyValue("Antecedent", new CIMDataType("CIM_PhysicalConnector"), pAntecedent);
            return;
        }
    }

    public CIMObjectPath getAntecedent()
    {
        // Reads the held instance directly; the cast throws ClassCastException if the stored value
        // is not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue("Antecedent");
    }

    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if(pDependent == null)
            throw new IllegalArgumentException();
        else
        {
            setPropertyValue("Dependent", new CIMDataType("CIM_NetworkPort"), pDependent);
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
        // Each reference is converted here and again for keyProps below, so a value that cannot be
        // parsed gives a null property and prints its stack trace twice.
        CIMProperty<?>[] propList = {new CIMProperty("Antecedent",new CIMDataType("CIM_PhysicalConnector"),getCIMObjectPathValue(pInstance, "Antecedent")),new CIMProperty("Dependent",new CIMDataType("CIM_NetworkPort"),getCIMObjectPathValue(pInstance, "Dependent"))};
       
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {new CIMProperty("Antecedent",new CIMDataType("CIM_PhysicalConnector"),getCIMObjectPathValue(pInstance, "Antecedent")),new CIMProperty("Dependent",new CIMDataType("CIM_NetworkPort"),getCIMObjectPathValue(pInstance, "Dependent"))};    
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the original path except its keys, which are replaced by the
        // converted references so that the path and the properties agree.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

        // The instance derived with the new path replaces the one handed to the constructor; until
        // this call, the converted values are not stored anywhere.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ){
            // Values that are already typed references are returned as they are; only other values
            // go through the String parse below.
            if(property.getValue() instanceof CIMObjectPath){
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else{ 
                try{
                    // A non-String value makes this cast throw; that and any parse failure are
                    // caught and printed and leave the result null, which is also the result for a
                    // missing property.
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
