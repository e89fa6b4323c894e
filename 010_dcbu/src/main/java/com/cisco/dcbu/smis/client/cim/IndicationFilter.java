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
 * Wraps an indication filter identified by four string keys: SystemCreationClassName, SystemName,
 * CreationClassName and Name.
 */
public class IndicationFilter extends CIMBase implements CIM_IndicationFilter 
{
	//	Version string for this CIM class 

	private static final String mClassVersion 	= "2.12.0";	
	
	//	List of all qualifying key property names for this CIM class
	
	private static final String[] mKeys =  {
											"SystemCreationClassName",
											"SystemName",
											"CreationClassName",
											"Name" }; 
	
	//	Define all property names for this CIM class
	
	private static final String CPN_SYSTEMCREATIONCLASSNAME 	= "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME 					= "SystemName";
	private static final String CPN_CREATIONCLASSNAME 			= "CreationClassName";
	private static final String CPN_NAME 						= "Name";
	private static final String CPN_SOURCENAMESPACE 			= "SourceNamespace";
	private static final String CPN_QUERY 						= "Query";
	private static final String CPN_QUERYLANGUAGE 				= "QueryLanguage";
	private static final String CPN_INSTANCEID 					= "InstanceID";
	private static final String CPN_CAPTION 					= "Caption";
	private static final String CPN_DESCRIPTION 				= "Description";
	private static final String CPN_ELEMENTNAME 				= "ElementName";

	
	//	Constructors:
	public IndicationFilter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// For a client whose toString names WSManClient, only the object path keys are rebuilt;
		// any other client's instance is stored as given.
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
		// Returns the shared static array, so changing its elements affects every instance.
		return mKeys;
	}
	
	//	Property accessor methods:

	/** Name of creation class of the system. */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
	   	// Null is rejected but an empty string is accepted, here and in every setter below.
	   	if(pSystemCreationClassName == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName()
	{
	   	// Null when the instance has no such value; the cast throws if the stored value is not a
	   	// String.
	   	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/** Name of the system. */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
	   	if(pSystemName == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/** Creation name of the class. */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
	   	if(pCreationClassName == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/** Name of the object */
	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
	   	if(pName == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/** Source namespace of the filter. */
	@Override
	public void setSourceNamespace(String pSourceNamespace) throws IllegalArgumentException
	{
	   	if(pSourceNamespace == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_SOURCENAMESPACE, CIMDataType.STRING_T, pSourceNamespace);
	}

	@Override
	public String getSourceNamespace()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_SOURCENAMESPACE);
	}

	/** Specifies criteria for the delivery of an Indication instance. */
	@Override
	public void setQuery(String pQuery) throws IllegalArgumentException
	{
	   	if(pQuery == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	// The query text and QueryLanguage are set independently; neither setter checks the other.
	   	setPropertyValue(CPN_QUERY, CIMDataType.STRING_T, pQuery);
	}

	@Override
	public String getQuery()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_QUERY);
	}

	/** Query language used to define a query */
	@Override
	public void setQueryLanguage(String pQueryLanguage) throws IllegalArgumentException
	{
	   	if(pQueryLanguage == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_QUERYLANGUAGE, CIMDataType.STRING_T, pQueryLanguage);
	}

	@Override
	public String getQueryLanguage()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_QUERYLANGUAGE);
	}

	/** Label used to identify a specific Filter instance. */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
	   	if(pInstanceID == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
	   	if(pCaption == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
	   	if(pDescription == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/** A user-friendly name for the object. This property allows each
		instance to define a user-friendly name in addition to its key
		properties, identity data, and description information.


		Note that the name of an instance of this class is an arbitrary
		string. It may be the same as the ElementName property value, or it
		may be some other name.
	*/
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
	   	if(pElementName == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	//	Provider support methods:
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException
	{
	}


	//	Rebuilds the instance with typed key properties
	private void typeConversion(CIMInstance pInstance)
	{
		// The list is empty, so every property, including the four keys, keeps its delivered value
		// and type in the instance; only the object path gets typed keys.
		@SuppressWarnings("unchecked")
		CIMProperty<?> propList[] = new CIMProperty[] {
											};
		// The derived instance, not pInstance, is the base for the path change and is the one
		// finally stored.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are listed in the same order as mKeys, each typed as a string.
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(	CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(	CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(	CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(	CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME))
						};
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
	 * Returns the value only when it is a String; an absent property gives null, and any other
	 * type makes the cast throw, which is printed and also gives null, so that key is null in the
	 * path.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName)
	{
    	String propertyValue = null;
    	@SuppressWarnings("unchecked")
		CIMProperty<String> p = (CIMProperty<String>) 
				pInstance.getProperty(pPropName);
    	if (null != p )
    	{
			try {
				propertyValue = p.getValue();
			} catch (Throwable t) {
				t.printStackTrace();
			}
    	}
		return propertyValue;	}

}
