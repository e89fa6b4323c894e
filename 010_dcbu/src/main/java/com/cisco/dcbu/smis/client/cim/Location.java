/*
 * Wraps a CIM_Location instance whose properties are all strings, with Name and PhysicalPosition
 * as keys. The constructor checks the client's toString text: for a WS-Management client,
 * typeConversion keeps the property values as delivered and rebuilds only the object path, with
 * both keys read as strings. Other clients have their instance stored unchanged. Every setter
 * rejects null before calling setPropertyValue, and every getter casts the value held in
 * mCimInstance to String.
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
 * Location implementation of the class CIM_Location, class version 2.10.0.
 */
public class Location extends CIMBase implements CIM_Location {
	private static final String mClassVersion = "2.10.0";
	/**
	 * typeConversion builds the object path keys from these same two names, in this order.
	 */
	private static final String[] mKeys = { "Name", "PhysicalPosition" };
	// Defines all the property names defined by the class CIM_Location as of version 2.10.0.
	private static final String CPN_NAME = "Name";
	private static final String CPN_PHYSICALPOSITION = "PhysicalPosition";
	/**
	 * The remaining properties are non-key and are reached only through their getters and setters.
	 */
	private static final String CPN_ADDRESS = "Address";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public Location(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
		super(pWBEMClient, pCIMInstance);
		// This is the same client check as the other wrappers: only a toString containing
		// "WSManClient" leads to typeConversion.
		if( pWBEMClient.toString().contains("WSManClient")==true )
			{
			typeConversion(pCIMInstance);
			}
		else 
			{
			setCIMInstance(pCIMInstance);
			}		
	}
	
	/**
	 * See {@link com.cisco.dcbu.smis.client.CIMBase#getClassVersion()}
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * See {@link com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()}
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setName(String)}.
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		// Null is refused for every property here, key or not, so a setter can never store an
		// empty value.
		if(pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getName()}.
	 */
	@Override
	public String getName() {
		// Under WS-Management the property values are not converted, so this cast relies on the
		// client having delivered a String.
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setPhysicalPosition(String)}.
	 */
	@Override
	public void setPhysicalPosition(String pPhysicalPosition) throws IllegalArgumentException {
		if(pPhysicalPosition == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PHYSICALPOSITION, CIMDataType.STRING_T, pPhysicalPosition);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getPhysicalPosition()}.
	 */
	@Override
	public String getPhysicalPosition() {
		return (String) mCimInstance.getPropertyValue(CPN_PHYSICALPOSITION);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setAddress(String)}.
	 */
	@Override
	public void setAddress(String pAddress) throws IllegalArgumentException {
		if(pAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDRESS, CIMDataType.STRING_T, pAddress);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getAddress()}.
	 */
	@Override
	public String getAddress() {
		return (String) mCimInstance.getPropertyValue(CPN_ADDRESS);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setInstanceID(String)}.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getInstanceID()}.
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setCaption(String)}.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getCaption()}.
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setDescription(String)}.
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getDescription()}.
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#setElementName(String)}.
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_Location#getElementName()}.
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle)
			throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance)
	{
		// The list is empty, so no property value is rewritten; only the key values below are
		// normalised.
		CIMProperty<?>[] propList = new CIMProperty<?>[]
		{
						
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// A missing Name or PhysicalPosition property yields a null key value rather than an
		// error.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
		{
				new CIMProperty<String>(CPN_NAME,CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME) ),
				new CIMProperty<String>(CPN_PHYSICALPOSITION,CIMDataType.STRING_T, getStringValue( pInstance, CPN_PHYSICALPOSITION) )		
		};
		//create new object path
		CIMObjectPath op = pInstance.getObjectPath();
		// For example, an instance with Name "Lab A" and PhysicalPosition "Rack 3" gets a path
		// that keeps the scheme, host, port, namespace, class name and XML schema name of the
		// original, with keys Name="Lab A" and PhysicalPosition="Rack 3".
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied to the instance derived above, and the result replaces the one
		// stored by the superclass constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			try
			{
				// A non-String value makes the cast throw. The Throwable is caught and printed,
				// and the method returns null for that property.
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
}
