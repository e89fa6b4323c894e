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

public class ProtocolControllerForUnit 
	extends CIMBase 
	implements CIM_ProtocolControllerForUnit
{
    private static final String mClassVersion = "2.8.0";
    /**
     * These are the key properties that identify this association. They must match CPN_ANTECEDENT
     * and CPN_DEPENDENT.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_DEVICEACCESS = "DeviceAccess";
    private static final String CPN_DEVICENUMBER = "DeviceNumber";
    private static final String CPN_ACCESSPRIORITY = "AccessPriority";
    private static final String CPN_ACCESSSTATE = "AccessState";
        
    public ProtocolControllerForUnit(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" gets its values converted, since
        // WS-Man delivers them as strings. Any other client's instance is stored unchanged.
        if (pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }
    
    @Override
    public String getClassVersion() 
    {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() 
    {
        return mKeys;
    }
    
    /**
     * Sets the value for the property Antecedent.
     * @param pAntecedent
     * @throws IllegalArgumentException 
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        // A null reference is rejected, so this setter never stores a null key.
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), pAntecedent);
    }
    
    /**
     * Gets the value for the property Antecedent.
     * @return The value of the property Antecedent
     */
    public CIMObjectPath getAntecedent()
    {
        // This returns null when the property is absent. It throws ClassCastException if the
        // stored value is not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    /**
     * Sets the value for the property Dependent.
     * @param pDependent
     * @throws IllegalArgumentException 
     */
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
    }
    
    /**
     * Gets the value for the property Dependent.
     * @return The value of the property Dependent
     */
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    /**
     * Sets the value for the property DeviceAccess.
     * @param pDeviceAccess
     * @throws IllegalArgumentException 
     */
    public void setDeviceAccess(UnsignedInteger16 pDeviceAccess)
        throws IllegalArgumentException
    {
        if (pDeviceAccess == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEACCESS, CIMDataType.UINT16_T, pDeviceAccess);
    }
    
    /**
     * Gets the value for the property DeviceAccess.
     * @return The value of the property DeviceAccess
     */
    public UnsignedInteger16 getDeviceAccess()
    {
        // This returns null when DeviceAccess is absent.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DEVICEACCESS);
    }
    
    /**
     * Sets the value for the property DeviceNumber.
     * @param pDeviceNumber
     * @throws IllegalArgumentException 
     */
    public void setDeviceNumber(String pDeviceNumber)
        throws IllegalArgumentException
    {
        if (pDeviceNumber == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICENUMBER, CIMDataType.STRING_T, pDeviceNumber);
    }
    
    /**
     * Gets the value for the property DeviceNumber.
     * @return The value of the property DeviceNumber
     */
    public String getDeviceNumber()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICENUMBER);
    }
    
    /**
     * Sets the value for the property AccessPriority.
     * @param pAccessPriority
     * @throws IllegalArgumentException 
     */
    public void setAccessPriority(UnsignedInteger16 pAccessPriority)
        throws IllegalArgumentException
    {
        if (pAccessPriority == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, pAccessPriority);
    }
    
    /**
     * Gets the value for the property AccessPriority.
     * @return The value of the property AccessPriority
     */
    public UnsignedInteger16 getAccessPriority()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESSPRIORITY);
    }
    
    /**
     * Sets the value for the property AccessState.
     * @param pAccessState
     * @throws IllegalArgumentException 
     */
    public void setAccessState(UnsignedInteger16 pAccessState)
        throws IllegalArgumentException
    {
        if (pAccessState == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ACCESSSTATE, CIMDataType.UINT16_T, pAccessState);
    }
    
    /**
     * Gets the value for the property AccessState.
     * @return The value of the property AccessState
     */
    public UnsignedInteger16 getAccessState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESSSTATE);
    }
    
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    // Rebuilds the instance and its object path with properly typed values
    // in place of the string values delivered by a WS-Man client.
    private void typeConversion(CIMInstance pInstance) {
        // Each value is converted once here so that the getters' casts to CIMObjectPath and
        // UnsignedInteger16 succeed. A property that is absent or fails to convert becomes a null
        // value.
        CIMProperty[] propList = { 
        		new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        		new CIMProperty(CPN_DEVICEACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DEVICEACCESS)),
        		new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSPRIORITY)),
        		new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSSTATE)) 
        };
        // The derived instance takes these typed properties in place of the string ones of the
        // same name.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The keys are converted again for the object path so that the path's keys carry the same
        // typed values as the instance.
        CIMProperty[] keyProps = {
        		new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema come from the original path, and
        // only the key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the reference as is, or parses it from its string form. Returns null if the property
     * is absent. Any failure, including a value that is neither a path nor a string, is printed
     * and also yields null rather than propagating.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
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
    
    /**
     * Returns the value as is, or parses it from a string. A string outside 0 to 65535, such as
     * "70000", or one that is not a number fails to parse. That failure is printed and gives null,
     * as does an absent property.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
    
}
