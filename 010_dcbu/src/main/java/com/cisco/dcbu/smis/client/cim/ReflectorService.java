/*
 * Holds a CIM_ReflectorService association instance keyed by two object references, Antecedent and
 * Dependent, with typed access through CIMBase. On construction, an instance from a client whose
 * toString contains "WSManClient" is passed through typeConversion, which turns string references
 * into CIMObjectPath values in both the properties and the object path. Instances from other
 * clients are stored as given. Later setters and getters then work on the stored instance.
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

public class ReflectorService extends CIMBase implements CIM_ReflectorService {
    /**
     * This array is shared by all instances and returned directly, with no copy, by
     * getKeyPropertyNames.
     */
    private final static String[] mKeys = new String[] {"Antecedent", "Dependent"};

    private final static String mClassVersion = "2.6.0";

    /** The CIM property Antecedent */
    private final static String CPN_ANTECEDENT = "Antecedent";
    /** The CIM property Dependent */
    private final static String CPN_DEPENDENT = "Dependent";

    public ReflectorService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Only the client's string form selects the conversion path.
        if(pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * @param pAntecedent the object reference to set
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // A null reference is rejected, so the property is never set to null through this method.
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BGPCluster"), pAntecedent);
    } 

    /**
     * @return The object reference for the Antecedent
     */
    public CIMObjectPath getAntecedent() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    } 

    /**
     * @param pDependent the object reference to set
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPService"), pDependent);
    } 

    /**
     * @return The object reference for the Dependent
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    } 

    
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // Add any processing here that needs to occur when the object is initialized.
    }
    
    // Rebuilds the instance and its object path with typed reference values
    private void typeConversion(CIMInstance pInstance)
    {
		// Antecedent is typed as a CIM_BGPCluster reference and Dependent as a CIM_BGPService
		// reference, matching the setters. A property that is missing or unparsable is given a
		// null value.
		CIMProperty<?>[] props = new CIMProperty<?>[2];
		
		props[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("CIM_BGPCluster"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		props[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType("CIM_BGPService"),
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		CIMInstance tempInst = pInstance.deriveInstance(props);
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		
		keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("CIM_BGPCluster"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		
		keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType("CIM_BGPService"),
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		
		// The original path supplies every part but the keys, so the rebuilt path differs from it
		// only in its typed key values.
		CIMObjectPath op = pInstance.getObjectPath();
		
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                   op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The derived instance replaces the one stored by the superclass constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Gives back a CIMObjectPath value unchanged. Otherwise it parses the value as a string, and
     * it returns null when the property is absent.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
        			// Failures, including a non-String value, are printed and swallowed, so the
        			// caller receives null instead of an exception.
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
}
