/*
 * Wraps a BGP cluster CIM instance keyed by the unsigned 32-bit ClusterID, and gives typed getters
 * and setters for it and five string properties. The constructor passes the client and instance to
 * CIMBase. When the client's toString text contains "WSManClient", it calls typeConversion to
 * parse ClusterID from text and rebuild the object path around it; instances from other clients
 * are stored unchanged. Setters refuse null and forward a name, CIM type and value to
 * setPropertyValue, while getters read mCimInstance and cast.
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

public class BGPCluster extends CIMBase implements CIM_BGPCluster {

private static final String mClassVersion = "2.6.0";

/**
 * ClusterID is the only key, matching the single key property that typeConversion places in the
 * rebuilt object path.
 */
private static final String[] mKeys = {
	"ClusterID",
};

private static final String CPN_CLUSTERID = "ClusterID";
private static final String CPN_COLLECTIONID = "CollectionID";
private static final String CPN_INSTANCEID = "InstanceID";
private static final String CPN_CAPTION = "Caption";
private static final String CPN_DESCRIPTION = "Description";
private static final String CPN_ELEMENTNAME = "ElementName";

  public BGPCluster(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);

		if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);  
  }

  public String getClassVersion() { return mClassVersion; }
  public String[] getKeyPropertyNames() { return mKeys; }

	///////////////////////////////////////////////////////////////

	public void setClusterID(UnsignedInteger32 pClusterID) throws IllegalArgumentException {
		if (null == pClusterID)
			throw new IllegalArgumentException();
		// UINT32_T here must match the type typeConversion gives ClusterID, so instances from
		// either kind of client hold the same type.
		setPropertyValue(CPN_CLUSTERID, CIMDataType.UINT32_T, pClusterID);
	}

	public UnsignedInteger32 getClusterID() {
	    // Under WS-Man the value was parsed by typeConversion, so this cast sees an
	    // UnsignedInteger32, or null when parsing failed.
	    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CLUSTERID);
	}

	///////////////////////////////////////////////////////////////

	public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
		if (null == pCollectionID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
	}

	public String getCollectionID() {
	    // The string properties are not touched by typeConversion, so this cast relies on the
	    // client delivering them as String.
	    return (String)mCimInstance.getPropertyValue(CPN_COLLECTIONID);
	}

	///////////////////////////////////////////////////////////////

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (null == pInstanceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
	    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	///////////////////////////////////////////////////////////////

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (null == pCaption)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
	    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	///////////////////////////////////////////////////////////////

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (null == pDescription)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
	    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	///////////////////////////////////////////////////////////////

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (null == pElementName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
	    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	///////////////////////////////////////////////////////////////

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/**
	 * Only ClusterID is retyped. It is parsed twice from the same text, once for the instance
	 * properties and once for the key of the new object path.
	 */
	private void typeConversion(CIMInstance p_instance) {
	    // Type conversion for WS-Man.
	    // Create new instance from existing object.
	    CIMProperty<?> props[] =  new CIMProperty[]{
	            new CIMProperty<UnsignedInteger32>(
	            		CPN_CLUSTERID,
	                    CIMDataType.UINT32_T,
	                    getUnsignedInteger32Value(p_instance, CPN_CLUSTERID)
	            ),
	    };
	    CIMInstance tempInst = p_instance.deriveInstance(props);

	    // Create new key.
	    CIMProperty<?>[] keyProps2 = new CIMProperty[] {
	            new CIMProperty<UnsignedInteger32>(
	                    CPN_CLUSTERID,
	                    CIMDataType.UINT32_T,
	                    getUnsignedInteger32Value(p_instance, CPN_CLUSTERID)
	            ),
	    };
	    // The new path copies every part of the received path except its keys, which become the
	    // parsed ClusterID.
	    CIMObjectPath op = p_instance.getObjectPath();
	    CIMObjectPath derivedOP = new CIMObjectPath(
	            op.getScheme(),
	            op.getHost(),
	            op.getPort(),
	            op.getNamespace(),
	            op.getObjectName(),
	            keyProps2,
	            op.getXmlSchemaName()
	    );

	    // Set the converted instance.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Convert to correct type.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance p_instance, String p_propName) {
	    UnsignedInteger32 propertyValue = null;
	    // If the instance has no ClusterID property, the result is null and no conversion is
	    // attempted.
	    CIMProperty<?> property = p_instance.getProperty(p_propName);
	    if(null != property) {
	        if(property.getValue() instanceof UnsignedInteger32)
	            propertyValue = (UnsignedInteger32)property.getValue();
	        else {
	            // Convert String to UnsignedInteger32.
	            try {
	                // Text such as "65000" becomes UnsignedInteger32 65000; a negative number or a
	                // value above 4294967295 makes the constructor throw.
	                String strValue = (String)property.getValue();
	                propertyValue = new UnsignedInteger32(strValue);
	            }
	            catch(Throwable th) {
	                // Errors, including a ClassCastException from a non-String value, are printed
	                // and swallowed, leaving null as both the property value and the key.
	                th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}  
}
