package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class ServiceAgreement represents the SMI-S extrinsic class PRS_ServiceAgreement.
 * This is an association used to track creation of PRS_Agreement for each PRS_ServiceIncident.
 * PRS_ServiceAgreement Version 2.6.0.
 */
public class ServiceAgreement
               extends CIMBase
               implements PRS_ServiceAgreement 
{
    private static final String mClassVersion = "2.6.0";
        /**
         * These key names must stay equal to CPN_ANTECEDENT and CPN_DEPENDENT, because
         * typeConversion builds the object path keys from those constants.
         */
        private static final String[] mKeys = {
        "Antecedent",
        "Dependent",
    };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    
    /**
     * Constructor that will be used at provider level.
     * 
     * @param pWBEMClient
     *            WBEMClient passed in by client at create/enum time.
     * @param pCIMInstance
     *            CIMInstance passed in by client at
     *            create/enum time.
     */
    public ServiceAgreement(WBEMClient pWBEMClient,
                                CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);
        
        // The client type is recognised only by its toString() containing "WSManClient". Over
        // WS-Man the reference properties are expected as strings and are rebuilt as CIMObjectPath
        // values; an instance from any other client is kept exactly as given.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }
    
    
    /**
     * Method to get the class version of this instance.
     * 
     * @return String indicating the version of the class. It will be in the format
     *         of ###.###.###.
     */
    public String getClassVersion() 
    {
        return mClassVersion;
    }
    
    
    /**
     * @return Key property names for this class.  Subclasses of this class should 
     *         override this method and include only their key property names.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }


    /**
     * Sets the value for the 'Antecedent' CIM property.
     * 
     * @param pAntecedent
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException 
    {
        // Null is refused here, yet an instance built by typeConversion can still hold a null
        // reference when a value was absent or failed to parse.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ANTECEDENT, 
                         new CIMDataType("PRS_ServiceIncident"), 
                         pAntecedent);
    }
    
    
      
    /**
     * Gets the Antecedent CIM property, and returns the value.
     * 
     * @return pAntecedent, the value returned for the 'Antecedent' property.
     */
    public CIMObjectPath getAntecedent() 
    {
        // Returns null when the property is unset; a value that is not a CIMObjectPath makes this
        // cast throw ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }


    /**
     * Sets the value for the 'Dependent' CIM property.
     * 
     * @param pDependent
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException 
    {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_DEPENDENT, 
                         new CIMDataType("PRS_Agreement"), 
                         pDependent);
    }
    
    
      
    /**
     * Gets the Dependent CIM property, and returns the value.
     * 
     * @return pDependent, the value returned for the 'Dependent' property.
     */
    public CIMObjectPath getDependent() 
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    
    /**
     * Default implementation for initializing the instance.
     * 
     * @param pProviderHandle
     *            The provider handle.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException 
    {
    }
    
    
    /**
     * Method for converting properties.
     * This will only be used for WSMAN.
     * 
     * @param pInstance
     *            Instance with string properties to convert.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // The reference class names here, PRS_ServiceIncident and PRS_Agreement, must match those
        // used in the setters.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_ServiceIncident"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Agreement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys are converted again, so the object path carries parsed references equal to the
        // converted properties rather than the raw strings.
        CIMProperty<?>[] keyProps = {       
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("PRS_ServiceIncident"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("PRS_Agreement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; scheme, host, port, namespace, class name and schema come from the
        // incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    
    /**
     * Returns the value as a CIMObjectPath, parsing it from a String when needed. Any failure in
     * the cast or parse is printed to standard error and gives null, so callers cannot tell an
     * absent property from a bad one.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);                    
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
