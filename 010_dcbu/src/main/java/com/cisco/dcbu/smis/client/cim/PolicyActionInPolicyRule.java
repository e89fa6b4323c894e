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
 * <p>Java version of CIM class CIM_PolicyActionInPolicyRule.</p>
 */
public class PolicyActionInPolicyRule
	extends CIMBase
	implements CIM_PolicyActionInPolicyRule {
		
//-------------------------------------------- Static Fields ---------------------------------------------------------	
	
	private static final String mClassVersion = "2.6.0";

	/**
	 * Names and order here match the key properties built in typeConversion. ActionOrder is not a
	 * key, so it never appears in the object path.
	 */
	private final static String[] mKeys = {"GroupComponent", "PartComponent"};
	
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_ACTIONORDER = "ActionOrder";
	
//-------------------------------------------- Constructors ----------------------------------------------------------

	/**
	 * Constructor for PolicyActionInPolicyRule.
	 * 
	 * @param pWBEMClient The wbem client used for this instance.
	 * @param pCIMInstance The CIM Instance used to instantiate this object.
	 */
	public PolicyActionInPolicyRule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		
		// WS-Man clients are recognised only by the text of their toString. A client whose string
		// contains WSManClient gets its values re-typed; any other client's instance is stored
		// unchanged.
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
		// The reference class CIM_PolicyRule here matches the one typeConversion uses, so both
		// routes store the same declared type.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"),pGroupComponent);
	}

	/**
	 * Gets the Value of the GroupComponent property for this Instance.
	 * @return CIMObjectPath The value of this property.
	 */		
	@Override
	public CIMObjectPath getGroupComponent() {
		// The cast throws ClassCastException if the value is held as some other Java type, such as
		// an unparsed string.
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
		// Null is rejected, so ActionOrder cannot be cleared through this setter.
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
	 * Initializes this instance of CIM_PolicyActionInPolicyRule.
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
		
		// Re-typed values replace the originals. A value that fails to convert is stored as null
		// rather than left as a string.
		CIMProperty[] propList = {
			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),	
			new CIMProperty(CPN_ACTIONORDER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACTIONORDER))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are parsed a second time rather than reused from propList. A failed parse
		// therefore yields a null key here as well as a null property above.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
        // Only the keys change. Scheme, host, port, namespace, class name and schema name are
        // copied from the incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// Properties are derived first and the path second, so the stored instance carries both
		// the typed values and the rebuilt keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Reads a property as an object path, parsing it if it is held as a string.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A value that is already an object path is used directly; anything else is treated as
			// the string form of a path.
			if(property.getValue() instanceof CIMObjectPath) {				
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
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
					// The string must hold a number in 0..65535: "5" gives 5, while "70000" fails
					// and the result stays null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
			
		return propertyValue;
	} 
}
