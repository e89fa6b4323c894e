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
 * A LinkHasConnector associates a PhysicalLink (GroupComponent) with a
 * PhysicalConnector (PartComponent).
 *
 * @version 2.6.0
 */
public class LinkHasConnector extends CIMBase implements CIM_LinkHasConnector
{
	// This class version.
	private static final String mClassVersion = "2.6.0";

	/**
	 * GroupComponent references a CIM_PhysicalLink and PartComponent a CIM_PhysicalConnector, and
	 * together they form the key.
	 */
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	// Create an array and add the names of key properties.
	private static final String[] mKeys = new String[] {CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

	/**
	 * Create a LinkHasConnector from a CIMInstance.
	 */
	public LinkHasConnector(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		//With a WS-Management client, property values may arrive as "String"
		//instead of their CIM types, hence they are converted into the
		//declared CIM types before the instance is stored.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}


	/**
	 * Return the version of this class.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}


	/**
	 * Return a list of names of key properties.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}


	/**
	 * Set the GroupComponent property.
	 */
	public void setGroupComponent( CIMObjectPath pGroupComponent)
		throws IllegalArgumentException
	{
		// Null is refused, so neither end of the association can be cleared through a setter.
		if (pGroupComponent == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalLink"), pGroupComponent);
	}


	/**
	 * Return the value of the GroupComponent property.
	 */
	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath)mCimInstance.
		getPropertyValue(CPN_GROUPCOMPONENT);
	}


	/**
	 * Set the PartComponent property.
	 */
	public void setPartComponent( CIMObjectPath pPartComponent)
		throws IllegalArgumentException
	{
		if (pPartComponent == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalConnector"), pPartComponent);
	}


	/**
	 * Return the value of the PartComponent property.
	 */
	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)mCimInstance.
		getPropertyValue(CPN_PARTCOMPONENT);
	}


	/**
	 * Provider initialization hook; does nothing in this class.
	 */
	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{

	}

	/*
	 * utility function used when typeConversion is needed
	 */
	private void typeConversion(CIMInstance pInstance)
	{

		//Properties converted to their CIM types
		CIMProperty<?>[]propList = new CIMProperty[]{
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalLink"),
						getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)
						),
						new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalConnector"),
								getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)
								),
		};
		// Both references are replaced by typed ones. One that is absent or unparsable becomes a
		// property with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are rebuilt from pInstance in mKeys order, so the object path holds references
		// instead of text.
		CIMProperty<?>[]keyProps = new CIMProperty[]{
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PhysicalLink"),
						getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
						new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalConnector"),
								getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys differ from the original path; the scheme, host, port, namespace and class
		// name are copied.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is derived onto tempInst, so the converted references stay in the stored
		// instance.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns the reference unchanged or parses text with CIMObjectPath(String). Any failure,
	 * including a value of another type, is printed and gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){

		CIMObjectPath propertyValue = null;

		CIMProperty<?>property = pInstance.getProperty(pPropName);

		if(null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
