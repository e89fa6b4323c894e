/*
 * Wraps a CIM association instance linking a CIM_System (GroupComponent) to a
 * CIM_ManagedSystemElement (PartComponent), with both ends held as CIMObjectPath references. The
 * constructor stores the instance directly, unless the client is a WS-Management client, in which
 * case typeConversion rebuilds it. That rebuild converts each reference via getCIMObjectPathValue,
 * derives an instance with those properties and then one whose object path is keyed by the same
 * values. Setters reject null and write through setPropertyValue; getters read mCimInstance.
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

public class SystemComponent extends CIMBase implements CIM_SystemComponent {

	private static final String mClassVersion = "2.10.0"; 
	/**
	 * The two component references are the key, matching the keyProps built in typeConversion.
	 */
	private static final String mKeys[] = {"GroupComponent", "PartComponent"}; 

	/* Constants for property names */
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	/**
	 * This class serves as a wrapper to the WBEM representation of
	 * an SystemComponent.
	 * When the client is a WS-Management client, the reference properties
	 * are converted to CIMObjectPath values.
	 *
	 * @param  pWBEMClient  WBEMClient used for this instance
	 * @param  pCIMInstance CIM representation of the WBEM object
	 */
	public SystemComponent (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Whether conversion runs is decided only by "WSManClient" appearing in the client's
		// toString output.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// -----------------------------GroupComponent-----------------------------
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if(pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	// -----------------------------PartComponent-----------------------------
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		// A null PartComponent is refused before the instance is changed.
		if(pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		// CIMDataType(String) produces a reference type, so PartComponent is typed as a reference
		// to CIM_ManagedSystemElement.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedSystemElement"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		// Returns null when there is no PartComponent property; the cast expects a CIMObjectPath
		// value, which typeConversion supplies for WS-Management clients.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * Empty body; a call has no effect on this wrapper.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	private void typeConversion(CIMInstance pInstance){
        CIMProperty<?>[] propList = {
                new CIMProperty<>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"),
                		getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty<>(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedSystemElement"),
                		getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        // A new instance with the converted properties is derived first, and pInstance stays
        // untouched; its path keys still need replacing below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        
        CIMProperty<?>[] keyProps = {
                new CIMProperty<>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"),
                		getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty<>(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedSystemElement"),
                		getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // All path parts but the keys are taken from the original, and the keys are set to the
        // converted references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

	/**
	 * Converts the named property to a CIMObjectPath. An existing path is passed through, a String
	 * is parsed with new CIMObjectPath(String), and an absent property returns null. For example,
	 * a GroupComponent given as text is parsed, while a missing PartComponent gives null for both
	 * the property and its key.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
        CIMProperty<?> property;
        CIMObjectPath propertyValue = null;
        property = pInstance.getProperty(pPropName);
        if(null != property){
            if(property.getValue() instanceof CIMObjectPath){
            	propertyValue = (CIMObjectPath) property.getValue();
            }else{
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }catch (Throwable th){
                    // Errors from the cast or the parse are printed and otherwise ignored, so the
                    // caller receives null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
