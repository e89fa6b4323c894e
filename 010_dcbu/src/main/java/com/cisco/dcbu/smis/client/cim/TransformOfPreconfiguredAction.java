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

public class TransformOfPreconfiguredAction extends CIMBase implements CIM_TransformOfPreconfiguredAction {

	private static final String mClassVersion = "2.8.0";

	private static final String[] mKeys = new String[] {
		"Antecedent",
		"Dependent",
	};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_SPI = "SPI";
	private static final String CPN_INBOUNDDIRECTION = "InboundDirection";

	/**
	 * @param pWBEMClient WBEMClient object
	 * @param pCIMInstance CIMInstance object for this instance type
	 */
	public TransformOfPreconfiguredAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString contains "WSManClient" gets its values converted; other
		// clients' instances are stored as received.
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
	 * @return The version of the class that this represents
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * @return A list of the property names that are part of the key for this class
	 */
	public String[] getKeyPropertyNames()
	{
		// Shared static array; a caller that changes it changes it for every instance.
		return mKeys;
	}

	/**
	 * @param pAntecedent Reference to the CIM_SATransform
	 * @exception IllegalArgumentException The antecedent name parameter was not initialized correctly
	 */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		if(pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		// The reference type CIM_SATransform matches the type used for this property in
		// typeConversion.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SATransform"), pAntecedent);
	}

	/**
	 * @return The Antecedent value of the property
	 */
	public CIMObjectPath getAntecedent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * @param pDependent Reference to the CIM_PreconfiguredSAAction
	 * @exception IllegalArgumentException The dependent name parameter was not initialized correctly
	 */
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if(pDependent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PreconfiguredSAAction"), pDependent);
	}

	/**
	 * @return The Dependent value of the property
	 */
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * @param pSPI SPI
	 * @exception IllegalArgumentException The SPI name parameter was not initialized correctly
	 */
	public void setSPI(UnsignedInteger32 pSPI) throws IllegalArgumentException
	{
		if(pSPI == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPI, CIMDataType.UINT32_T, pSPI);
	}

	/**
	 * @return The SPI value of the property
	 */
	public UnsignedInteger32 getSPI()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SPI);
	}

	/**
	 * @param pInboundDirection InboundDirection
	 * @exception IllegalArgumentException The inboundDirection name parameter was not initialized correctly
	 */
	public void setInboundDirection(Boolean pInboundDirection) throws IllegalArgumentException
	{
		if(pInboundDirection == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INBOUNDDIRECTION, CIMDataType.BOOLEAN_T, pInboundDirection);
	}

	/**
	 * @return The InboundDirection value of the property
	 */
	public Boolean getInboundDirection()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_INBOUNDDIRECTION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Converts WS-Management results. Both references, SPI and InboundDirection become typed
	 * values on a derived instance. The path is then rebuilt with Antecedent and Dependent as its
	 * keys, keeping the other parts of the incoming path. The key values are converted a second
	 * time from pInstance rather than reused from propList.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[4];
        propList[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SATransform"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        propList[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PreconfiguredSAAction"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
        propList[2] = new CIMProperty<UnsignedInteger32>(CPN_SPI, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SPI));
        propList[3] = new CIMProperty<Boolean>(CPN_INBOUNDDIRECTION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_INBOUNDDIRECTION));
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_SATransform"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PreconfiguredSAAction"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
        
        CIMObjectPath op = pInstance.getObjectPath();
        // A null reference still enters the path as a key without a value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

	/**
	 * A string value is parsed with the CIMObjectPath constructor. A string it rejects, or a value
	 * of any other type, is printed and gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,  String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if (property.getValue() instanceof CIMObjectPath) 
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else 
            {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
	
	/**
	 * The string form is parsed when the value is not already uint32. Values above 4294967295 or
	 * non-numeric text are printed and give null, as does a missing property.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else 
            {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
	
	/**
	 * new Boolean(String) gives true only for "true" in any letter case. Any other text, such as
	 * "yes", gives false, and a null value gives null. A value of another type fails the cast, is
	 * printed, and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,  String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else 
            {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
