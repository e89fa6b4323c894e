/*
 * Wraps a CIM association instance whose two reference properties, Antecedent and Dependent, link
 * an object manager to a communication mechanism, and exposes them through typed getters and
 * setters. The constructor decides how the instance is stored. For a client whose string form
 * contains "WSManClient", it first runs typeConversion, which turns both references into
 * CIMObjectPath values, in the properties and in the object path keys alike. Any other client's
 * instance is stored unchanged. getCIMObjectPathValue converts one property at a time, and the
 * getters rely on its result by casting the stored values to CIMObjectPath.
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

public class CommMechanismForManager extends CIMBase implements
                CIM_CommMechanismForManager
{

    private static final String mClassVersion = "2.6.0";
    /**
     * Both references together form the key, and typeConversion rebuilds the same two names as
     * object path keys.
     */
    private static final String mKeys[] = { "Antecedent", "Dependent" };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    

    
    public CommMechanismForManager(WBEMClient pWBEMClient,
                    CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The test goes by the client's toString text, so a client of any other kind passes its
        // instance through as received, with no conversion.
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
        // A null reference is rejected before the instance is touched, so the stored value stays
        // as it was.
        if(pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        // The data type names the referenced class, CIM_ObjectManager, for the Antecedent end of
        // the association.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
                        "CIM_ObjectManager"), pAntecedent);    
    }

    @Override
    public CIMObjectPath getAntecedent()
    {
        // The cast expects a CIMObjectPath or null; after conversion, null stands for a reference
        // that was missing or could not be parsed.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if(pDependent == null)
        {
            throw new IllegalArgumentException();
        }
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
        // Each entry keeps its property name but carries a reference type and the converted path,
        // and deriveInstance puts these in place of the same-named properties of the received
        // instance.
        CIMProperty<?> attrArray[] = {
                        new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManager"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                        new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_ObjectManagerCommunicationMechanism"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        CIMInstance tempInst = pInstance.deriveInstance(attrArray);
        
        // A second array is built for the object path keys, and each value is converted again from
        // the original instance.
        CIMProperty<?> keyAttArray[] = {
                new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManager"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_ObjectManagerCommunicationMechanism"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path copies scheme, host, port, namespace, class name and schema name from the
        // old one, so only the key values change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyAttArray, op.getXmlSchemaName());

        // The stored instance carries both the converted properties and the rebuilt path.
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
        
        // A property that is absent gives null rather than an error.
        if(null != property)
        {
            if(((property.getValue()) instanceof CIMObjectPath))
                propertyValue = (CIMObjectPath)property.getValue();
            else
            {
                // A value that is neither a path nor a String fails the cast. That failure, like a
                // string the parser rejects, lands in the catch, which prints the stack trace and
                // leaves the result null.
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
