/*
 * Wraps a CIM association instance that ties an autonomous system (GroupAS) to a BGP cluster
 * (PartAS); both are held as object-path references that together form the key. The constructor
 * hands the client and instance to CIMBase. When the client's toString text contains
 * "WSManClient", it runs typeConversion to parse both references from text and rebuild the object
 * path with them; otherwise the instance is stored as given. Setters reject null and record each
 * reference with its target class type.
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

public class BGPClustersInAS extends CIMBase implements CIM_BGPClustersInAS {

private static final String mClassVersion = "2.7.0";

/**
 * Both keys are references. typeConversion rebuilds the object path from exactly these two, so
 * this list and keyProps2 must stay aligned.
 */
private static final String[] mKeys = {
	"GroupAS",
	"PartAS",
};

private static final String CPN_GROUPAS = "GroupAS";
private static final String CPN_PARTAS = "PartAS";

  public BGPClustersInAS(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);

		if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);  
  }

  public String getClassVersion() { return mClassVersion; }
  public String[] getKeyPropertyNames() { return mKeys; }

	///////////////////////////////////////////////////////////////

	public void setGroupAS(CIMObjectPath pGroupAS) throws IllegalArgumentException {
		if (null == pGroupAS)
			throw new IllegalArgumentException();
		// The reference types named in the two setters, CIM_AutonomousSystem and CIM_BGPCluster,
		// are the ones typeConversion assigns, so both construction paths stay consistent.
		setPropertyValue(CPN_GROUPAS, new CIMDataType("CIM_AutonomousSystem"), pGroupAS);
	}

	public CIMObjectPath getGroupAS() {
	    // Under WS-Man this returns the converted reference, or null if the text could not be
	    // parsed into a CIMObjectPath.
	    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPAS);
	}

	///////////////////////////////////////////////////////////////

	public void setPartAS(CIMObjectPath pPartAS) throws IllegalArgumentException {
		if (null == pPartAS)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTAS, new CIMDataType("CIM_BGPCluster"), pPartAS);
	}

	public CIMObjectPath getPartAS() {
	    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTAS);
	}

	///////////////////////////////////////////////////////////////

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/**
	 * Each reference is parsed twice from the same text: once for the instance properties and once
	 * for the key of the derived object path.
	 */
	private void typeConversion(CIMInstance p_instance) {
	    // Type conversion for WS-Man.
	    // Create new instance from existing object.
	    CIMProperty<?> props[] =  new CIMProperty[]{
	            new CIMProperty<CIMObjectPath>(
	            		CPN_GROUPAS,
	                    new CIMDataType("CIM_AutonomousSystem"),
	                    getCIMObjectPathValue(p_instance, CPN_GROUPAS)
	            ),
	            new CIMProperty<CIMObjectPath>(
	            		CPN_PARTAS,
	                    new CIMDataType("CIM_BGPCluster"),
	                    getCIMObjectPathValue(p_instance, CPN_PARTAS)
	            ),
	    };
	    CIMInstance tempInst = p_instance.deriveInstance(props);

	    // Create new key.
	    CIMProperty<?>[] keyProps2 = new CIMProperty[] {
	            new CIMProperty<CIMObjectPath>(
	                    CPN_GROUPAS,
	                    new CIMDataType("CIM_AutonomousSystem"),
	                    getCIMObjectPathValue(p_instance, CPN_GROUPAS)
	            ),
	            new CIMProperty<CIMObjectPath>(
	                    CPN_PARTAS,
	                    new CIMDataType("CIM_BGPCluster"),
	                    getCIMObjectPathValue(p_instance, CPN_PARTAS)
	            ),
	    };
	    // Everything except the keys is copied from the received path.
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
	    // A missing property gives null, and no conversion is attempted.
	    CIMProperty<?> property = p_instance.getProperty(p_propName);
	    if(null != property) {
	        if(property.getValue() instanceof CIMObjectPath)
	            propertyValue = (CIMObjectPath)property.getValue();
	        else {
	            // Convert String to CIMObjectPath.
	            try {
	                // A value that is neither a CIMObjectPath nor a String fails this cast, and
	                // that failure is handled below together with parse errors in the path text.
	                String strValue = (String)property.getValue();
	                propertyValue = new CIMObjectPath(strValue);
	            }
	            catch(Throwable th) {
	                // Failures are printed and null is returned, so the instance and its key then
	                // hold a null reference for this property.
	                th.printStackTrace();
	            }
	        }
	    }
	    return propertyValue;
	}  
}
