/*
 * Wraps a CIM instance whose two properties, Antecedent and Dependent, are references typed to
 * CIM_PublicKeyManagementService and CIM_UnsignedPublicKey, and exposes them as CIMObjectPath
 * values. The constructor picks one of two paths from the client's toString text. For a
 * WS-Management client, typeConversion rebuilds the instance so both references hold CIMObjectPath
 * values and the object path carries them as keys. Any other client has its instance stored as
 * given. Setters reject null and write through setPropertyValue, and getters cast what
 * mCimInstance holds.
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
 * LocallyManagedPublicKey implementation of the class CIM_LocallyManagedPublicKey, class version 2.16.0.
 */
public class LocallyManagedPublicKey extends CIMBase implements CIM_LocallyManagedPublicKey {
	private static final String mClassVersion = "2.16.0";
	/**
	 * Both properties are keys, and typeConversion builds the object path keys from exactly these
	 * two names.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };
	// Defines all the property names defined by the class CIM_LocallyManagedPublicKey as of version 2.16.0.
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public LocallyManagedPublicKey(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString contains "WSManClient" triggers conversion; every other
		// client takes the else branch.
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
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_LocallyManagedPublicKey#setAntecedent(CIMObjectPath)}.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is refused before setPropertyValue runs, so this setter cannot clear a reference.
		if(pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PublicKeyManagementService"), pAntecedent);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_LocallyManagedPublicKey#getAntecedent()}.
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		// The cast assumes a CIMObjectPath is stored; typeConversion guarantees that (or null) for
		// WS-Management instances.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_LocallyManagedPublicKey#setDependent(CIMObjectPath)}.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if(pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UnsignedPublicKey"), pDependent);
	}

	/**
	 * See {@link com.cisco.dcbu.smis.client.cim.CIM_LocallyManagedPublicKey#getDependent()}.
	 */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle)
			throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance)
	{
		// Both references are re-read with the reference class type attached, so string values
		// sent by the client become object paths in the derived instance.
		CIMProperty<?>[] propList = new CIMProperty<?>[]
		{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_PublicKeyManagementService"), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT) ),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_UnsignedPublicKey"), getCIMObjectPathValue( pInstance, CPN_DEPENDENT) )		
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// This is a separate array that calls getCIMObjectPathValue again, so a string reference
		// is parsed once for the properties and once for the keys.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
		{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_PublicKeyManagementService"), getCIMObjectPathValue( pInstance, CPN_ANTECEDENT) ),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_UnsignedPublicKey"), getCIMObjectPathValue( pInstance, CPN_DEPENDENT) )		
		};
		//create new object path
		CIMObjectPath op = pInstance.getObjectPath();
		// Every component except the keys is copied from the original path, so only the key
		// bindings change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value that is not already a path falls to the else branch, which casts it to
			// String and parses it; if either step throws, the Throwable is printed and null is
			// returned.
			if( property.getValue() instanceof CIMObjectPath)
				{
				propertyValue = (CIMObjectPath)property.getValue();
				}
			else //convert the URL string to object path
			{
				try
				{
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
