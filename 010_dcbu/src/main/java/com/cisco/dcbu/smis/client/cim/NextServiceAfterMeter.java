/*
 * Wraps a CIM_NextServiceAfterMeter instance, whose three keys are two service object paths and an
 * unsigned 16-bit meter result. The constructor hands the client and instance to CIMBase. For a
 * client whose string form names WSManClient, it then stores a copy rebuilt with typed values; for
 * any other client it stores the instance unchanged. Getters cast values read from mCimInstance,
 * and setters reject null before passing each value with its CIM data type to setPropertyValue.
 */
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
 * <pre>
 * =============================================================================
 * Description:     SMI-S Client: wrapper class for CIM_NextServiceAfterMeter,
 *                  version 2.7.0.
 * =============================================================================
 * </pre>
 */
public class NextServiceAfterMeter
    extends
        CIMBase
    implements CIM_NextServiceAfterMeter
{
                                        private static final String  mClassVersion = "2.7.0"; 
    private static final String CPN_PRECEDINGSERVICE = "PrecedingService";
    private static final String CPN_FOLLOWINGSERVICE = "FollowingService";
    private static final String CPN_METERRESULT = "MeterResult";
    /**
     * Key names in the order the derived object path lists its keys; getKeyPropertyNames returns
     * this same array on every call.
     */
    private static final String[] mKeys =
    {
        CPN_PRECEDINGSERVICE,
        CPN_FOLLOWINGSERVICE,
        CPN_METERRESULT,
    };

    public NextServiceAfterMeter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text, so any client whose string
        // lacks this word skips the conversion.
        if(pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }
        else{
        	setCIMInstance(pCIMInstance);
        }
        
    }

    @Override
    public String getClassVersion()
    {
        return(mClassVersion);
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        return(mKeys);
    }

    @Override
    public void setPrecedingService(CIMObjectPath pPrecedingService)
        throws IllegalArgumentException
    {
        if(pPrecedingService == null){
            throw new IllegalArgumentException();
        }
        // The reference type is given by the class name CIM_MeterService, matching the type used
        // when typeConversion rebuilds this key.
        setPropertyValue(CPN_PRECEDINGSERVICE, new CIMDataType("CIM_MeterService"), pPrecedingService);
    }

    @Override
    public CIMObjectPath getPrecedingService()
    {
        // The cast assumes an object path is stored, which typeConversion supplies for instances
        // whose values arrive as strings.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRECEDINGSERVICE);
    }

    @Override
    public void setFollowingService(CIMObjectPath pFollowingService)
        throws IllegalArgumentException
    {
        if(pFollowingService == null){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_FOLLOWINGSERVICE, new CIMDataType("CIM_ConditioningService"), pFollowingService);
    }

    @Override
    public CIMObjectPath getFollowingService()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FOLLOWINGSERVICE);
    }

    @Override
    public void setMeterResult(UnsignedInteger16 pMeterResult)
        throws IllegalArgumentException
    {
        if(pMeterResult == null){
            throw new IllegalArgumentException();
        }
        // Stored as a uint16, the same type typeConversion gives this key.
        setPropertyValue(CPN_METERRESULT, CIMDataType.UINT16_T, pMeterResult);
    }

    @Override
    public UnsignedInteger16 getMeterResult()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_METERRESULT);
    }

    /**
     * Empty: no provider setup is done for this wrapper.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    };
    /* Rebuilds the instance and its object path with typed property values
     * for clients that deliver them as strings. */
    private void typeConversion(CIMInstance pInstance){
    	CIMProperty<?>[] propList = new CIMProperty[3];
    	
    	// Each helper returns null when the property is missing or cannot be converted, so a slot
    	// may hold a null value.
    	propList[0] = new CIMProperty<CIMObjectPath>(CPN_PRECEDINGSERVICE,
				new CIMDataType("CIM_MeterService"),
				getCIMObjectPathValue(pInstance,CPN_PRECEDINGSERVICE));
    	propList[1] = new CIMProperty<CIMObjectPath>(CPN_FOLLOWINGSERVICE,
				new CIMDataType("CIM_ConditioningService"),
				getCIMObjectPathValue(pInstance,CPN_FOLLOWINGSERVICE));
    	propList[2] = new CIMProperty<UnsignedInteger16>(CPN_METERRESULT,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance,CPN_METERRESULT));
    	
		// Only the property values become typed here; the object path of tempInst still carries
		// the original keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		// The path keys are rebuilt too, so lookups by path see typed keys; the values are read
		// from pInstance again, running each conversion twice.
		CIMProperty<?>[] keyProps = new CIMProperty[3];
    	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_PRECEDINGSERVICE,
				new CIMDataType("CIM_MeterService"),
				getCIMObjectPathValue(pInstance,CPN_PRECEDINGSERVICE));
    	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_FOLLOWINGSERVICE,
				new CIMDataType("CIM_ConditioningService"),
				getCIMObjectPathValue(pInstance,CPN_FOLLOWINGSERVICE));
    	keyProps[2] = new CIMProperty<UnsignedInteger16>(CPN_METERRESULT,
				CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance,CPN_METERRESULT));
    	
    	CIMObjectPath op = pInstance.getObjectPath();
    	// Scheme, host, port, namespace, class name and schema name are copied unchanged; only the
    	// keys are replaced.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost() , op.getPort(), 
    			op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns an object path value as is, or else parses it from a string. A missing property
     * gives null, and a failed cast or parse prints the stack trace and also gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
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
     * Returns an UnsignedInteger16 as is, or else parses a string, so "7" becomes 7. A value above
     * 65535, such as "70000", makes the constructor throw; the stack trace is printed and the
     * method returns null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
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
