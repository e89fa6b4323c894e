package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * A LibraryExchange associates two InterLibraryPorts and records which port is
 * currently accessing the exchange.
 *
 * @version 2.6.0
 */
public class LibraryExchange extends CIMBase implements CIM_LibraryExchange
{
	// This class version.
	private static final String mClassVersion = "2.6.0";

	/**
	 * Antecedent and Dependent are both references to CIM_InterLibraryPort and together form the
	 * key. CurrentlyAccessingPort is a plain uint16 value.
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_CURRENTLYACCESSINGPORT = "CurrentlyAccessingPort";

	// Create an array and add the names of key properties.
	private static final String[] mKeys = new String[] {CPN_ANTECEDENT, CPN_DEPENDENT};

	/**
	 * Create a LibraryExchange from a CIMInstance.
	 */
	public LibraryExchange(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
		// The shared static array is returned; writes to it affect every instance.
		return mKeys;
	}


	/**
	 * Set the Antecedent property.
	 */
	public void setAntecedent( CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		if (pAntecedent == null)
		throw new IllegalArgumentException();
		// The value is stored as a CIM_InterLibraryPort reference, the same type typeConversion
		// gives it.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_InterLibraryPort"), pAntecedent);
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
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_InterLibraryPort"), pDependent);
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
	 * Set the CurrentlyAccessingPort property.
	 */
	public void setCurrentlyAccessingPort( UnsignedInteger16 pCurrentlyAccessingPort)
		throws IllegalArgumentException
	{
		if (pCurrentlyAccessingPort == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_CURRENTLYACCESSINGPORT, CIMDataType.UINT16_T, pCurrentlyAccessingPort);
	}


	/**
	 * Return the value of the CurrentlyAccessingPort property.
	 */
	public UnsignedInteger16 getCurrentlyAccessingPort()
	{
		return (UnsignedInteger16)mCimInstance.
		getPropertyValue(CPN_CURRENTLYACCESSINGPORT);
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
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_InterLibraryPort"),
						getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)
						),
						new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_InterLibraryPort"),
								getCIMObjectPathValue(pInstance,CPN_DEPENDENT)
								),
								new CIMProperty(CPN_CURRENTLYACCESSINGPORT, CIMDataType.UINT16_T,
										getUnsignedInteger16Value(pInstance,CPN_CURRENTLYACCESSINGPORT)
										),
		};
		// The three same-named properties are replaced by typed ones. A value that is absent or
		// unparsable becomes a property with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The references are converted again from pInstance so that the object path carries typed
		// keys instead of text.
		CIMProperty<?>[]keyProps = new CIMProperty[]{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_InterLibraryPort"),
						getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
						new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_InterLibraryPort"),
								getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is applied to tempInst, not pInstance, so the converted properties are kept.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns a CIMObjectPath value unchanged or parses text with CIMObjectPath(String). Returns
	 * null when the property is absent or parsing fails, printing the failure.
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


	/**
	 * Accepts an UnsignedInteger16 or its decimal text in 0..65535. Text such as "65536" or "-1"
	 * fails and yields null, printed but not thrown.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){

		UnsignedInteger16 propertyValue = null;

		CIMProperty<?>property = pInstance.getProperty(pPropName);

		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
