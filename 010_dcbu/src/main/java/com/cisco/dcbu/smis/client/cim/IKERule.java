/*
 * Gives typed read and write access to the properties of a policy-rule CIM instance held in
 * inherited CIMBase state. The constructor decides how that instance is stored. Instances from a
 * client whose toString mentions WSManClient go through typeConversion, which re-types values with
 * three parsing helpers and rebuilds the object path from the four key properties. All other
 * instances are stored as given. Getters then read mCimInstance directly and cast, so they rely on
 * the stored values already having those Java types. Setters reject null and pass the name, CIM
 * type and value to the inherited setPropertyValue.
 */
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
 * This class extends the generic CIMBase class and implements the {@link CIM_IKERule} interface.
 */

public class IKERule extends CIMBase implements CIM_IKERule {

	/**
	 * Each constant is both the Java label and the exact CIM property name given to
	 * getPropertyValue, setPropertyValue and getProperty, so changing a string value breaks every
	 * lookup of that property.
	 */
	private static final String IdentityContexts = "IdentityContexts";
	private static final String LimitNegotiation = "LimitNegotiation";
	private static final String SystemCreationClassName = "SystemCreationClassName";
	private static final String SystemName = "SystemName";
	private static final String CreationClassName = "CreationClassName";
	private static final String PolicyRuleName = "PolicyRuleName";
	private static final String ConditionListType = "ConditionListType";
	private static final String RuleUsage = "RuleUsage";
	private static final String Priority = "Priority";
	private static final String Mandatory = "Mandatory";
	private static final String SequencedActions = "SequencedActions";
	private static final String ExecutionStrategy = "ExecutionStrategy";
	private static final String PolicyDecisionStrategy = "PolicyDecisionStrategy";
	private static final String PolicyRoles = "PolicyRoles";
	private static final String Enabled = "Enabled";
	private static final String CommonName = "CommonName";
	private static final String PolicyKeywords = "PolicyKeywords";
	private static final String InstanceID = "InstanceID";
	private static final String Caption = "Caption";
	private static final String Description = "Description";
	private static final String ElementName = "ElementName";

	/**
	 * Returned unchanged by getClassVersion, and nothing in this class compares it.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * The four key property names, in the same order as the keyProps array that typeConversion
	 * builds; keep the two lists in step when either changes.
	 */
	private static final String[] mKeys = {
		SystemCreationClassName,
		SystemName,
		CreationClassName,
		PolicyRuleName,
	};

	/**
	 * Both branches end in setCIMInstance, the WSMan branch with a rebuilt instance instead of
	 * pCIMInstance itself.
	 */
	public IKERule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// The test is only a substring match on the client's toString, not a class check, so any
		// client whose string form contains WSManClient takes the conversion path.
		if(pWBEMClient.toString().contains("WSManClient")) {
			// Stores an instance derived from pCIMInstance, with re-typed values and a rebuilt
			// path.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);	
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * the key list for every instance of this class.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;	
	}
	
	/**
	 * As in every setter here, a null argument is rejected with a message-less
	 * IllegalArgumentException before anything is stored, so these setters cannot clear a
	 * property. The CIM type passed matches the one typeConversion assigns to the same property.
	 */
	@Override
	public void setIdentityContexts( String[] pIdentityContexts ) throws IllegalArgumentException {
		if( pIdentityContexts == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( IdentityContexts, CIMDataType.STRING_ARRAY_T, pIdentityContexts );
	}
	
	/**
	 * As with the other getters, the raw value is cast, so this relies on the stored value being a
	 * String[] or null, as the WSMan conversion guarantees for this property.
	 */
	@Override
	public String[] getIdentityContexts() {
		return (String[])mCimInstance.getPropertyValue( IdentityContexts );
	}
	
	/**
	 * UnsignedInteger16 holds 0 to 65535, so the range is enforced when the caller builds the
	 * value, not here.
	 */
	@Override
	public void setLimitNegotiation( UnsignedInteger16 pLimitNegotiation ) throws IllegalArgumentException {
		if( pLimitNegotiation == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( LimitNegotiation, CIMDataType.UINT16_T, pLimitNegotiation );
	}
	
	@Override
	public UnsignedInteger16 getLimitNegotiation() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( LimitNegotiation );
	}
	
	/**
	 * SystemCreationClassName is one of the four key properties listed in mKeys.
	 */
	@Override
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException {
		if( pSystemCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( SystemCreationClassName, CIMDataType.STRING_T, pSystemCreationClassName );
	}
	
	@Override
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue( SystemCreationClassName );
	}
	
	@Override
	public void setSystemName( String pSystemName ) throws IllegalArgumentException {
		if( pSystemName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( SystemName, CIMDataType.STRING_T, pSystemName );
	}
	
	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue( SystemName );
	}
	
	@Override
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException {
		if( pCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CreationClassName, CIMDataType.STRING_T, pCreationClassName );
	}
	
	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue( CreationClassName );
	}
	
