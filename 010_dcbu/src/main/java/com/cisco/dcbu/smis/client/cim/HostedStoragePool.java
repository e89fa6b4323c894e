/*
 * Wraps a CIM association in which GroupComponent refers to a CIM_System and PartComponent to a
 * CIM_StoragePool. The constructor passes the instance to CIMBase. When the client's toString
 * contains "WSManClient", it converts both references into typed CIMObjectPath values in the
 * properties and in the object path keys; otherwise it stores the instance unchanged. The getters
 * cast the stored mCimInstance values, and the setters send each reference with its class name to
 * the base class's setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class HostedStoragePool extends CIMBase implements CIM_HostedStoragePool {

    private static final String mClassVersion = "2.7.0";
    /**
     * Key names reported by getKeyPropertyNames, matching CPN_GROUPCOMPONENT and
     * CPN_PARTCOMPONENT.
     */
    private static final String[] mKeys = {"GroupComponent", "PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";


    public HostedStoragePool(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

        super(pWBEMClient, pCIMInstance);
        
        // The client is recognised only by its toString text, so for any other client, the
        // reference values keep their original form.
        if( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion(pCIMInstance);
        }
        else {
            // no changes
            setCIMInstance(pCIMInstance);
        }
    }


    @Override
	public String getClassVersion() {
		return mClassVersion;
	}

    @Override
	public String[] getKeyPropertyNames() {
		// Hands out the static array itself, not a copy, so a caller that modifies it changes it
		// for every instance.
		return mKeys;
	}

	/**
	 * @param pGroupComponent
	 * @throws IllegalArgumentException
	 */
	@Override
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException{
	    
	    // A null path is refused with a message-less IllegalArgumentException before any property
	    // changes.
	    if( null == pGroupComponent ) {
	        throw new IllegalArgumentException();            
	    }
	    setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"), pGroupComponent);
	}

	/**
	 * @return CIMObjectPath
	 */
	@Override
    public CIMObjectPath getGroupComponent() {

		// A stored value that is not a CIMObjectPath makes this cast throw ClassCastException.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}
	/**
	 * @param pPartComponent
	 * @throws IllegalArgumentException
	 */
	@Override
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException{
	    
	    if( null == pPartComponent ) {
            throw new IllegalArgumentException();            
        }
	    setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_StoragePool"), pPartComponent);
	}

	/**
	 * @return CIMObjectPath
	 */
	@Override
    public CIMObjectPath getPartComponent() {

		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}


    public void initialize(ProviderHandle pHandle) throws WBEMException {
    	// Do nothing
    }    
    
    // Rebuilds the instance and its object path with typed reference properties
    private void typeConversion(CIMInstance pInstance) {
        
        // deriveInstance returns a new instance in which both component properties carry
        // references typed as CIM_System and CIM_StoragePool.
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"),getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),  
                new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))               
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        
        // Both values are looked up again for the path keys, so each property is parsed twice and
        // a failure is printed twice.
        CIMProperty<?>[] keyProps = {                 
                new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys differ from the old path; the scheme, host, port, namespace, class name
        // and XML schema name are carried over.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance combines tempInst's properties with the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
        
    /**
     * Returns null if the instance has no property of the given name.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {

            if( property.getValue() instanceof CIMObjectPath )  {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                // A value that is not a path must be a String to parse. A Long, say, fails the
                // cast, and the ClassCastException is printed, leaving null. A null value also
                // reaches this branch.
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable thr) {
                    thr.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
