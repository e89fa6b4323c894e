/*
 * Wraps a CIM instance for the link between two autonomous-system paths, GroupComponent and
 * PartComponent, which also carries the parent and child AS numbers as unsigned 32-bit values. The
 * constructor chooses how to store the incoming instance. For a WS-Man client, typeConversion
 * rebuilds it with typed values and a key-bearing object path. For any other client, the instance
 * is stored unchanged. Setters reject null and then write through the inherited setPropertyValue,
 * while getters cast whatever mCimInstance holds under each name.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Confederation extends CIMBase 
												implements CIM_Confederation {
	
	/**
	 * The version of the class compliant with the MOF file version.
	 */
	private static final String	mClassVersion			= "2.7.0";

	/**
	 * The list of keys for the instances of this class.
	 */
	private static final String[] mKeys = {"GroupComponent", "PartComponent"};

	/** Constant for property name */
	private final static String CPN_GROUPCOMPONENT = "GroupComponent";
	private final static String CPN_PARTCOMPONENT = "PartComponent";

	/** AS numbers of the parent and child AS within the Confederation */
	private final static String CPN_PARENTASNUMBER = "ParentASNumber";
	private final static String CPN_CHILDASNUMBER = "ChildASNumber";
	
	/**
	 * Public Constructor. Constructs a CIM_Confederation class
	 * object
	 *
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public Confederation(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// Detection rests only on the client's toString text; a client whose string lacks
		// "WSManClient" keeps its instance exactly as received.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);			
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
		
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so callers must not modify it or every
		// instance's key list changes.
		return mKeys;		
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) 
														throws IllegalArgumentException {
		if (pGroupComponent == null) {
			// The null check runs before any write, so a rejected call leaves the stored instance
			// untouched.
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) 
																throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), pPartComponent);
	}	

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}
	
	@Override
	public void setParentASNumber(UnsignedInteger32 pParentASNumber) 
														throws IllegalArgumentException {
		if (pParentASNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARENTASNUMBER, CIMDataType.UINT32_T, pParentASNumber);
	}
	
	@Override
	public UnsignedInteger32 getParentASNumber() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PARENTASNUMBER);
	}	

	@Override
	public void setChildASNumber(UnsignedInteger32 pChildASNumber) 
															throws IllegalArgumentException {
		if (pChildASNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHILDASNUMBER, CIMDataType.UINT32_T, pChildASNumber);
	}	

	@Override
	public UnsignedInteger32 getChildASNumber() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CHILDASNUMBER);
	}	
	
	/**
	 * No setup is performed here; calling it has no effect on the stored instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// nothing for now
	}
	
	/**
	 * Rebuilds the instance with properly typed property values, converting
	 * string values to CIMObjectPath and UnsignedInteger32, and derives an
	 * object path carrying the key properties.
	 *  
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// if CIM model for this class changes this will need to change and new get routines added
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), 
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), 
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),				
				new CIMProperty(CPN_PARENTASNUMBER, CIMDataType.UINT32_T, 
						getUnsignedInteger32Value(pInstance, CPN_PARENTASNUMBER)),				
				new CIMProperty(CPN_CHILDASNUMBER, CIMDataType.UINT32_T, 
						getUnsignedInteger32Value(pInstance, CPN_CHILDASNUMBER)) };

		// deriveInstance swaps in the typed versions of the four named properties while keeping
		// the rest of the original instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key values are read again from the original pInstance rather than tempInst, so both
		// object-path conversions run a second time and yield the same paths placed in the
		// instance.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), 
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), 
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

		CIMObjectPath op = pInstance.getObjectPath();

		// Everything but the keys is copied from the original path: scheme, host, port, namespace,
		// class name and schema. As a result, only the key bindings differ from what the client
		// returned.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());

		// The stored instance is the typed copy bound to the new path, so later getters see
		// CIMObjectPath and UnsignedInteger32 values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Helper routine to get the Object Path values
	 * 
	 * @param pInstance
	 * @param pPropName
	 * 
	 * @return CIMObjectPath or null
	 */	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = null;
		
		// When the property is absent, nothing below runs and null is returned.
		property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					// Any value that is not already a path is treated as a String and parsed. A
					// failed cast or parse is caught and printed, so the method returns null
					// instead of throwing.
					String strValue =  (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}

		} 
		
		return propertyValue;
	}
	
	
	// UnsignedInteger32 note that two of these are used!!!
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = null;
		
		property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue =  (String) property.getValue();
					// As an example, the string "65001" becomes UnsignedInteger32 65001. A string
					// such as "-1" or "abc" is rejected by the constructor, and the property ends
					// up null after the stack trace prints.
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}

		} 
		
		return propertyValue;
	}
	
}
