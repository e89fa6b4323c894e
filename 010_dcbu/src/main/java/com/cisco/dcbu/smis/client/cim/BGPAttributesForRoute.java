/*
 * Wraps a CIM instance that links a BGP path-attributes object (Antecedent) to a BGP route
 * (Dependent), and gives typed getters and setters for its five properties. The constructor hands
 * the client and instance to CIMBase, then checks whether the client's toString text contains
 * "WSManClient". If it does, typeConversion rebuilds the instance with reference and uint8 values
 * parsed from text; otherwise the instance is stored as given. Getters read mCimInstance and cast,
 * while setters reject null and pass a name, CIM type and value to setPropertyValue. Antecedent
 * and Dependent together form the key.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BGPAttributesForRoute extends CIMBase implements CIM_BGPAttributesForRoute {

private static final String mClassVersion = "2.7.0";

/**
 * Key property names returned by getKeyPropertyNames; typeConversion rebuilds the object path from
 * these same two properties, so the two lists must change together.
 */
private static final String[] mKeys = {
	"Antecedent",
	"Dependent",
};

private static final String CPN_ANTECEDENT = "Antecedent";
private static final String CPN_DEPENDENT = "Dependent";
private static final String CPN_PATHATTRPEER = "PathAttrPeer";
private static final String CPN_PATHATTRIPADDRPREFIXLEN = "PathAttrIPAddrPrefixLen";
private static final String CPN_PATHATTRIPADDRPREFIX = "PathAttrIPAddrPrefix";

  public BGPAttributesForRoute(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);

		// The client type is detected only from its toString text: a client whose text contains
		// "WSManClient" gets its values retyped, and any other client's instance is used
		// unchanged.
		if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);  
  }

  public String getClassVersion() { return mClassVersion; }
  public String[] getKeyPropertyNames() { return mKeys; }

	///////////////////////////////////////////////////////////////

	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (null == pAntecedent)
			throw new IllegalArgumentException();
		// The reference type named here must match the one typeConversion gives Antecedent, so
		// instances built either way hold the same property type.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BGPPathAttributes"), pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
	    // The cast assumes the stored value is already a CIMObjectPath; under WS-Man that holds
	    // because typeConversion replaced the text value.
	    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	///////////////////////////////////////////////////////////////

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (null == pDependent)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPIPRoute"), pDependent);
	}

	public CIMObjectPath getDependent() {
	    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	///////////////////////////////////////////////////////////////

	public void setPathAttrPeer(String pPathAttrPeer) throws IllegalArgumentException {
		if (null == pPathAttrPeer)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PATHATTRPEER, CIMDataType.STRING_T, pPathAttrPeer);
	}

	public String getPathAttrPeer() {
	    // PathAttrPeer is not retyped by typeConversion, so under WS-Man this cast relies on the
	    // client delivering it as a String.
	    return (String)mCimInstance.getPropertyValue(CPN_PATHATTRPEER);
	}

	///////////////////////////////////////////////////////////////

	public void setPathAttrIPAddrPrefixLen(UnsignedInteger8 pPathAttrIPAddrPrefixLen) throws IllegalArgumentException {
		if (null == pPathAttrIPAddrPrefixLen)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PATHATTRIPADDRPREFIXLEN, CIMDataType.UINT8_T, pPathAttrIPAddrPrefixLen);
	}

	public UnsignedInteger8 getPathAttrIPAddrPrefixLen() {
	    // Under WS-Man a text prefix length such as "24" was parsed to 24 by typeConversion before
	    // this cast; if parsing failed, this returns null.
	    return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_PATHATTRIPADDRPREFIXLEN);
	}

	///////////////////////////////////////////////////////////////

	public void setPathAttrIPAddrPrefix(String pPathAttrIPAddrPrefix) throws IllegalArgumentException {
		if (null == pPathAttrIPAddrPrefix)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PATHATTRIPADDRPREFIX, CIMDataType.STRING_T, pPathAttrIPAddrPrefix);
	}

	public String getPathAttrIPAddrPrefix() {
	    return (String)mCimInstance.getPropertyValue(CPN_PATHATTRIPADDRPREFIX);
	}

	///////////////////////////////////////////////////////////////

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/**
	 * Retypes the three properties whose WS-Man values may arrive as text, then rebuilds the
	 * object path so that its keys carry the converted references.
	 */
	private void typeConversion(CIMInstance p_instance) {
	    // Type conversion for WS-Man.
	    // Create new instance from existing object.
	    CIMProperty<?> props[] =  new CIMProperty[]{
	            new CIMProperty<CIMObjectPath>(
	            		CPN_ANTECEDENT,
	                    new CIMDataType("CIM_BGPPathAttributes"),
	                    getCIMObjectPathValue(p_instance, CPN_ANTECEDENT)
	            ),
	            new CIMProperty<CIMObjectPath>(
	            		CPN_DEPENDENT,
	                    new CIMDataType("CIM_BGPIPRoute"),
	                    getCIMObjectPathValue(p_instance, CPN_DEPENDENT)
	            ),
	            new CIMProperty<UnsignedInteger8>(
	            		CPN_PATHATTRIPADDRPREFIXLEN,
	                    CIMDataType.UINT8_T,
	                    getUnsignedInteger8Value(p_instance, CPN_PATHATTRIPADDRPREFIXLEN)
	            ),
	    };
	    // Produces a new instance that carries the retyped properties; its object path is replaced
	    // in the final step.
	    CIMInstance tempInst = p_instance.deriveInstance(props);

	    // Create new key.
	    CIMProperty<?>[] keyProps2 = new CIMProperty[] {
	            new CIMProperty<CIMObjectPath>(
	                    CPN_ANTECEDENT,
	                    new CIMDataType("CIM_BGPPathAttributes"),
	                    getCIMObjectPathValue(p_instance, CPN_ANTECEDENT)
	            ),
	            new CIMProperty<CIMObjectPath>(
	                    CPN_DEPENDENT,
	                    new CIMDataType("CIM_BGPIPRoute"),
	                    getCIMObjectPathValue(p_instance, CPN_DEPENDENT)
	            ),
	    };
	    // Scheme, host, port, namespace, class name and XML schema name are copied from the
	    // received path; only the key list is replaced.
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
	 * WS-Man returns CIMObjectPath types as strings.  Convert this String to a CIMObjectPath here.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance p_instance, String p_propName) {
	    CIMObjectPath propertyValue = null;
	    // A property absent from the instance yields null, and no conversion is attempted.
	    CIMProperty<?> property = p_instance.getProperty(p_propName);
	    if(null != property) {
	        if(property.getValue() instanceof CIMObjectPath)
	            propertyValue = (CIMObjectPath)property.getValue();
	        else {
	            // Convert String to CIMObjectPath.
	            try {
	                // A value that is neither a CIMObjectPath nor a String fails this cast, and
	                // that failure is caught below together with parse errors.
	                String strValue = (String)property.getValue();
	                propertyValue = new CIMObjectPath(strValue);
	            }
	            catch(Throwable th) {
	                // Failures are only printed, so the caller receives null and the instance ends
	                // up with a null reference for that property.
	                th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}  
	/**
	 * Convert to correct type.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance p_instance, String p_propName) {
	    UnsignedInteger8 propertyValue = null;
	    CIMProperty<?> property = p_instance.getProperty(p_propName);
	    if(null != property) {
	        if(property.getValue() instanceof UnsignedInteger8)
	            propertyValue = (UnsignedInteger8)property.getValue();
	        else {
	            // Convert String to UnsignedInteger8.
	            try {
	                // For example, "24" becomes UnsignedInteger8 24, while "300" lies outside 0 to
	                // 255, so the constructor throws and the error is caught below.
	                String strValue = (String)property.getValue();
	                propertyValue = new UnsignedInteger8(strValue);
	            }
	            catch(Throwable th) {
	                // Errors are printed and swallowed, so a bad prefix length becomes a null
	                // property instead of an exception for the caller.
	                th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}  
}
