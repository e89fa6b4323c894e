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
 * Wraps an association linking a CIM_LANSegment (Collection) to a CIM_LANEndpoint (Member); both
 * keys are object paths.
 */
public class InSegment extends CIMBase implements CIM_InSegment 
{
	//	Version string for this CIM class 

	private static final String mClassVersion 	= "2.7.0";	
	
	//	List of all qualifying key property names for this CIM class
	
	private static final String[] mKeys =  {
											"Collection",
											"Member" }; 
	
	//	Define all property names for this CIM class
	
	private static final String CPN_COLLECTION 	= "Collection";
	private static final String CPN_MEMBER 		= "Member";

	
	//	Constructors:
	public InSegment(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// For a client whose toString names WSManClient, properties and keys are rebuilt as typed
		// values before being stored; any other client's instance is stored as given.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
	
	//	Inherited Method implementations:
	@Override	
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * Returns the qualifying key property name(s) for this CIM class.
	 * 
	 * @return 	The array of string name(s) of the key properties
	 */	
	@Override	
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array, so changing its elements changes the key names seen by
		// every instance.
		return mKeys;
	}
	
	//	Property accessor methods:

	@Override
	public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException
	{
	   	// Null is rejected, so a property cannot be cleared through a setter.
	   	if(pCollection == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_LANSegment"), pCollection);
	}

	@Override
	public CIMObjectPath getCollection()
	{
	   	// Null when the instance has no Collection value; the cast throws if the stored value is
	   	// not an object path.
	   	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
	}

	@Override
	public void setMember(CIMObjectPath pMember) throws IllegalArgumentException
	{
	   	if(pMember == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_LANEndpoint"), pMember);
	}

	@Override
	public CIMObjectPath getMember()
	{
	   	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
	}

	//	Provider support methods:
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException
	{
	}


	//	Rebuilds the instance with typed property values and typed key properties
	private void typeConversion(CIMInstance pInstance)
	{
		// Both references are typed twice, here for the instance and below for the path keys, so
		// the instance and its path hold the same parsed values.
		@SuppressWarnings("unchecked")
		CIMProperty<?> propList[] = new CIMProperty[] {
				new CIMProperty(	CPN_COLLECTION, new CIMDataType("CIM_LANSegment"),
						getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty(	CPN_MEMBER, new CIMDataType("CIM_LANEndpoint"),
						getCIMObjectPathValue(pInstance, CPN_MEMBER))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(	CPN_COLLECTION, new CIMDataType("CIM_LANSegment"),
						getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
						new CIMProperty(	CPN_MEMBER, new CIMDataType("CIM_LANEndpoint"),
								getCIMObjectPathValue(pInstance, CPN_MEMBER))};
		// The new path keeps the source's scheme, host, port, namespace and class name and only
		// swaps in the typed keys.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(), 
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		//Derive the instance with object path
		CIMInstance instance = tempInst.deriveInstance(derivedOP);
		
		//Update the CIM Instance in CIM Base.
		setCIMInstance(instance);	
	}
	
	/**
	 * Returns null when the property is absent or its value does not parse as an object path; the
	 * failure is printed, not thrown, so construction still succeeds with a null reference.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,String pPropName)
	{
    	CIMObjectPath propertyValue = null;
    	@SuppressWarnings("unchecked")
		CIMProperty<CIMObjectPath> p = (CIMProperty<CIMObjectPath>) 
				pInstance.getProperty(pPropName);
    	if (null != p )
    		if (p.getValue() instanceof CIMObjectPath)
    			propertyValue = p.getValue();
    		else
    		{
    			try {
					// A value that is neither an object path nor a String makes this cast throw,
					// which lands in the same catch.
					String strValue = (String) (Object) p.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
    		}
		return propertyValue;
	}

}
