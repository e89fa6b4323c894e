/*
 * Wraps a CIM association instance that links a CIM_LogicalPort reference (Antecedent) to a
 * CIM_ProtocolEndpoint reference (Dependent), and reads and writes both through typed accessors.
 * Construction branches on the client: if its toString contains WSManClient, typeConversion
 * rebuilds the instance, otherwise the instance is kept unchanged. typeConversion calls
 * getCIMObjectPathValue for each reference, then derives an instance whose properties and
 * object-path keys hold the same converted CIMObjectPath values.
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

public class PortImplementsEndpoint
    extends CIMBase
    implements CIM_PortImplementsEndpoint
{
    private static final String mClassVersion = "2.10.0";
    private static final String[]  mKeys = new String [] { "Antecedent", "Dependent" };
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public PortImplementsEndpoint(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
    {
        super(pWBEMClient,pCIMInstance);
        // The check is a substring match on the client's text form; every other client stores the
        // instance without any conversion.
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
        // Null is refused with IllegalArgumentException, so the Antecedent reference cannot be
        // unset through this method.
        if(pAntecedent == null)
            throw new IllegalArgumentException();
        else
        {
            setPropertyValue("Antecedent", new CIMDataType("CIM_LogicalPort"), pAntecedent);
            return;
        }
    }

    public CIMObjectPath getAntecedent()
    {
        // Casts whatever the held instance stores; a value of another type makes this throw
        // ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue("Antecedent");
    }

    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if(pDependent == null)
            throw new IllegalArgumentException();
        else
        {
            setPropertyValue("Dependent", new CIMDataType("CIM_ProtocolEndpoint"), pDependent);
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
        // getCIMObjectPathValue runs once per property here and once more for keyProps, so a bad
        // value is parsed, and reported, twice and ends up null in both places.
        CIMProperty<?>[] propList = {new CIMProperty("Antecedent",new CIMDataType("CIM_LogicalPort"),getCIMObjectPathValue(pInstance, "Antecedent")),new CIMProperty("Dependent",new CIMDataType("CIM_ProtocolEndpoint"),getCIMObjectPathValue(pInstance, "Dependent"))};
       
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {new CIMProperty("Antecedent",new CIMDataType("CIM_LogicalPort"),getCIMObjectPathValue(pInstance, "Antecedent")),new CIMProperty("Dependent",new CIMDataType("CIM_ProtocolEndpoint"),getCIMObjectPathValue(pInstance, "Dependent"))};    
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the original path;
        // only the key list is swapped for the converted references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

        // Deriving from tempInst keeps the converted properties and attaches the rebuilt path; the
        // result becomes the instance this wrapper holds.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ){
            // A value that is already a CIMObjectPath is used as it is, with no parsing.
            if(property.getValue() instanceof CIMObjectPath){
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else{ 
                try{
                    // Anything that is not a String fails this cast; the throwable is caught with
                    // any parse error and printed, and null is returned, as it is when the
                    // property is absent.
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
