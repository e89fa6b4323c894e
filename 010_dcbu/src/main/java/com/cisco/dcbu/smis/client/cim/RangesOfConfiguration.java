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
 * 
 * class RangesOfConfiguration
 *
 * <p>
 * Wrapper around a CIM_RangesOfConfiguration association instance.
 */
public class RangesOfConfiguration extends CIMBase
	implements
	CIM_RangesOfConfiguration
{

	/**
	 * Constant containing the class version of the this class
	 */
	private static final String mClassVersion = "2.7.0";
		
	/**
	 * An array containing the keys of the class
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent"};
	
	/**
	 * Constant String containing the Antecedent class property name for the instance variable mCimInstance
	 */
	private static final String CPN_ANTECEDENT = "Antecedent";
	
	/**
	 * Constant String containing the Dependent class property name for the instance variable mCimInstance
	 */
	private static final String CPN_DEPENDENT = "Dependent";
	
	/**
	 * Constant String containing the EnableAdvertise class property name for the instance variable mCimInstance
	 */
	private static final String CPN_ENABLEADVERTISE = "EnableAdvertise";

	/**
	 * Full constructor of the class, will populate the instance variable
	 * mCimInstance with the pCIMInstance passed in
	 * 
	 * @param pWBEMClient The WBEMClient object used to communicate with the server
	 * @param pCIMInstance The CIMInstance to associate with this class
	 */
	public RangesOfConfiguration(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The same client check as the other wrappers: "WSManClient" in the client's string form
		// selects typeConversion, and anything else is stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Gets the version of the class
	 * 
	 * @return The version of the class
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Gets the key properties of the class
	 * 
	 * <pre>
	 *             "Antecedent",
	 *             "Dependent"
	 * </pre>
	 * 
	 * @return The array of keys
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// The same static array goes to every caller and must not be modified. It must stay in
		// step with keyProps in typeConversion.
		return mKeys;
	}

	  /**
	 * Sets the antecedent The managed element that provides the configuration values.* 
	 * 
	 * @param pAntecedent
	 * @throws IllegalArgumentException When the pAntecedent is null
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException
	{
		if ( pAntecedent == null )
		{
			throw new IllegalArgumentException();
		}

		// The reference type names CIM_RangeOfIPAddresses. typeConversion declares Antecedent with
		// the same class name, so a change here must be made there too.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RangeOfIPAddresses"), pAntecedent);
	}

	/**
	 * Gets the antecedent The managed element that provides the configuration values.* 
	 * 
	 * @return antecedent
	 */
	@Override
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
		
	}

	  /**
	 * Sets the dependent The managed element that consumes the configuration values.* 
	 * 
	 * @param pDependent
	 * @throws IllegalArgumentException When the pDependent is null
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException
	{
		if ( pDependent == null )
		{
			throw new IllegalArgumentException();
		}

		// CIM_OSPFAreaConfiguration must match the Dependent type used in both arrays of
		// typeConversion.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_OSPFAreaConfiguration"), pDependent);
	}

	/**
	 * Gets the dependent The managed element that consumes the configuration values.* 
	 * 
	 * @return dependent
	 */
	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
		
	}

	  /**
	 * Sets the enableAdvertise The described addresses shall be advertised to the domain when true.* 
	 * 
	 * @param pEnableAdvertise
	 * @throws IllegalArgumentException When the pEnableAdvertise is null
	 */
	@Override
	public void setEnableAdvertise(Boolean pEnableAdvertise)
		throws IllegalArgumentException
	{
		if ( pEnableAdvertise == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEADVERTISE, CIMDataType.BOOLEAN_T, pEnableAdvertise);
	}

	/**
	 * Gets the enableAdvertise The described addresses shall be advertised to the domain when true.* 
	 * 
	 * @return enableAdvertise
	 */
	@Override
	public Boolean getEnableAdvertise()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ENABLEADVERTISE);
		
	}

	/**
	 * 
	 * Initializes any needed state of this class
	 */
	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{
		// Nothing to do
	}
	
	/**
	 * Rebuilds the instance with typed references and a Boolean, plus a path keyed by Antecedent
	 * and Dependent. Values that cannot be read become null.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RangeOfIPAddresses"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_OSPFAreaConfiguration"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<Boolean>(CPN_ENABLEADVERTISE,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ENABLEADVERTISE)),
		};

		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The keys are converted again from pInstance with the same types, so the path keys equal
		// the property values set above.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RangeOfIPAddresses"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_OSPFAreaConfiguration"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());		
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * Returns the reference as a CIMObjectPath, parsing a String value. Returns null when the
	 * property is absent or its value cannot be parsed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue); 
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent or its value is neither a Boolean nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			}
			else {
				try {	
					String strValue = (String) property.getValue();
					// new Boolean(String) gives true only for "true" in any letter case; "yes" and
					// "1" give false. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
