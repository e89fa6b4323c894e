/*
 * Wraps a CIM association instance that links a compound policy action (GroupComponent) to a
 * member policy action (PartComponent), with an unsigned 16-bit ActionOrder. For a client whose
 * toString contains "WSManClient", the constructor runs typeConversion. That step turns both
 * references into CIMObjectPath values and ActionOrder into UnsignedInteger16, then rebuilds the
 * object path with the two references as keys. Instances from other clients go to setCIMInstance
 * unchanged. Setters reject null and tag each reference with the class it points to.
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

public class PolicyActionInPolicyAction extends CIMBase implements CIM_PolicyActionInPolicyAction {
    private static final String mClassVersion = "2.6.0";
	/**
	 * Only the two references are keys. ActionOrder is a non-key value, so it stays out of the
	 * rebuilt object path.
	 */
	private static final String[] mKeys = new String[] {"GroupComponent", "PartComponent"};
	// Fully Qualified API - Property Names
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	// Fully Qualified API - Non-Key Property Names
	private static final String CPN_ACTIONORDER = "ActionOrder";

	// Fully Qualified API - Constructors
	public PolicyActionInPolicyAction(WBEMClient pWbemClient, CIMInstance pInstance) {
		super(pWbemClient, pInstance);
		if (pWbemClient.toString().contains("WSManClient")) {
			typeConversion(pInstance);
		} else {
			setCIMInstance(pInstance);
		}
	}

	// Fully Qualified API - Version Information
	public String getClassVersion() {
		return mClassVersion;
	}

	// Fully Qualified API - Utility Functions
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// Fully Qualified API - Set Property Values
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null) throw new IllegalArgumentException();
        // A CIMDataType built from a class name is a reference type, here pointing at
        // CIM_CompoundPolicyAction. typeConversion uses the same types, so both routes store the
        // property alike.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CompoundPolicyAction"), pGroupComponent);
	}

	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), pPartComponent);
	}

	public void setActionOrder(UnsignedInteger16 pActionOrder) throws IllegalArgumentException {
		if (pActionOrder == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ACTIONORDER, CIMDataType.UINT16_T, pActionOrder);
	}

	// Fully Qualified API - Get Property Values
	public CIMObjectPath getGroupComponent() {
		// For a WS-Management client the value is a CIMObjectPath only after typeConversion. For
		// other clients the cast relies on the instance already holding one.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public UnsignedInteger16 getActionOrder() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTIONORDER);
	}

	// Fully Qualified API - Other Functions
	public void initialize(ProviderHandle handle) throws WBEMException {
		// Ignore
	}

	// Fully Qualified API - Utility Functions for WINRM support, converting instance properties
    private void typeConversion(CIMInstance pInstance) {
        
        // All three properties are retyped here, so the two keys end up converted both in the
        // instance and, below, in the path.
        CIMProperty<?>[] propList = {
        		new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CompoundPolicyAction"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
        		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),			
        		new CIMProperty<UnsignedInteger16>(CPN_ACTIONORDER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACTIONORDER)),           		
        };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Each getCIMObjectPathValue call converts the value again, so the instance and the path
        // hold equal but separately built references.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CompoundPolicyAction"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),			
        };        
        
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), 
        		op.getHost(), 
        		op.getPort(), 
        		op.getNamespace(), 
        		op.getObjectName(), 
        		keyProps, 
        		op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * An existing CIMObjectPath is returned as is, and a String is passed to the
     * CIMObjectPath(String) constructor. A missing property gives null. Any throw, including from
     * a value that is neither type, prints its trace and gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMObjectPath) {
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
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue();
    		} else {
	    		try {
	    			String strValue = (String) property.getValue();
	    			// UnsignedInteger16 accepts 0 through 65535. For example, "3" yields 3, while
	    			// "70000" or "abc" throws, the trace is printed, and null is returned.
	    			propertyValue = new UnsignedInteger16(strValue);
	    		} catch (Throwable th) {
	    			th.printStackTrace();
	    		}
    		}
    	}
    	return propertyValue;
    }    
}
