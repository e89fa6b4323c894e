/*
 * Wraps a CIM instance whose handled properties are two reference keys, Antecedent to a
 * CIM_ProtocolEndpoint and Dependent to a CIM_NextHopRoute. For a client whose string form
 * contains "WSManClient", the constructor runs typeConversion, which turns string values into
 * CIMObjectPath objects and builds a fresh object path keyed in mKeys order. Any other client's
 * instance is stored untouched. Getters cast what the inherited mCimInstance holds, and setters
 * reject null before calling setPropertyValue.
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

public class RouteUsesEndpoint extends CIMBase implements CIM_RouteUsesEndpoint{

	// -------------------------------------------------------------------------
	// Static members.
	// -------------------------------------------------------------------------

	private static final String mClassVersion = "2.7.0";
	
	// These should always match the key properties defined in the CIM
	// class definition mof.
	private static final String[] mKeys =
		{
			"Antecedent",
			"Dependent"
		};

	// -------------------------------------------------------------------------
	// Members.
	// -------------------------------------------------------------------------

	private static final String
		CPN_ANTECEDENT = "Antecedent",
		CPN_DEPENDENT = "Dependent";

	// -------------------------------------------------------------------------
	// Public constructor.
	// -------------------------------------------------------------------------

	public RouteUsesEndpoint(WBEMClient pWBEMClient,
		CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only the client's toString is checked. An instance from any other client keeps its
		// values as received, so its references must already be CIMObjectPath objects for
		// getAntecedent and getDependent to cast them.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
	}

	// -------------------------------------------------------------------------
	// Overriding abstract methods from base class.
	// -------------------------------------------------------------------------
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		// The static array is returned, not copied; its Antecedent-then-Dependent order matches
		// keyProperties in typeConversion.
		return mKeys;
	}
	
	// -------------------------------------------------------------------------
	// Overriding setter and getter methods for properties.
	// -------------------------------------------------------------------------
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		if(pAntecedent==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_ANTECEDENT,
			new CIMDataType("CIM_ProtocolEndpoint"),
			pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)
			mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException
	{
		if(pDependent==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
				CPN_DEPENDENT,
				new CIMDataType("CIM_NextHopRoute"),
				pDependent);
	}

	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)
			mCimInstance.getPropertyValue(CPN_DEPENDENT);
		
	}

	public void initialize(ProviderHandle pProviderHandle)
			throws WBEMException {
	}

	
	/**
	 * Performs type conversion for following:<br>
	 * 1. All CIMObjectPath property values to the correct type.<br>
	 * 2. The objectPath's property ordering to ensure equality matches the order in the mof.<br>
	 * 3. The overridden properties ordering to ensure equality matches the order in the mof.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void typeConversion(CIMInstance pInstance){		
		// Raw CIMProperty types let the path values in without a generic check, which is why
		// unchecked and rawtypes warnings are suppressed. A value the reader could not convert
		// goes in as null.
		CIMProperty properties[] = new CIMProperty[]{
				new CIMProperty(CPN_ANTECEDENT, 
						new CIMDataType("CIM_ProtocolEndpoint"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, 
						new CIMDataType("CIM_NextHopRoute"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT))		
				};
		CIMInstance tempInst = pInstance.deriveInstance(properties);
		
		// Each key is fetched and parsed once more here, giving path objects separate from those
		// in tempInst. A failed parse prints a second stack trace and leaves that key null in the
		// path.
		CIMProperty keyProperties[] = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, 
						new CIMDataType("CIM_ProtocolEndpoint"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, 
						new CIMDataType("CIM_NextHopRoute"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path keeps scheme, host, port, namespace, class name and XML schema name
		// from the incoming path and replaces only its keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
				op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(),
				keyProperties, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property){
			// A CIMObjectPath value passes through. Otherwise the value is cast to String and
			// parsed, and a value of another type throws ClassCastException inside the try.
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th){
					// Any Throwable from the cast or parse is printed to standard error and
					// swallowed, so the caller gets null and cannot tell a bad value from a
					// missing property.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
}
