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
 * Association linking a CIM_Identity to the ManagedElement it belongs to. Both ends are object
 * paths and together form the key.
 */
public class AssignedIdentity extends CIMBase implements
		CIM_AssignedIdentity 
{

	/***************************************************************************
	 *
	 * CLASS CONSTANTS
	 *
	 **************************************************************************/
	private static final String mClassVersion = "2.8.0";
	/**
	 * Key names in the order keyProps uses in typeConversion. Every call to getKeyPropertyNames
	 * returns this one shared array.
	 */
	private static final String[] mKeys = {"IdentityInfo", "ManagedElement"
	};
	private static final String CPN_IDENTITYINFO = "IdentityInfo";
	private static final String CPN_MANAGEDELEMENT = "ManagedElement";

	/***************************************************************************
	 *
	 * PUBLIC METHODS
	 *
	 **************************************************************************/
	/**
	 * Constructor
	 */
	public AssignedIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Detection rests only on the text of toString(). Clients whose string contains
		// "WSManClient" get their string references parsed into paths; all others are stored
		// unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) {
		    typeConversion(pCIMInstance);
		} else {
		    setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the version of this class instance.
	 * 
	 * @return the class version
	 */
	public String getClassVersion() {
		return (mClassVersion);
	}

	/**
	 * Returns the names of the key properties in this CIMInstance.
	 * 
	 * @return the names of the key properties
	 */
	public String[] getKeyPropertyNames() {
		return (mKeys);
	}

	/**
	 * The Identity object that is associated with the ManagedElement.
	 * 
	 * @param pIdentityInfo
	 *            The IdentityInfo to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pIdentityInfo is null
	 */
	public void setIdentityInfo(CIMObjectPath pIdentityInfo)
			throws IllegalArgumentException {
		if (pIdentityInfo == null) {
			throw (new IllegalArgumentException());
		}
		// The reference type must stay in step with the one typeConversion gives IdentityInfo, so
		// both paths store the same type.
		setPropertyValue(CPN_IDENTITYINFO, new CIMDataType(
				"CIM_Identity"), pIdentityInfo);
	}

	/**
	 * Get the IdentityInfo property.
	 * 
	 * 
	 * @return the IdentityInfo
	 */
	public CIMObjectPath getIdentityInfo() {
		return ((CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_IDENTITYINFO));
	}

	/**
	 * The ManagedElement that is associated with an Identity.
	 * 
	 * @param pManagedElement
	 *            The ManagedElement to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pManagedElement is null
	 */
	public void setManagedElement(CIMObjectPath pManagedElement)
			throws IllegalArgumentException {
		if (pManagedElement == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType(
				"CIM_ManagedElement"), pManagedElement);
	}

	/**
	 * Get the ManagedElement property.
	 * 
	 * 
	 * @return the ManagedElement
	 */
	public CIMObjectPath getManagedElement() {
		return ((CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_MANAGEDELEMENT));
	}

	/**
	 * Provider handle initialization; currently does nothing.
	 * 
	 * @param pHandle
	 *            The ProviderHandle.
	 * 
	 * @throws WBEMException
	 *             Thrown if there are problems.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * for clients that deliver property values as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
	   
	  // Both references are keys, so the same two entries appear here and again in keyProps below.
	  javax.cim.CIMProperty<?>[] propList = new javax.cim.CIMProperty<?>[]{
	      new CIMProperty<CIMObjectPath>(CPN_IDENTITYINFO, new CIMDataType("CIM_Identity"), getCIMObjectPathValue(pInstance, CPN_IDENTITYINFO)),
	      new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
	      
	  };
	  
	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  javax.cim.CIMProperty<?>[] keyProps = new javax.cim.CIMProperty<?>[]{      
	      new CIMProperty<CIMObjectPath>(CPN_IDENTITYINFO, new CIMDataType("CIM_Identity"), getCIMObjectPathValue(pInstance, CPN_IDENTITYINFO)),
	      new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
	      
	  };
	  
	  CIMObjectPath op = pInstance.getObjectPath();
	  // Only the key list is replaced. Scheme, host, port, namespace, class name and schema name
	  // come from the original path.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	  
	  // Swapping the path last leaves the stored instance with typed properties and typed keys
	  // together.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Yields null when the property is missing, holds neither a CIMObjectPath nor a String, or
	 * holds a string that does not parse as a path. Such failures are printed and swallowed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	  CIMObjectPath propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
	    if(property.getValue() instanceof CIMObjectPath){
	      propertyValue = (CIMObjectPath) property.getValue();
	    } else {
	      try {
	        String strValue = (String)property.getValue();
	        propertyValue = new CIMObjectPath(strValue);
	      } catch(Throwable th){
	        th.printStackTrace();
	      }
	    }
	  }
	  return propertyValue;
	}

}
