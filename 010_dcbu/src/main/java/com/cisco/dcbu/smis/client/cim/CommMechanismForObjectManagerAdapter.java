/*
 * Wraps a CIM association instance that links an object manager adapter, the Antecedent, to an
 * object manager communication mechanism, the Dependent, and exposes both ends as CIMObjectPath
 * getters and setters. The constructor stores the instance directly unless the client's string
 * form contains "WSManClient". In that case typeConversion replaces both reference properties, and
 * the key values of the instance's object path, with parsed CIMObjectPath values first.
 * getCIMObjectPathValue produces each of those values, returning the existing path, a path parsed
 * from a String, or null.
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

public class CommMechanismForObjectManagerAdapter extends CIMBase implements
                CIM_CommMechanismForObjectManagerAdapter
{

    private static final String mClassVersion = "2.8.0";
    /**
     * The two reference names are the whole key, and typeConversion places the same pair into the
     * rebuilt object path.
     */
    private static final String mKeys[] = { "Antecedent", "Dependent" };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    

    
    public CommMechanismForObjectManagerAdapter(WBEMClient pWBEMClient,
                    CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // Only clients whose toString includes this text get their instance converted; for every
        // other client the references are kept in whatever type they arrived in.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
            setCIMInstance(pCIMInstance);        
    }
    
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        // Null is refused up front, so a failed call leaves the existing reference untouched.
        if(pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        // The reference type for this end is CIM_ObjectManagerAdapter.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
                        "CIM_ObjectManagerAdapter"), pAntecedent);    
    }

    @Override
    public CIMObjectPath getAntecedent()
    {
        // This cast succeeds when the stored value is a CIMObjectPath or null, as typeConversion
        // guarantees for converted instances.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if(pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        // The Dependent end refers to CIM_ObjectManagerCommunicationMechanism.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType(
                        "CIM_ObjectManagerCommunicationMechanism"), pDependent);    
    }

    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Nothing to initialize.
    }

    /*
     * Data type conversion, because the data type read from CIM provider will be string, hence convert to CIM object path type
     */    
    private void typeConversion(CIMInstance pInstance)
    {
        // The converted values go into new reference-typed properties of the same names, and
        // deriveInstance overlays them on the received instance.
        CIMProperty<?> attrArray[] = {
                        new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManagerAdapter"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                        new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_ObjectManagerCommunicationMechanism"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        CIMInstance tempInst = pInstance.deriveInstance(attrArray);

        // The object path gets its own key array, whose values are converted again from the
        // received instance rather than shared with the property array.
        CIMProperty<?> keyAttArray[] = {
                new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManagerAdapter"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_ObjectManagerCommunicationMechanism"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))                
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything but the keys is carried over from the original path: scheme, host, port,
        // namespace, class name and schema name.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyAttArray, op.getXmlSchemaName());

        // Deriving from the already-converted instance means the stored copy has both the new
        // properties and the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));                
    }

    /*
     * Common method to create a cim object path from property value, as input it would be the CIM instance 
     * and property name, return the property value in the type of CIM Object Path.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        // With no such property on the instance, the method returns null.
        if(null != property)
        {
            // A value that is already a path is returned as is, without being parsed.
            if(((property.getValue()) instanceof CIMObjectPath))
                propertyValue = (CIMObjectPath)property.getValue();
            else
            {
                // A non-String value throws on the cast and an unparseable string throws in the
                // constructor; either way the catch prints the trace and null is returned.
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }                
            }
        }
        
        return propertyValue;
    }

}
