/*
 * Wraps a CIM association where Antecedent references a CIM_ComputerSystem and Dependent
 * references a CIM_VirtualComputerSystem. The constructor gives the instance to CIMBase. For a
 * client whose toString contains "WSManClient", it then rebuilds both reference properties and the
 * object path keys as CIMObjectPath values typed with those classes; for other clients, it keeps
 * the instance as supplied. The getters cast values from the stored mCimInstance, and the setters
 * pass typed references to setPropertyValue in the base class.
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

public class HostingCS extends CIMBase implements CIM_HostingCS {

    private static final String mClassVersion = "2.8.0";
    /**
     * Key names returned by getKeyPropertyNames; they are the same strings as the two CPN
     * constants.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";


    public HostingCS(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

        super(pWBEMClient, pCIMInstance);
        
        // Only the client's string form decides, so any client whose toString lacks "WSManClient"
        // keeps the instance unchanged.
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
		// The same static array is returned on every call, so changes made by a caller are seen by
		// all instances.
		return mKeys;
	}

	/**
	 * @param pAntecedent
	 * @throws IllegalArgumentException
	 */
	@Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException{
	    
	    // A null argument throws IllegalArgumentException with no message, and the property stays
	    // as it was.
	    if( null == pAntecedent ) {
	        throw new IllegalArgumentException();            
	    }
	    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), pAntecedent);
	}

	/**
	 * @return CIMObjectPath
	 */
	@Override
    public CIMObjectPath getAntecedent() {

		// The cast throws ClassCastException if the stored value is of another type.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	/**
	 * @param pDependent
	 * @throws IllegalArgumentException
	 */
	@Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException{
	    
	    if( null == pDependent ) {
            throw new IllegalArgumentException();            
        }
	    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_VirtualComputerSystem"), pDependent);
	}

	/**
	 * @return CIMObjectPath
	 */
	@Override
    public CIMObjectPath getDependent() {

		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}


    public void initialize(ProviderHandle pHandle) throws WBEMException {
    	// Do nothing
    }    
    
    // Rebuilds the instance and its object path with typed reference properties
    private void typeConversion(CIMInstance pInstance) {
        
        // deriveInstance makes a new instance whose two references are typed as CIM_ComputerSystem
        // and CIM_VirtualComputerSystem.
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),  
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_VirtualComputerSystem"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))               
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        
        // The references are resolved again here for the keys, so a parse failure is printed
        // twice.
        CIMProperty<?>[] keyProps = {                 
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_VirtualComputerSystem"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))};
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Carries over every part of the old path except the key properties.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance takes tempInst's properties together with the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
        
    /**
     * Gives null when the property is absent.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {

            if( property.getValue() instanceof CIMObjectPath )  {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                // A non-path value is cast to String and parsed. A Double, for instance, fails the
                // cast, and the printed ClassCastException leaves the result null. A null value
                // also comes here.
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
