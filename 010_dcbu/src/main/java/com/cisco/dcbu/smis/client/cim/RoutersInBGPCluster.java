/*
 * Wraps a CIM instance whose two keys are references, Collection to a CIM_BGPCluster and Member to
 * a CIM_ComputerSystem, with typed getters and setters over them. When the client's toString
 * contains "WSManClient", the constructor runs typeConversion, which parses string reference
 * values into CIMObjectPath objects and rebuilds the object path keyed Collection then Member. For
 * any other client the instance is kept as received.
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

public class RoutersInBGPCluster extends CIMBase implements CIM_RoutersInBGPCluster{
	// -------------------------------------------------------------------------
	// Static members.
	// -------------------------------------------------------------------------

	private static final String mClassVersion = "2.6.0";
	
	// These should always match the key properties defined in the CIM
	// class definition mof.
	private static final String[] mKeys =
		{
			"Collection",
			"Member"
		};

	// -------------------------------------------------------------------------
	// Members.
	// -------------------------------------------------------------------------

	private static final String
		CPN_COLLECTION = "Collection",
		CPN_MEMBER = "Member";
        

	// -------------------------------------------------------------------------
	// Public constructor.
	// -------------------------------------------------------------------------

	public RoutersInBGPCluster(WBEMClient pWBEMClient,
		CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Without "WSManClient" in the client's string form no parsing happens, so both references
		// must arrive as CIMObjectPath values for getCollection and getMember to cast them.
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
		// Returns the static array itself, which callers must not alter; its order is the key
		// order of the path built in typeConversion.
		return mKeys;
	}
	
	// -------------------------------------------------------------------------
	// Overriding setter and getter methods for properties.
	// -------------------------------------------------------------------------
	@Override
	public void setCollection(CIMObjectPath pCollection) 
		throws IllegalArgumentException
	{
		if(pCollection==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_COLLECTION,
			new CIMDataType("CIM_BGPCluster"),
			pCollection);
	}

	@Override
	public CIMObjectPath getCollection()
	{
		return (CIMObjectPath)
			mCimInstance.getPropertyValue(CPN_COLLECTION);
	}

	@Override
	public void setMember(CIMObjectPath pMember)
		throws IllegalArgumentException
	{
		// Both setters throw IllegalArgumentException on null, so neither key can be cleared
		// through them.
		if(pMember==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
				CPN_MEMBER,
				new CIMDataType("CIM_ComputerSystem"),
				pMember);
	}

	@Override
	public CIMObjectPath getMember()
	{
		// A reference still held as a String would throw ClassCastException here; a missing
		// property gives null.
		return (CIMObjectPath)
			mCimInstance.getPropertyValue(CPN_MEMBER);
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
		// A reference that cannot be parsed is set to null in tempInst rather than stopping
		// construction.
		CIMProperty properties[] = new CIMProperty[]{
				new CIMProperty(CPN_COLLECTION, 
						new CIMDataType("CIM_BGPCluster"), 
						getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty(CPN_MEMBER, 
						new CIMDataType("CIM_ComputerSystem"), 
						getCIMObjectPathValue(pInstance, CPN_MEMBER))		
				};
		CIMInstance tempInst = pInstance.deriveInstance(properties);
		
		// The same two values are fetched and parsed again for the path, so a bad value is
		// reported twice and the path key is null as well.
		CIMProperty keyProperties[] = new CIMProperty[] {
				new CIMProperty(CPN_COLLECTION, 
						new CIMDataType("CIM_BGPCluster"), 
						getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty(CPN_MEMBER, 
						new CIMDataType("CIM_ComputerSystem"), 
						getCIMObjectPathValue(pInstance, CPN_MEMBER))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name carry over from the
		// incoming path; only the keys are replaced.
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
			// A CIMObjectPath value is returned directly; any other value is cast to String and
			// parsed. A failed cast or parse is caught, printed to standard error and turned into
			// null.
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
}
