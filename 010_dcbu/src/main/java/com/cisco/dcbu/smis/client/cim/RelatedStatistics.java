/*
 * Wraps a CIM association between two CIM_StatisticalInformation objects, the Stats and
 * RelatedStats references, which are also its only key properties. The constructor stores the
 * given instance directly, or, when the client's toString contains "WSManClient", runs
 * typeConversion to turn both references into CIMObjectPath values and rebuild the object path
 * from them. The getters cast values read from the stored instance.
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
 * Defines the relationship between a StatisticalInformation object and the related StatisticalInformation objects.
 */
public class RelatedStatistics extends CIMBase implements CIM_RelatedStatistics
{
    // Class Version and Key Properties
    private static final String          mClassVersion   = "2.6.0";
    private static final String          CPN_STATS        = "Stats";
    private static final String          CPN_RELATEDSTATS = "RelatedStats";
    /**
     * Both properties of the class are keys, so typeConversion's property list and key list name
     * the same two entries.
     */
    private static final String[]        mKeys           = {CPN_STATS, CPN_RELATEDSTATS};
 

    public RelatedStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // A client whose string form lacks "WSManClient" keeps the instance untouched, so a
        // reference held as a string would make getStats or getRelatedStats fail their casts.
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


    public void setStats(CIMObjectPath pStats) throws IllegalArgumentException
    {
        if (pStats == null)
            throw new IllegalArgumentException();
        // Null is rejected before anything is stored; the reference is typed as
        // CIM_StatisticalInformation.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_StatisticalInformation"), pStats);
    }


    public CIMObjectPath getStats()
    {
        // Gives null when the property is absent and throws ClassCastException when the value is
        // not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
    }


    public void setRelatedStats(CIMObjectPath pRelatedStats) throws IllegalArgumentException
    {
        if (pRelatedStats == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_StatisticalInformation"), pRelatedStats);
    }


    public CIMObjectPath getRelatedStats()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
    }


    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Implement any initialization code here.
    }
    
    /**
     * Retypes both references, re-keys the object path with them and stores the result through
     * setCIMInstance. A reference that is missing or fails to parse is carried as null in both the
     * instance and the path.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = {
        		new CIMProperty<Object>(
    	    		CPN_STATS,
	        		new CIMDataType("CIM_StatisticalInformation"),
	        		getCIMObjectPathValue(pInstance, CPN_STATS)
        		),
        		new CIMProperty<Object>(
    	    		CPN_RELATEDSTATS,
	        		new CIMDataType("CIM_StatisticalInformation"),
	        		getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)
        		)
        };

        // deriveInstance returns a new instance, leaving pInstance unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Each helper runs again for the keys, so a bad value is parsed, and its failure printed,
        // twice.
        CIMProperty<?>[] keyProps = {
        		new CIMProperty<Object>(
    	    		CPN_STATS,
	        		new CIMDataType("CIM_StatisticalInformation"),
	        		getCIMObjectPathValue(pInstance, CPN_STATS)
        		),
        		new CIMProperty<Object>(
    	    		CPN_RELATEDSTATS,
	        		new CIMDataType("CIM_StatisticalInformation"),
	        		getCIMObjectPathValue(pInstance, CPN_RELATEDSTATS)
        		)
			};
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys differ from the incoming path; scheme, host, port, namespace, class name
        // and XML schema name are copied.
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
