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

/**
 * This class represents the CIM_ForwardedRoutes class
 * 
 * 
 */
public class ForwardedRoutes extends CIMBase implements CIM_ForwardedRoutes{
	// Constants
	private static final String mClassVersion = "2.7.0";
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_ADMINDISTANCE = "AdminDistance";
	private static final String CPN_PATHMETRIC = "PathMetric";
	/**
	 * Antecedent and Dependent together form the key; getKeyPropertyNames hands out this array
	 * itself.
	 */
	private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT };


    /**
     * Public Constructor
     * 
     * @param pWBEMClient WBEMClient used to make WBEM calls
     * @param pCIMInstance return from the getInstance or construct call
     * passed from the calling program.
     */
	public ForwardedRoutes(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

    	// Only clients whose string form contains "WSManClient" take the conversion path, which
    	// rebuilds the properties as typed values so that the casts in the getters hold.
    	if(pWBEMClient.toString().contains("WSManClient"))
    	{
    		typeConversion(pCIMInstance);
    	}
    	else
    	{
    		setCIMInstance(pCIMInstance);
    	}	
	}
	
	/**
	 * getClassVersion public method to get the class version
	 * @return String class version
	 */
	// getClassVersion() - Return the Class Version
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * getKeyPropertyNames() public method to get list of key property names
	 * @return String[] list of keys
	 */
	// getKeyPropertyNames() - Return an array of key property names
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * setAntecedent() public method to update property name
	 * @param pAntecedent CIMObjectPath
	 */
	// Antecedent
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException{
		// Null is rejected, so a setter can never clear a property.
		if(pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ForwardingService"), pAntecedent);
	}
    /**
     * getAntecedent public method to get the property value
     * @return CIMObjectPath
     */
	@Override
	public CIMObjectPath getAntecedent() {
		// This cast relies on the value being a CIMObjectPath. Conversion leaves null when the
		// value cannot be parsed.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

    /**
     * setDependent() public method to set the property value
     * @param pDependent CIMObjectPath
     */
	// Dependent
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException{
		if(pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_IPRoute"), pDependent);
	}

    /**
     * getDependent() public method to get the property value
     * @return CIMObjectPath
     */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

    /**
     * setAdminDistance() public method to set the property value
     * @param pAdminDistance UnsignedInteger16
     */
	// AdminDistance
	@Override
	public void setAdminDistance(UnsignedInteger16 pAdminDistance) throws IllegalArgumentException{
		if(pAdminDistance == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADMINDISTANCE, CIMDataType.UINT16_T, pAdminDistance);
	}

    /**
     * getAdminDistance() public method to get the property value
     * @return UnsignedInteger16
     */
	@Override
	public UnsignedInteger16 getAdminDistance() {
		// This cast relies on conversion having stored an UnsignedInteger16 or null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADMINDISTANCE);
	}

    /**
     * setPathMetric() public method to set the property value
     * @param pPathMetric UnsignedInteger16
     */
	// PathMetric
	@Override
	public void setPathMetric(UnsignedInteger16 pPathMetric) throws IllegalArgumentException{
		if(pPathMetric == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PATHMETRIC, CIMDataType.UINT16_T, pPathMetric);
	}

    /**
     * getPathMetric() public method to get the property value
     * @return UnsignedInteger16
     */
	@Override
	public UnsignedInteger16 getPathMetric() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PATHMETRIC);
	}

    /**
     * initialize provider handle method; does nothing
     * @param pHandle
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/*
	 * 
	 * Instance conversion tool for WS-MAN protocol 
	 * 
	 */
    
    private void typeConversion(CIMInstance pInstance)
    {    	
    	
    	CIMProperty<?>[] propList = { new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ForwardingService"),
    			getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_IPRoute"),
    	    			getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
    	    	new CIMProperty<Object>(CPN_ADMINDISTANCE, CIMDataType.UINT16_T,
    	    			getUnsignedInteger16Value(pInstance, CPN_ADMINDISTANCE)),
    	    	new CIMProperty<Object>(CPN_PATHMETRIC, CIMDataType.UINT16_T,
    	    			getUnsignedInteger16Value(pInstance, CPN_PATHMETRIC))
	    };
    	
    	// The derived instance carries the four properties with their proper CIM types in place of
    	// the values as received.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// The key properties are built a second time for the object path, in the same order as
    	// mKeys: Antecedent, then Dependent.
    	CIMProperty<?>[] keyProps = { new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ForwardingService"),
    			getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_IPRoute"),
    	    			getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    	};
    	
    	CIMObjectPath op = pInstance.getObjectPath();
		
    	// Scheme, host, port, namespace, class name and schema come from the received path; only
    	// the keys are replaced.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
    			op.getPort(), op.getNamespace(), op.getObjectName(),
    			keyProps, op.getXmlSchemaName());
    	
    	// The stored instance combines the typed properties with the rebuilt path.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
    	CIMObjectPath propertyValue = null;
    	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if ( null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				// A value that is neither a path nor a string fails the cast, and a string that
				// does not parse fails the constructor. Either way the stack trace is printed and
				// null is returned.
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
    }
      
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;    	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if ( null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Text that is not a number, or lies outside 0 to 65535, throws here. The
					// property is then left null rather than failing the constructor.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}		
		return propertyValue;
    }    
}
