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
 * Typed view of a CollectedBufferPool association. Both keys, Collection and Member, are
 * references declared with type CIM_BufferPool.
 */
public class CollectedBufferPool extends CIMBase implements CIM_CollectedBufferPool
{
	/* Class Version */
	private static final String mClassVersion = "2.6.0";

	/* Key Property Names */
	private static final String[] mKeys = new String[]
	{
		  "Collection",  "Member"
	};

	/* Property Names */
	private static final String CPN_COLLECTION = "Collection";
	private static final String CPN_MEMBER = "Member";

	public CollectedBufferPool(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// Same transport test as ClusteringService: only a client whose toString contains
		// "WSManClient" gets its reference values parsed.
		if(pWBEMClient.toString().contains("WSManClient")) {
			//Do type conversion
			typeConversion(pCIMInstance);
		} else {
			//In the CIMInstance parameter, all the properties might not be populated
			setCIMInstance(pCIMInstance);
		}

	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	    /**
	    * Provides list of all KeyPropertyNames.
	    */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	    /**
	    * Set the property value for Collection. It has to be a Key property.
	    *
	    * @param  pCollection Value to be set for Collection
	    *
	    * @throws IllegalArgumentException When  pCollection is set with null value
	    */
	public void setCollection(CIMObjectPath  pCollection)
		throws IllegalArgumentException
	{
		if (pCollection == null)
		{
			throw new IllegalArgumentException();
		}

		// Written as a reference to CIM_BufferPool, the same type typeConversion gives both
		// properties.
		setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_BufferPool") , (pCollection));
	}

	    /**
	    * Get the property value for Collection. It has to be a Key property.
	    */
	public CIMObjectPath getCollection()
	{
		return (CIMObjectPath )mCimInstance.getPropertyValue(CPN_COLLECTION);
	}

	    /**
	    * Set the property value for Member. It has to be a Key property.
	    *
	    * @param  pMember Value to be set for Member
	    *
	    * @throws IllegalArgumentException When  pMember is set with null value
	    */
	public void setMember(CIMObjectPath  pMember)
		throws IllegalArgumentException
	{
		if (pMember == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_BufferPool") , (pMember));
	}

	    /**
	    * Get the property value for Member. It has to be a Key property.
	    */
	public CIMObjectPath getMember()
	{
		return (CIMObjectPath )mCimInstance.getPropertyValue(CPN_MEMBER);
	}


   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
    }
    /**
     * Each reference is parsed twice, once for the property list and once for the path keys. The
     * instance and its path therefore hold separately built CIMObjectPath objects.
     */
    private void typeConversion(CIMInstance pInstance) {
		//The CIMInstance property types will be based on the datatypes specified in the MOF database
		//We want CollectedBufferPool properties to be of their proper types as given in the spec
		
		CIMProperty<?> [] propList = new CIMProperty<?>[2]; 
		propList[0] = new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_BufferPool"), getCIMObjectPathValue(pInstance, CPN_COLLECTION));
		propList[1] = new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_BufferPool"), getCIMObjectPathValue(pInstance, CPN_MEMBER));
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		//Fix properties belonging to key CIMObjectPath
		CIMProperty<?> [] keyProps = new CIMProperty<?>[2];
		keyProps[0] = new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_BufferPool"), getCIMObjectPathValue(pInstance, CPN_COLLECTION));
		keyProps[1] = new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_BufferPool"), getCIMObjectPathValue(pInstance, CPN_MEMBER));		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
													op.getHost(),
													op.getPort(), 
													op.getNamespace(),
													op.getObjectName(), 
													keyProps, 
													op.getXmlSchemaName());
		
		//Derive the new instance with revised CIMInstance with modified CIMObjectPath
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
    }

	/**
	 * Accepts a CIMObjectPath or its text form. Text the constructor rejects, or a value of
	 * another type, leaves the result null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if (property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
