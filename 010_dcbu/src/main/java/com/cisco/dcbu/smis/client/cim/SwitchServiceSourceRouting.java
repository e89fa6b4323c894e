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
  * SwitchServiceSourceRouting  : Associates a SwitchService with the
  * SourceRoutingService that is a component of it.
  *
  **/
public class SwitchServiceSourceRouting extends CIMBase implements CIM_SwitchServiceSourceRouting {

	/**
	 * Schema version reported by getClassVersion; it is not taken from the instance.
	 */
	private final static String mClassVersion = "2.6.0"; // CIM version

	// Class keys
	private final static String[] mKeys = 
	{
		"GroupComponent",
		"PartComponent"
	};
	
	// Property Names
	private final static String CPN_GROUPCOMPONENT = "GroupComponent";
	private final static String CPN_PARTCOMPONENT = "PartComponent";
	
	/** 
	 * Constructor.
	 */ 
	public SwitchServiceSourceRouting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
        // Same client check as the other wrappers: only when the toString text contains
        // "WSManClient" are both references rebuilt as typed object paths.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
	}

	/**
	 * Get the CIM schema class version.
	 * 
	 * @return The related CIM schema class version.
	 */
	public String getClassVersion() 
	{
		return mClassVersion;
	}
	
	/**
	 * Get the key names of the class.
	 * 
	 * @return The key names of the class.
	 */
	public String[] getKeyPropertyNames() 
	{
		// This shared static array is handed to every caller, so changing it affects every
		// instance.
		return mKeys;
	}

	/**
	 * Set A switch service for which Source Routing may be enabled.
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
	{
		if (pGroupComponent == null)
		{
			throw new IllegalArgumentException();
		}
		// The data type names the referenced class, so the reference is recorded as one to a
		// CIM_SwitchService.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SwitchService"), pGroupComponent);
	}	
	
	/**
	 * Get A switch service for which Source Routing may be enabled.
	 */
	public CIMObjectPath getGroupComponent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * Set The SourceRoutingService that is a component of the switch service.
	 */
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
	{
		if (pPartComponent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_SourceRoutingService"), pPartComponent);
	}	
	
	/**
	 * Get The SourceRoutingService that is a component of the switch service.
	 */
	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void initialize( ProviderHandle pHandle ) throws WBEMException      {
	}

	private void typeConversion(CIMInstance pInstance) {
	    
	    CIMProperty<?>[] propList = {
	        new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SwitchService"),
	                getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
	        new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_SourceRoutingService"),
                    getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // The two references are also the keys, so each is read and parsed a second time from
	    // pInstance for the object path.
	    CIMProperty<?>[] keyProps = {
	            new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SwitchService"),
	                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
	            new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_SourceRoutingService"),
	                        getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
	    
	    CIMObjectPath op = pInstance.getObjectPath();
	    CIMObjectPath derivedOP = new CIMObjectPath(
	            op.getScheme(),
	            op.getHost(),
	            op.getPort(),
	            op.getNamespace(), op.getObjectName(), keyProps,
	            op.getXmlSchemaName());
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
    /**
     * A value already held as CIMObjectPath is kept, and text is parsed into a path. A missing
     * property gives null. A non-text value or text the parser rejects also gives null, after its
     * stack trace is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
               propertyValue =  (CIMObjectPath) property.getValue();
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
}