	@Override
	public void setPolicyRuleName( String pPolicyRuleName ) throws IllegalArgumentException {
		if( pPolicyRuleName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( PolicyRuleName, CIMDataType.STRING_T, pPolicyRuleName );
	}
	
	@Override
	public String getPolicyRuleName() {
		return (String)mCimInstance.getPropertyValue( PolicyRuleName );
	}
	
	@Override
	public void setConditionListType( UnsignedInteger16 pConditionListType ) throws IllegalArgumentException {
		if( pConditionListType == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( ConditionListType, CIMDataType.UINT16_T, pConditionListType );
	}
	
	@Override
	public UnsignedInteger16 getConditionListType() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( ConditionListType );
	}
	
	@Override
	public void setRuleUsage( String pRuleUsage ) throws IllegalArgumentException {
		if( pRuleUsage == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( RuleUsage, CIMDataType.STRING_T, pRuleUsage );
	}
	
	@Override
	public String getRuleUsage() {
		return (String)mCimInstance.getPropertyValue( RuleUsage );
	}
	
	@Override
	public void setPriority( UnsignedInteger16 pPriority ) throws IllegalArgumentException {
		if( pPriority == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( Priority, CIMDataType.UINT16_T, pPriority );
	}
	
	@Override
	public UnsignedInteger16 getPriority() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( Priority );
	}
	
	/**
	 * Takes the Boolean wrapper so that null can be rejected; typeConversion also stores this
	 * property as BOOLEAN_T.
	 */
	@Override
	public void setMandatory( Boolean pMandatory ) throws IllegalArgumentException {
		if( pMandatory == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( Mandatory, CIMDataType.BOOLEAN_T, pMandatory );
	}
	
	@Override
	public Boolean getMandatory() {
		return (Boolean)mCimInstance.getPropertyValue( Mandatory );
	}
	
	@Override
	public void setSequencedActions( UnsignedInteger16 pSequencedActions ) throws IllegalArgumentException {
		if( pSequencedActions == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( SequencedActions, CIMDataType.UINT16_T, pSequencedActions );
	}
	
	@Override
	public UnsignedInteger16 getSequencedActions() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( SequencedActions );
	}
	
	@Override
	public void setExecutionStrategy( UnsignedInteger16 pExecutionStrategy ) throws IllegalArgumentException {
		if( pExecutionStrategy == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( ExecutionStrategy, CIMDataType.UINT16_T, pExecutionStrategy );
	}
	
	@Override
	public UnsignedInteger16 getExecutionStrategy() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( ExecutionStrategy );
	}
	
	@Override
	public void setPolicyDecisionStrategy( UnsignedInteger16 pPolicyDecisionStrategy ) throws IllegalArgumentException {
		if( pPolicyDecisionStrategy == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( PolicyDecisionStrategy, CIMDataType.UINT16_T, pPolicyDecisionStrategy );
	}
	
	@Override
	public UnsignedInteger16 getPolicyDecisionStrategy() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( PolicyDecisionStrategy );
	}
	
	@Override
	public void setPolicyRoles( String[] pPolicyRoles ) throws IllegalArgumentException {
		if( pPolicyRoles == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( PolicyRoles, CIMDataType.STRING_ARRAY_T, pPolicyRoles );
	}
	
	@Override
	public String[] getPolicyRoles() {
		return (String[])mCimInstance.getPropertyValue( PolicyRoles );
	}
	
	@Override
	public void setEnabled( UnsignedInteger16 pEnabled ) throws IllegalArgumentException {
		if( pEnabled == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( Enabled, CIMDataType.UINT16_T, pEnabled );
	}
	
	@Override
	public UnsignedInteger16 getEnabled() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( Enabled );
	}
	
	@Override
	public void setCommonName( String pCommonName ) throws IllegalArgumentException {
		if( pCommonName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CommonName, CIMDataType.STRING_T, pCommonName );
	}
	
	@Override
	public String getCommonName() {
		return (String)mCimInstance.getPropertyValue( CommonName );
	}
	
	@Override
	public void setPolicyKeywords( String[] pPolicyKeywords ) throws IllegalArgumentException {
		if( pPolicyKeywords == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( PolicyKeywords, CIMDataType.STRING_ARRAY_T, pPolicyKeywords );
	}
	
	@Override
	public String[] getPolicyKeywords() {
		return (String[])mCimInstance.getPropertyValue( PolicyKeywords );
	}
	
	@Override
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
		if( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( InstanceID, CIMDataType.STRING_T, pInstanceID );
	}
	
	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue( InstanceID );
	}
	
	@Override
	public void setCaption( String pCaption ) throws IllegalArgumentException {
		if( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( Caption, CIMDataType.STRING_T, pCaption );
	}
	
	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue( Caption );
	}
	
	@Override
	public void setDescription( String pDescription ) throws IllegalArgumentException {
		if( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( Description, CIMDataType.STRING_T, pDescription );
	}
	
	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue( Description );
	}
	
	@Override
	public void setElementName( String pElementName ) throws IllegalArgumentException {
		if( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( ElementName, CIMDataType.STRING_T, pElementName );
	}
	
	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue( ElementName );
	}
	
	/**
	 * Has an empty body: the handle is ignored and all setup happens in the constructor.
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}
		
	//Converts property values received through a WSMan client into their CIM types and rebuilds the object path keys
	private void typeConversion(CIMInstance pInstance) {

		// Only the uint16, boolean and string-array properties are re-typed here. The string
		// properties keep whatever value pInstance carried. A property missing from pInstance, or
		// one that fails conversion, gets a null value.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
            new CIMProperty<UnsignedInteger16>(LimitNegotiation, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, LimitNegotiation)),
            new CIMProperty<UnsignedInteger16>(ConditionListType, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, ConditionListType)),
            new CIMProperty<UnsignedInteger16>(Priority, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, Priority)),
            new CIMProperty<Boolean>(Mandatory, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, Mandatory)),
            new CIMProperty<UnsignedInteger16>(SequencedActions, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, SequencedActions)),
            new CIMProperty<UnsignedInteger16>(ExecutionStrategy, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, ExecutionStrategy)),
            new CIMProperty<UnsignedInteger16>(PolicyDecisionStrategy, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, PolicyDecisionStrategy)),
            new CIMProperty<UnsignedInteger16>(Enabled, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, Enabled)),
            new CIMProperty<String[]>(IdentityContexts, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, IdentityContexts)),
            new CIMProperty<String[]>(PolicyRoles, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, PolicyRoles)),
            new CIMProperty<String[]>(PolicyKeywords, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, PolicyKeywords)),
		};
		
		// Derives from pInstance rather than changing it. The path is replaced in a second derive
		// below, after the properties, so the final instance carries both the converted values and
		// the new keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read from pInstance as strings; a key whose value is not a String becomes
		// a null key, because getStringValue swallows the cast failure.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
            new CIMProperty<String>(SystemCreationClassName, CIMDataType.STRING_T, getStringValue(pInstance, SystemCreationClassName)),
            new CIMProperty<String>(SystemName, CIMDataType.STRING_T, getStringValue(pInstance, SystemName)),
            new CIMProperty<String>(CreationClassName, CIMDataType.STRING_T, getStringValue(pInstance, CreationClassName)),
            new CIMProperty<String>(PolicyRuleName, CIMDataType.STRING_T, getStringValue(pInstance, PolicyRuleName)),
		};
		
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name are
		// carried over from the incoming path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The second derive attaches the rebuilt path to the instance that already holds the
		// converted properties.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	
	/**
	 * Returns an UnsignedInteger16 value as is and otherwise treats the value as a decimal string.
	 * For example, "5" gives 5, while "70000" lies outside 0 to 65535 and "abc" does not parse, so
	 * both print a stack trace and give null. A value that is not a String fails the cast and is
	 * handled the same way.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property  = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();	
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// Catching Throwable keeps one bad property from stopping construction; the
					// failure is only printed, and the property ends up null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Casts rather than converts, so a value held as a number or an array prints a
	 * ClassCastException and gives null, and an absent property also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property  = pInstance.getProperty(pPropName);
		
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
        	} catch (Throwable th) {
        		th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * A Boolean value is returned as is. A string goes through new Boolean(String), which gives
	 * true only for "true" in any letter case. So "TRUE" gives true, while "yes" or "1" gives
	 * false rather than null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property  = pInstance.getProperty(pPropName);
		
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();	
			} else {
				try {
					String strValue = (String)property.getValue();
					// A property that is present but holds null also reaches this line and gives
					// null, like an absent property.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// Reached when the value is neither Boolean nor String, such as a number,
					// whose cast fails; the result stays null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
}
