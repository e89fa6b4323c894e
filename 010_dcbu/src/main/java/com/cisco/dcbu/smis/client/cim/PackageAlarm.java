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
 * Wrapper for the CIM_PackageAlarm association.
 */
public class PackageAlarm extends CIMBase implements CIM_PackageAlarm {
    private static final String mClassVersion = "2.7.0";
    /**
     * These names must match CPN_ANTECEDENT and CPN_DEPENDENT, because typeConversion builds the
     * object path from exactly these two.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Wraps the given instance; property types are converted when the client
     * is a WS-Management client.
     * 
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public PackageAlarm(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
       
        // The client kind is recognised only by its toString text. Any other client keeps the
        // instance unchanged, so the getters rely on it already holding CIMObjectPath values.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of the CIM Class.
     * 
     * @return <code>String</code>
     */
    @Override
    public String getClassVersion() {
        return (mClassVersion);
    }

    /**
     * Returns the keys of the CIM Instance
     * 
     * @return <code>String[]</code>
     */
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the shared static array, the same object on every call.
        return (mKeys);
    }

    /**
     * Set the value of Antecedent property.
     * 
     * @param pAntecedent The alarm device.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Null is rejected, so a reference cannot be cleared here. getAntecedent can still return
        // null after a failed conversion.
        if (pAntecedent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AlarmDevice"), pAntecedent);
    }

    /**
     * Get the value of Antecedent property.
     * 
     * @return alarmDeviceCOP The alarm device.
     */
    @Override
    public CIMObjectPath getAntecedent() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath, for
        // example an unconverted String.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }

    /**
     * Set the value of Dependent property.
     * 
     * @param pDependent The PhysicalPackage.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalPackage"), pDependent);
    }

    /**
     * Get the value of Dependent property.
     * 
     * @return containerCOP The PhysicalPackage.
     */
    @Override
    public CIMObjectPath getDependent() {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }

    
    /**
     * Initialize the CIM Class
     * 
     * @param pHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    /**
     * Helper method to perform the type conversion
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Both references are rebuilt as typed references. One that cannot be read becomes null
        // instead of stopping construction.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_ANTECEDENT, 
                                new CIMDataType("CIM_AlarmDevice"), 
                                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT,
                                new CIMDataType("CIM_PhysicalPackage"), 
                                getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
       
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys are read again, so a String reference is parsed twice and a failure is printed
        // twice.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ANTECEDENT, 
                                new CIMDataType("CIM_AlarmDevice"), 
                                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT,
                                new CIMDataType("CIM_PhysicalPackage"), 
                                getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
        
        // Everything but the keys is carried over from the original path, so the path agrees with
        // the converted properties.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                                                     op.getHost(),
                                                     op.getPort(),
                                                     op.getNamespace(),
                                                     op.getObjectName(),
                                                     keyProps,
                                                     op.getXmlSchemaName());
        
        // Deriving from tempInst keeps the typed properties together with the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Return the <code>CIMObjectPath</code> instance of a property
     * @param pInstance
     * @param pPropName
     * @return {@link CIMObjectPath}
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A value that is already a path is returned as it is.
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is not a String makes this cast throw, and it is caught below.
                    // A null value also reaches this branch.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    // Any Throwable is printed and swallowed, so the caller sees null rather than
                    // an exception.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
