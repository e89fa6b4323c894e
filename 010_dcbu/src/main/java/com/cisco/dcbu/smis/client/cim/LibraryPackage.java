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
 * A LibraryPackage associates a PhysicalPackage (Antecedent) with the
 * StorageLibrary (Dependent) packaged in it.
 *
 * @version 2.7.0
 */
public class LibraryPackage extends CIMBase implements CIM_LibraryPackage
{
	// This class version.
	private static final String mClassVersion = "2.7.0";

	/**
	 * Antecedent references a CIM_PhysicalPackage and Dependent a CIM_StorageLibrary. Both are
	 * keys, and each must keep the same reference type in its setter and in typeConversion.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	// Create an array and add the names of key properties.
	private static final String[] mKeys = new String[] {CPN_ANTECEDENT, CPN_DEPENDENT};

	/**
	 * Create a LibraryPackage from a CIMInstance.
	 */
	public LibraryPackage(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
	 * Set the Antecedent property.
	 */
	public void setAntecedent( CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		// Null is refused, so neither end of the association can be cleared through a setter.
		if (pAntecedent == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalPackage"), pAntecedent);
	}


	/**
	 * Return the value of the Antecedent property.
	 */
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.
		getPropertyValue(CPN_ANTECEDENT);
	}


	/**
	 * Set the Dependent property.
	 */
	public void setDependent( CIMObjectPath pDependent)
		throws IllegalArgumentException
	{
		if (pDependent == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_StorageLibrary"), pDependent);
	}


	/**
	 * Return the value of the Dependent property.
	 */
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.
		getPropertyValue(CPN_DEPENDENT);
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
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalPackage"),
						getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)
						),
						new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_StorageLibrary"),
								getCIMObjectPathValue(pInstance,CPN_DEPENDENT)
								),
		};
		// Both references are replaced by typed ones. One that is absent or unparsable becomes a
		// property with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are rebuilt from pInstance in mKeys order, so the object path holds references
		// rather than text.
		CIMProperty<?>[]keyProps = new CIMProperty[]{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalPackage"),
						getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
						new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_StorageLibrary"),
								getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; the scheme, host, port, namespace and class name come from the
		// original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving from tempInst rather than pInstance keeps the converted references.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns the reference unchanged or parses text with CIMObjectPath(String). Returns null when
	 * the property is absent, the text is unparsable, or the value is of another type.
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
