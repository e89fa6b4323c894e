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
 * <p>Java version of CIM class CIM_PolicyActionStructure.</p>
 */
public class PolicyActionStructure
	extends CIMBase
	implements CIM_PolicyActionStructure {
		
//-------------------------------------------- Static Fields ---------------------------------------------------------	
	
	private static final String mClassVersion = "2.6.0";

	/**
	 * These names must match CPN_GROUPCOMPONENT and CPN_PARTCOMPONENT and the keyProps order in
	 * typeConversion.
	 */
	private final static String[] mKeys = {"GroupComponent", "PartComponent"};
	
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_ACTIONORDER = "ActionOrder";
	
//-------------------------------------------- Constructors ----------------------------------------------------------

	/**
	 * Constructor for PolicyActionStructure.
	 * 
	 * @param pWBEMClient The wbem client used for this instance.
	 * @param pCIMInstance The CIM Instance used to instantiate this object.
	 */
	public PolicyActionStructure(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		
		// The client type is judged from its toString text. A client containing WSManClient goes
		// through conversion; any other client's instance is stored as given.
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
		// GroupComponent references CIM_Policy here, unlike PolicyActionInPolicyRule, and
		// typeConversion uses the same class.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"),pGroupComponent);
	}

	/**
	 * Gets the Value of the GroupComponent property for this Instance.
	 * @return CIMObjectPath The value of this property.
	 */		
	@Override
	public CIMObjectPath getGroupComponent() {
		// The cast fails with ClassCastException if the stored value is not an object path.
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
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"),pPartComponent);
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
	 * Sets the ActionOrder property value.
	 * @param pActionOrder The ActionOrder to be used.
	 * @throws IllegalArgumentException if pActionOrder is null.
	 */	
	@Override
	public void setActionOrder(UnsignedInteger16 pActionOrder)
		throws IllegalArgumentException
	{
		// Passing null throws, so ActionOrder cannot be removed through this setter.
		if (pActionOrder == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACTIONORDER, CIMDataType.UINT16_T, pActionOrder);
	}

	/**
	 * Gets the Value of the ActionOrder property for this Instance.
	 * @return UnsignedInteger16 The value of this property.
	 */		
	@Override
	public UnsignedInteger16 getActionOrder() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTIONORDER);
	}
	
	/**
	 * Initializes this instance of CIM_PolicyActionStructure.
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
		
		// ActionOrder is re-typed along with both references. If a value fails to convert, null
		// takes its place.
		CIMProperty[] propList = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),	
			new CIMProperty(CPN_ACTIONORDER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACTIONORDER))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Only GroupComponent and PartComponent form the object path. They are parsed again, so a
		// failed parse leaves a null key.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
        // The scheme, host, port, namespace, class name and schema name carry over from the
        // incoming path. Only the key list is new.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The path is applied after the properties, so the stored instance has both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Reads a property as an object path, parsing it if it is held as a string.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A typed path is kept as is; any other value is cast to String and parsed.
			if(property.getValue() instanceof CIMObjectPath) {				
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// A failed cast or parse is printed and not rethrown, so the caller receives
					// null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Reads a property as an UnsignedInteger16, parsing it if it is held as a string.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {				
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Values outside 0..65535 fail to parse; for example "70000" ends as null,
					// while "12" becomes 12.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
			
		return propertyValue;
	} 	
}
