/*
 * Wraps one association instance linking a route calculation service to an IP route, with both
 * ends held as object-path references. The constructor checks the client's toString: if it
 * contains "WSManClient", typeConversion parses each reference and rebuilds the instance and its
 * key path, otherwise the instance is stored as given. Setters reject null and write through
 * setPropertyValue with a reference type naming the target class. Getters read straight from
 * mCimInstance, so they expect stored values to be CIMObjectPath objects.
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

public class CalculatedRoutes extends CIMBase implements CIM_CalculatedRoutes
{
	private static final String mClassVersion = "2.7.0";
	/**
	 * Holds the same two names as the constants below; getKeyPropertyNames returns this array
	 * itself.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public CalculatedRoutes(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
	   	// The client type is recognised only through its toString text, so a client whose string
	   	// lacks "WSManClient" gets no conversion.
	   	if (pWBEMClient.toString().contains("WSManClient"))
		{
	   		// Type conversion is needed. 
			typeConversion(pCIMInstance);
		}
	   	else
		{
	   		// Type conversion is not needed
			setCIMInstance(pCIMInstance);	
		}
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
		if (pAntecedent == null)
			throw (new IllegalArgumentException());
		
		// A CIMDataType built from a class name is a reference type, so the property is typed as a
		// reference to CIM_RouteCalculationService.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RouteCalculationService"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent()
	{
		// The cast throws ClassCastException if the stored value is not a CIMObjectPath, such as a
		// string.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null)
			throw (new IllegalArgumentException());
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_IPRoute"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
    /**
     * Empty body: calling it changes nothing.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
 	/**
 	 * Derives a new instance of this class where type conversion is carried out
 	 * for all properties from their string form to their actual CIMDataTypes. 
 	 * 
 	 * @param pInstance The instance to convert.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Both properties are replaced with parsed references; a value that cannot be parsed
		// becomes null here rather than stopping construction.
		CIMProperty<?> propList[] = 
		{
			// Copy properties with type conversion. 
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_IPRoute"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		};	
		
		// Derive a new instance with type conversion applied for all properties now. 
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Finally add the keys to this worker instance. 
		CIMProperty<?> keyProps[] = 
			{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_IPRoute"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			};
		
		// Add the keys to the worker object path. 
		CIMObjectPath op = pInstance.getObjectPath();
		// Rebuilds the path from the original scheme, host, port, namespace, class name and schema
		// name, so only its keys change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The stored instance carries both the converted properties and the rebuilt key path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		// Returns null when the property is absent; a value that is already a CIMObjectPath is
		// used as is.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{
					// A value of any other type fails this cast; that failure and any parse error
					// are caught, printed and leave the result null. Because typeConversion calls
					// this twice per key, a bad value is printed twice.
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
