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
 * A basic representation of the CIM_TransparentBridgingStaticForwarding CIM class.
 *
 */
public class TransparentBridgingStaticForwarding extends CIMBase implements CIM_TransparentBridgingStaticForwarding
{
    private static final String mClassVersion = "2.6.0";

    /** Key property names. */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

   /** Constant property names. */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";


    /**
     * Creates a CIM_TransparentBridgingStaticForwarding wrapper class instance for an assoc-class
     * that associates a CIM_TransparentBridgingService and a CIM_StaticForwardingEntry.
     *
     * For a WS-Management client, the property values of the passed-in instance are converted to their
     * CIM types and held in an instance derived from it; for any other client the passed-in instance
     * is used directly.
     * 
     * @param pWBEMClient Handle to a WBEMClient object
     * @param pCIMInstance CIMInstance holding the CIM_TransparentBridgingStaticForwarding    CIM class contents
     */
    public TransparentBridgingStaticForwarding(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // WS-Management clients are recognized by their client object string
        if (pWBEMClient.toString().contains("WSManClient") == true)
            typeConversion(pCIMInstance);
        else
            this.setCIMInstance(pCIMInstance);
    }


    /**
     * Returns the version of the class.
     *
     * @return the string representing the version
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }   

    /**
     * Returns an array of the CIM property names that comprise the key values for the class.
     *
     * @return The array of key property names.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setAntecedent(CIMObjectPath  pAntecedent)    throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_TransparentBridgingService"), pAntecedent);
    }
    
   /**
    * A cross-referenced object associated with an object of this class.
    * @return The value of Antecedent
    */
    public CIMObjectPath getAntecedent() 
    {
        return (CIMObjectPath) (mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }

    public void setDependent(CIMObjectPath  pDependent)    throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_StaticForwardingEntry"), pDependent);
    }
    
   /**
    * A cross-referenced object associated with an object of this class.
    * @return The value of Dependent
    */
    public CIMObjectPath getDependent() 
    {
        return (CIMObjectPath) (mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }

	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
		// do nothing
		
	}
	
    /**
     * Converts property values of type String to specific lower level CIM types. Uses
     * the referenced CIMInstance to obtain the following property values:
     * <ul>
     *      <li>Antecedent</li>
     *      <li>Dependent</li>
     * </ul>
     *
     * @param pInstance CIMInstance to be used in converting property values
     */
    private void typeConversion (CIMInstance pInstance)
    {
        // Re-populate all the properties of the Instance with correctly typed data
        // since the WS-Management responses do not contain the type info.
        // And use newly built Properties and put them in to this instance.

        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_ANTECEDENT,new CIMDataType("CIM_TransparentBridgingService"), getCIMObjectPathValue (pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT,new CIMDataType("CIM_StaticForwardingEntry"), getCIMObjectPathValue (pInstance, CPN_DEPENDENT))};

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ANTECEDENT,new CIMDataType("CIM_TransparentBridgingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT,new CIMDataType("CIM_StaticForwardingEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMObjectPath      op        = pInstance.getObjectPath();
        CIMObjectPath      derivedOP = new CIMObjectPath (op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());      

        this.setCIMInstance(tempInst.deriveInstance(derivedOP));                    
    }
    
    /**
     * Returns the property value for the external model (given by 'pInstance') that is associated with the property name
     * (given by 'pPropName').
     *
     * @param pInstance Instance containing the property, whose values are converted into a CIMObjectPath class object
     * @param pPropName Name of property to be returned
     * @return CIMObjectPath representing the property value
     */
    private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // if the external model returns string representation of object path then
            // convert to a CIMObjectPath instance, otherwise just return the CIMObjectPath instance
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath)property.getValue();
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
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
