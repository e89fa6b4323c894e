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
 * <p>Java version of CIM class CIM_PolicyComponent.</p>
 */
public class PolicyComponent
	extends CIMBase
	implements CIM_PolicyComponent {
		
//-------------------------------------------- Static Fields ---------------------------------------------------------	
	
	private static final String mClassVersion = "2.6.0";

	/**
	 * The key names must stay in step with the two CIMProperty entries built in typeConversion.
	 */
	private final static String[] mKeys = {"GroupComponent", "PartComponent"};
	
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	
//-------------------------------------------- Constructors ----------------------------------------------------------

	/**
	 * Constructor for PolicyComponent.
	 * 
	 * @param pWBEMClient The wbem client used for this instance.
	 * @param pCIMInstance The CIM Instance used to instantiate this object.
	 */
	public PolicyComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		
		// Detection depends on the client's toString containing WSManClient. Only those clients
		// have their instance rebuilt; others are stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}
	
//-------------------------------------------- Methods ---------------------------------------------------------------

	/**
	 * Returns the version of this CIM_Class.
	 * @return String The class version.
	 */	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns an array of Strings, containing the property names used as
	 * keys for the Instance of this CIM_Class.
	 * @return String[] The property names used as keys.
	 */	
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Sets the GroupComponent property value.
	 * @param pGroupComponent The GroupComponent to be used.
	 * @throws IllegalArgumentException if pGroupComponent is null.
	 */	
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
		throws IllegalArgumentException
	{
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		// Both ends of this association reference CIM_Policy, and typeConversion uses the same
		// class for each.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"),pGroupComponent);
	}

	/**
	 * Gets the Value of the GroupComponent property for this Instance.
	 * @return CIMObjectPath The value of this property.
	 */		
	@Override
	public CIMObjectPath getGroupComponent() {
		// This throws ClassCastException if the value is held as some other type.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * Sets the PartComponent property value.
	 * @param pPartComponent The PartComponent to be used.
	 * @throws IllegalArgumentException if pPartComponent is null.
	 */	
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
		throws IllegalArgumentException
	{
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		// PartComponent also references CIM_Policy, so both components share one reference class.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Policy"),pPartComponent);
	}

	/**
	 * Gets the Value of the PartComponent property for this Instance.
	 * @return CIMObjectPath The value of this property.
	 */		
	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * Initializes this instance of CIM_PolicyComponent.
	 * 
	 * @param pProviderHandle The Provider Handle.
	 * @throws WBEMException Thrown if there is a problem communicating with the environment.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance with typed property values and a key-based object path,
	 * since WS-Man clients may deliver values as strings.
	 * 
	 * @param pInstance The instance to convert.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// Only the two references are re-typed here. A reference that fails to parse is stored as
		// null.
		CIMProperty[] propList = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The references are parsed again for the path, so a failed parse also leaves that key
		// null.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
        // Apart from the keys, every part of the incoming path is carried over.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Reads a property as an object path, parsing it if it is held as a string.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property) {
			// An already typed path is used directly; any other value goes through the String cast
			// and parse.
			if(property.getValue() instanceof CIMObjectPath) {				
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// Errors are printed and swallowed, so an unreadable reference yields null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
}
