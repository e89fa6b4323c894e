/*
 * Wraps a CIM association whose Antecedent references a CIM_VLAN and whose Dependent references a
 * CIM_TransparentBridgingService; both references are the key. The constructor stores the given
 * instance directly, or, when the client's toString contains "WSManClient", runs typeConversion to
 * turn the references into CIMObjectPath values and rebuild the object path from them. The getters
 * cast values read from the stored instance.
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

/**
 * Type: Association
 * 
 * An association linking TransparentBridgingService to the VLAN with which it is associated. 
 */
public class RelatedTransparentBridgingService extends CIMBase implements CIM_RelatedTransparentBridgingService
{
    // Class Version and Key Properties
    private static final String          mClassVersion   = "2.8.0";
    private static final String          CPN_ANTECEDENT  = "Antecedent";
    private static final String          CPN_DEPENDENT   = "Dependent";
    /**
     * Both properties are keys, so the property list and key list in typeConversion name the same
     * two entries.
     */
    private static final String[]        mKeys           = {CPN_ANTECEDENT, CPN_DEPENDENT};


    public RelatedTransparentBridgingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // A client whose string form lacks "WSManClient" keeps the instance untouched, so
        // references held as strings would make the getters fail their casts.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }


    /*
     * Start of property setter and getter methods.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }


    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself, so callers must not modify it.
        return mKeys;
    }


    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        // The Antecedent is the VLAN and the Dependent the bridging service; null is rejected
        // before anything is stored.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"), pAntecedent);
    }


    public CIMObjectPath getAntecedent()
    {
        // Gives null when the property is absent and throws ClassCastException when the value is
        // not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }


    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();
        // The bridging service reference goes in Dependent here.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_TransparentBridgingService"), pDependent);
    }


    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }


    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Implement any initialization code here.
    }

    /**
     * Retypes both references, re-keys the object path with them and stores the result through
     * setCIMInstance. Example: an Antecedent held as a string path is parsed into a CIMObjectPath
     * typed as a CIM_VLAN reference; a missing or unparsable one is carried as null.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = {
        		new CIMProperty<Object>(
    	    		CPN_ANTECEDENT,
	        		new CIMDataType("CIM_VLAN"),
	        		getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)
        		),
        		new CIMProperty<Object>(
    	    		CPN_DEPENDENT,
	        		new CIMDataType("CIM_TransparentBridgingService"),
	        		getCIMObjectPathValue(pInstance, CPN_DEPENDENT)
        		)
        };

        // deriveInstance returns a new instance, leaving pInstance unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The helpers run again for the keys, so a bad value is parsed, and its failure printed,
        // twice.
        CIMProperty<?>[] keyProps = {
        		new CIMProperty<Object>(
    	    		CPN_ANTECEDENT,
	        		new CIMDataType("CIM_VLAN"),
	        		getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)
        		),
        		new CIMProperty<Object>(
    	    		CPN_DEPENDENT,
	        		new CIMDataType("CIM_TransparentBridgingService"),
	        		getCIMObjectPathValue(pInstance, CPN_DEPENDENT)
        		)
			};
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys differ from the incoming path; the other parts are copied.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A CIMObjectPath value passes through; a String is parsed into a path; a missing property, a
     * non-String value or an unparsable string gives null, with any failure caught and printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof CIMObjectPath)
    			propertyValue = (CIMObjectPath) property.getValue();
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
