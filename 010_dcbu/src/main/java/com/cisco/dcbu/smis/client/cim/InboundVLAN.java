/*
 * Wraps a CIM instance that links a VLAN reference (Antecedent) to a switch-port reference
 * (Dependent), with two Boolean flags, Tagged and Default, behind typed getters and setters. The
 * constructor picks the path. For a client whose string form contains "WSManClient", it runs
 * typeConversion, which turns string-valued properties into object paths and Booleans and rebuilds
 * the instance and its key path before storing it. Any other client's instance is stored as
 * delivered. The getters read mCimInstance and cast, so they rely on the stored values already
 * being typed.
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

public class InboundVLAN extends CIMBase implements CIM_InboundVLAN 
{
	//	Version string for this CIM class 

	private static final String mClassVersion 	= "2.8.0";	
	
	//	List of all qualifying key property names for this CIM class
	
	private static final String[] mKeys =  {
											"Antecedent",
											"Dependent" }; 
	
	//	Define all property names for this CIM class
	
	private static final String CPN_ANTECEDENT 	= "Antecedent";
	private static final String CPN_DEPENDENT 	= "Dependent";
	/**
	 * Tagged and Default are plain properties, not keys, so typeConversion converts their values
	 * but leaves them out of the rebuilt object path.
	 */
	private static final String CPN_TAGGED 		= "Tagged";
	private static final String CPN_DEFAULT 	= "Default";

	
	//	Constructors:
	public InboundVLAN(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by its toString text; a client whose text lacks
		// "WSManClient" keeps the instance's values exactly as delivered.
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
		return mKeys;
	}
	
	//	Property accessor methods:

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
	   	// Null is rejected before any write, so these setters can never clear a property; the same
	   	// check guards all four setters.
	   	if(pAntecedent == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent()
	{
	   	// The cast holds when the stored value is a CIMObjectPath; after typeConversion it is one,
	   	// or null when the source property was missing or could not be turned into a path.
	   	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
	   	if(pDependent == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent()
	{
	   	return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setTagged(Boolean pTagged) throws IllegalArgumentException
	{
	   	if(pTagged == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_TAGGED, CIMDataType.BOOLEAN_T, pTagged);
	}

	@Override
	public Boolean getTagged()
	{
	   	return (Boolean) mCimInstance.getPropertyValue(CPN_TAGGED);
	}

	@Override
	public void setDefault(Boolean pDefault) throws IllegalArgumentException
	{
	   	if(pDefault == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_DEFAULT, CIMDataType.BOOLEAN_T, pDefault);
	}

	@Override
	public Boolean getDefault()
	{
	   	return (Boolean) mCimInstance.getPropertyValue(CPN_DEFAULT);
	}

//	Provider support methods:
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException
	{
		return;
	}


	//	Rebuilds the instance with typed property values and typed key properties
	private void typeConversion(CIMInstance pInstance)
	{
		// Each value comes from a helper that returns null for a missing or unreadable source, and
		// that null is still placed in the new property rather than skipped.
		@SuppressWarnings("unchecked")
		CIMProperty<?> propList[] = new CIMProperty[] {
				new CIMProperty(	CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(	CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(	CPN_TAGGED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_TAGGED)),
				new CIMProperty(	CPN_DEFAULT, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_DEFAULT)),
						};
		// The typed property values are applied first, and the rebuilt object path is attached to
		// this intermediate instance afterwards.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key references are parsed a second time rather than reused from propList; both
		// arrays keep Antecedent before Dependent, the same order as mKeys.
		@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(	CPN_ANTECEDENT, new CIMDataType("CIM_VLAN"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
						new CIMProperty(	CPN_DEPENDENT, new CIMDataType("CIM_SwitchPort"),
								getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies scheme, host, port, namespace, class name and XML schema name from the original
		// path and swaps in only the typed key properties, so the path's keys match the converted
		// property types.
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
	 * Returns the value unchanged when it is already a CIMObjectPath; otherwise it treats the
	 * value as a string and builds a path from it. A property that is absent gives null without
	 * any parsing.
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
    			// A value that is neither a path nor a string fails the cast, and a string the
    			// constructor rejects also throws; both are printed and swallowed, so the result
    			// stays null.
    			try {
					String strValue = (String) (Object) p.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
    		}
		return propertyValue;
	}
	
	/**
	 * Same shape as getCIMObjectPathValue but for the Boolean flags; a value that is already a
	 * Boolean passes through unchanged.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,String pPropName)
	{
    	Boolean propertyValue = null;
    	@SuppressWarnings("unchecked")
		CIMProperty<Boolean> p = (CIMProperty<Boolean>) 
				pInstance.getProperty(pPropName);
    	if (null != p )
    		if (p.getValue() instanceof Boolean)
    			propertyValue = p.getValue();
    		else
    		{
    			// A non-string value such as a number fails this cast and leaves null, unlike a
    			// malformed string, which yields false.
    			try {
					String strValue = (String) (Object) p.getValue();
					// Only "true" in any letter case gives true; "TRUE" gives true, while "yes" or
					// "1" give false, so a malformed flag reads as false, not null. A null value
					// gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
    		}
		return propertyValue;	}

}
