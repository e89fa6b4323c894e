/*
 * Wraps a CIM instance whose two keys, Stats and RelatedStats, are object-path references, and
 * exposes typed accessors for them plus a Description string. Setters refuse null and pass a
 * reference type named after the target class. For a client whose toString contains WSManClient,
 * the constructor rebuilds the instance so both references become CIMObjectPath values and become
 * the keys of a new object path. Otherwise the instance is stored unchanged.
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
CIM_J2eeJDBCNonpooledConnections implementation
*/
public class J2eeJDBCNonpooledConnections extends CIMBase implements CIM_J2eeJDBCNonpooledConnections {
	
	private static final String mClassVersion = "2.8.0";						
	/**
	 * Order matches the key list that typeConversion builds into the rebuilt object path.
	 */
	private static final String[] mKeys = {"Stats","RelatedStats"};						
	
	private static final String CPN_STATS = "Stats";
	private static final String CPN_RELATEDSTATS = "RelatedStats";
	private static final String CPN_DESCRIPTION = "Description";
	
	public J2eeJDBCNonpooledConnections(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		super(pWBEMClient,pCIMInstance);
		
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else			
			setCIMInstance(pCIMInstance);
	}
	
	
@Override public String getClassVersion()
{
	return mClassVersion;
}
	
@Override public String[] getKeyPropertyNames()
{
	return mKeys;
}
	
public void setStats(CIMObjectPath pStats) throws IllegalArgumentException 
{
	if(pStats == null) {
		throw new IllegalArgumentException();
	}
	// The reference type names the class the path is expected to point to, and differs between the
	// two key properties.
	setPropertyValue(CPN_STATS, new CIMDataType("CIM_J2eeJDBCStats"), pStats);
	}

public CIMObjectPath getStats()
{
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
}
	
public void setRelatedStats(CIMObjectPath pRelatedStats) throws IllegalArgumentException 
{
	if(pRelatedStats == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeConnectionStats"), pRelatedStats);
	}

public CIMObjectPath getRelatedStats()
{
	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
}
	
public void setDescription(String pDescription) throws IllegalArgumentException 
{
	if(pDescription == null) {
		throw new IllegalArgumentException();
	}
	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

public String getDescription()
{
	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
}
	


public void initialize(ProviderHandle pHandle) throws WBEMException
{
}

private void typeConversion(CIMInstance pInstance)
{//Use to convert property value types in case of WSMAN clients.
    
	// Description is not converted and keeps whatever value the incoming instance holds.
	CIMProperty<?>[] propList = {
	new CIMProperty<CIMObjectPath>(CPN_STATS,new CIMDataType("CIM_J2eeJDBCStats"),getCIMObjectPathValue(pInstance,CPN_STATS)),
	new CIMProperty<CIMObjectPath>(CPN_RELATEDSTATS,new CIMDataType("CIM_J2eeConnectionStats"),getCIMObjectPathValue(pInstance,CPN_RELATEDSTATS))
	};
	
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Both key values are recomputed with the same helper, so each key equals the converted
		// property value. A key that fails to convert is null in both places.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType("CIM_J2eeJDBCStats"), getCIMObjectPathValue(pInstance,CPN_STATS)),
			new CIMProperty<CIMObjectPath>(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeConnectionStats"), getCIMObjectPathValue(pInstance,CPN_RELATEDSTATS))
		};
	    
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
            keyProps, 
            op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
}

private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
{
	CIMObjectPath propertyValue = null;	
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if (null != property)
	{
		if (property.getValue() instanceof CIMObjectPath)
			propertyValue = (CIMObjectPath) property.getValue();
		else
			try {
				// Non-path values are cast to String and passed to the CIMObjectPath string
				// constructor. A non-String value, or a string the constructor rejects, is caught
				// and yields null.
				String strValue = (String) property.getValue();
				propertyValue = new CIMObjectPath(strValue);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
	return propertyValue;
}

}
