/*
 * Wraps a CIM instance with reference keys GroupComponent, to a CIM_AutonomousSystem, and
 * PartComponent, to a CIM_ComputerSystem. It also carries the string array BGPSupportedAttributes,
 * the Boolean AddCommunityValue, the unsigned 16-bit Role and the string OtherRoleDescription.
 * When the client's string form contains "WSManClient", typeConversion coerces five of these
 * through per-type readers and rebuilds the object path keyed in mKeys order; otherwise the
 * instance is stored as received. Getters cast values from the inherited mCimInstance, and setters
 * refuse null before calling setPropertyValue.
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

public class RoutersInAS extends CIMBase implements CIM_RoutersInAS{
	// -------------------------------------------------------------------------
	// Static members.
	// -------------------------------------------------------------------------

	private static final String mClassVersion = "2.7.0";
	
	// These should always match the key properties defined in the CIM
	// class definition mof.
	private static final String[] mKeys =
		{
			"GroupComponent",
			"PartComponent"
		};

	// -------------------------------------------------------------------------
	// Members.
	// -------------------------------------------------------------------------

	private static final String
		CPN_GROUPCOMPONENT = "GroupComponent",
		CPN_PARTCOMPONENT = "PartComponent",
		CPN_BGPSUPPORTEDATTRIBUTES = "BGPSupportedAttributes",
		CPN_ADDCOMMUNITYVALUE = "AddCommunityValue",
		CPN_ROLE = "Role",
		CPN_OTHERROLEDESCRIPTION = "OtherRoleDescription";

	// -------------------------------------------------------------------------
	// Public constructor.
	// -------------------------------------------------------------------------

	public RoutersInAS(WBEMClient pWBEMClient,
		CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The test looks only at the client's toString. For other clients no string is parsed, so
		// Role, AddCommunityValue and both references must already be of the types the getters
		// cast to.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
	}

	// -------------------------------------------------------------------------
	// Overriding abstract methods from base class.
	// -------------------------------------------------------------------------
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		// The static array itself is returned and callers must leave it unchanged. Its
		// GroupComponent-then-PartComponent order is the order used for the rebuilt path keys.
		return mKeys;
	}
	
	// -------------------------------------------------------------------------
	// Overriding setter and getter methods for properties.
	// -------------------------------------------------------------------------
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) 
		throws IllegalArgumentException
	{
		if(pGroupComponent==null)
			throw new IllegalArgumentException();
				
		// CIM_AutonomousSystem is the same reference class typeConversion gives GroupComponent, so
		// a value set here is typed like a converted one.
		setPropertyValue(
			CPN_GROUPCOMPONENT,
			new CIMDataType("CIM_AutonomousSystem"),
			pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath)
		mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) 
		throws IllegalArgumentException
	{
		if(pPartComponent==null)
			throw new IllegalArgumentException();
		
		setPropertyValue(
			CPN_PARTCOMPONENT,
			new CIMDataType("CIM_ComputerSystem"),
			pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)
		mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	@Override
	public void setBGPSupportedAttributes(String[] pBGPSupportedAttributes)
		throws IllegalArgumentException
	{
		if(pBGPSupportedAttributes==null)
			throw new IllegalArgumentException();
			
		// An empty array passes the null check; only a null array is refused.
		setPropertyValue(
			CPN_BGPSUPPORTEDATTRIBUTES,
			CIMDataType.STRING_ARRAY_T,
			pBGPSupportedAttributes);
	}

	@Override
	public String[] getBGPSupportedAttributes()
	{
		// A property held as a single String rather than an array would make this cast throw
		// ClassCastException.
		return (String[])
		mCimInstance.getPropertyValue(CPN_BGPSUPPORTEDATTRIBUTES);
		
	}

	@Override
	public void setAddCommunityValue(Boolean pAddCommunityValue)
		throws IllegalArgumentException 
	{
		if(pAddCommunityValue==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_ADDCOMMUNITYVALUE,
			CIMDataType.BOOLEAN_T,
			pAddCommunityValue);
	}

	@Override
	public Boolean getAddCommunityValue()
	{
		return (Boolean)
		mCimInstance.getPropertyValue(CPN_ADDCOMMUNITYVALUE);
	}

	@Override
	public void setRole(UnsignedInteger16 pRole)
		throws IllegalArgumentException
	{
		if(pRole==null)
			throw new IllegalArgumentException();
			
		// Role is stored as UINT16_T; the UnsignedInteger16 argument already limits it to 0
		// through 65535.
		setPropertyValue(
			CPN_ROLE,
			CIMDataType.UINT16_T,
			pRole);
	}

	@Override
	public UnsignedInteger16 getRole()
	{
		return (UnsignedInteger16)
		mCimInstance.getPropertyValue(CPN_ROLE);
	}

	@Override
	public void setOtherRoleDescription(String pOtherRoleDescription) 
			throws IllegalArgumentException
	{
		if(pOtherRoleDescription==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_OTHERROLEDESCRIPTION,
			CIMDataType.STRING_T,
			pOtherRoleDescription);
	}

	@Override
	public String getOtherRoleDescription()
	{
		// The cast works only if the incoming instance already carries this value as a String,
		// since no conversion ever touches it; a missing property gives null.
		return (String)
		mCimInstance.getPropertyValue(CPN_OTHERROLEDESCRIPTION);
	}

	public void initialize(ProviderHandle pProviderHandle)
			throws WBEMException {
	}

	
	/**
	 * Performs type conversion for following:<br>
	 * 1. All CIMObjectPath property values to the correct type.<br>
	 * 2. The Boolean and Unsigned Integer property values to the correct type.<br>
	 * 3. The objectPath's property ordering to ensure equality matches the order in the mof.<br>
	 * 4. The overridden properties ordering to ensure equality matches the order in the mof.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void typeConversion(CIMInstance pInstance){		
		// OtherRoleDescription is not listed. It keeps whatever type the incoming instance already
		// carries.
		CIMProperty properties[] = new CIMProperty[]{
				new CIMProperty(CPN_GROUPCOMPONENT, 
						new CIMDataType("CIM_AutonomousSystem"), 
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, 
						new CIMDataType("CIM_ComputerSystem"), 
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
				
					
				new CIMProperty(CPN_ADDCOMMUNITYVALUE, 
						CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_ADDCOMMUNITYVALUE)),
				
				new CIMProperty(CPN_ROLE, 
						CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_ROLE)),
				new CIMProperty(CPN_BGPSUPPORTEDATTRIBUTES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BGPSUPPORTEDATTRIBUTES)),
		
					
				};
		// Replaces only the five listed properties, and a failed conversion leaves that property
		// null.
		CIMInstance tempInst = pInstance.deriveInstance(properties);
		
		// The two keys are converted again for the path, separately from the properties above. A
		// value that fails to parse is therefore reported twice and leaves a null key in the path.
		CIMProperty keyProperties[] = new CIMProperty[] {
				new CIMProperty(CPN_GROUPCOMPONENT, 
						new CIMDataType("CIM_AutonomousSystem"), 
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, 
						new CIMDataType("CIM_ComputerSystem"), 
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name come
		// from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
				op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(),
				keyProperties, op.getXmlSchemaName());
		// tempInst supplies the coerced properties and derivedOP the reordered keys; the chained
		// result is the one handed to setCIMInstance.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property){
			// A CIMObjectPath value passes through; otherwise the value is cast to String and
			// parsed. A wrong-typed value or a string the constructor rejects lands in the catch,
			// leaving null.
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * new Boolean(String) is true only for "true" in any letter case. So "TRUE" gives true, while
	 * "1" or "yes" give false, not null. Null comes back when the property is missing, holds a null
	 * value, or is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property){
			// An already typed Boolean is returned as is, so only string values go through the
			// parsing below.
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th){
					// Throwable covers the ClassCastException from a value that is neither Boolean
					// nor String. It is printed and the method falls through to return null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	
	
	/**
	 * Turns Role into a 16-bit unsigned value. A Role given as the String "3" becomes 3, while
	 * "65536" or "abc" makes the constructor throw, so the trace is printed and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}	
}
