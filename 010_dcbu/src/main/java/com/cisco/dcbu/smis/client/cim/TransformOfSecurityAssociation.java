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

public class TransformOfSecurityAssociation extends CIMBase implements CIM_TransformOfSecurityAssociation {

	private static final String mClassVersion = "2.8.0";

	private static final String[] mKeys = new String[] {
		"SettingData",
		"ManagedElement",
	};

	private static final String CPN_SETTINGDATA = "SettingData";
	private static final String CPN_MANAGEDELEMENT = "ManagedElement";
	private static final String CPN_ISDEFAULT = "IsDefault";
	private static final String CPN_ISCURRENT = "IsCurrent";
	private static final String CPN_ISNEXT = "IsNext";

	/**
	 * @param pWBEMClient WBEMClient object
	 * @param pCIMInstance CIMInstance object for this instance type
	 */
	public TransformOfSecurityAssociation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Conversion is chosen by the client's toString text; only a client whose string contains
		// "WSManClient" is converted.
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
		// Returns the shared static array; changing it changes the keys reported by every
		// instance.
		return mKeys;
	}

	/**
	 * @param pSettingData Reference to the CIM_SATransform
	 * @exception IllegalArgumentException The settingData name parameter was not initialized correctly
	 */
	public void setSettingData(CIMObjectPath pSettingData) throws IllegalArgumentException
	{
		// Null is refused with an IllegalArgumentException without a message, as in every setter
		// here.
		if(pSettingData == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SETTINGDATA, new CIMDataType("CIM_SATransform"), pSettingData);
	}

	/**
	 * @return The SettingData value of the property
	 */
	public CIMObjectPath getSettingData()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SETTINGDATA);
	}

	/**
	 * @param pManagedElement Reference to the CIM_IPsecSAEndpoint
	 * @exception IllegalArgumentException The managedElement name parameter was not initialized correctly
	 */
	public void setManagedElement(CIMObjectPath pManagedElement) throws IllegalArgumentException
	{
		if(pManagedElement == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_IPsecSAEndpoint"), pManagedElement);
	}

	/**
	 * @return The ManagedElement value of the property
	 */
	public CIMObjectPath getManagedElement()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT);
	}

	/**
	 * @param pIsDefault IsDefault
	 * @exception IllegalArgumentException The isDefault name parameter was not initialized correctly
	 */
	public void setIsDefault(UnsignedInteger16 pIsDefault) throws IllegalArgumentException
	{
		if(pIsDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISDEFAULT, CIMDataType.UINT16_T, pIsDefault);
	}

	/**
	 * @return The IsDefault value of the property
	 */
	public UnsignedInteger16 getIsDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISDEFAULT);
	}

	/**
	 * @param pIsCurrent IsCurrent
	 * @exception IllegalArgumentException The isCurrent name parameter was not initialized correctly
	 */
	public void setIsCurrent(UnsignedInteger16 pIsCurrent) throws IllegalArgumentException
	{
		if(pIsCurrent == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISCURRENT, CIMDataType.UINT16_T, pIsCurrent);
	}

	/**
	 * @return The IsCurrent value of the property
	 */
	public UnsignedInteger16 getIsCurrent()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISCURRENT);
	}

	/**
	 * @param pIsNext IsNext
	 * @exception IllegalArgumentException The isNext name parameter was not initialized correctly
	 */
	public void setIsNext(UnsignedInteger16 pIsNext) throws IllegalArgumentException
	{
		if(pIsNext == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISNEXT, CIMDataType.UINT16_T, pIsNext);
	}

	/**
	 * @return The IsNext value of the property
	 */
	public UnsignedInteger16 getIsNext()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISNEXT);
	}

	/**
	 * No setup needed here; the constructor has already stored the instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Converts WS-Management results. SettingData and ManagedElement become references, and
	 * IsDefault, IsCurrent and IsNext become uint16 values on a derived instance. The path is then
	 * rebuilt with the two references as its keys. Scheme, host, port, namespace, class name and
	 * XML schema name come from the incoming path. The path is derived from tempInst last, so the
	 * stored instance holds both the converted values and the new keys.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[5];
        propList[0] = new CIMProperty<CIMObjectPath>(CPN_SETTINGDATA, new CIMDataType("CIM_SATransform"), getCIMObjectPathValue(pInstance, CPN_SETTINGDATA));
        propList[1] = new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_IPsecSAEndpoint"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT));
        propList[2] = new CIMProperty<UnsignedInteger16>(CPN_ISDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ISDEFAULT));
        propList[3] = new CIMProperty<UnsignedInteger16>(CPN_ISCURRENT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ISCURRENT));
        propList[4] = new CIMProperty<UnsignedInteger16>(CPN_ISNEXT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ISNEXT));
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are converted again from pInstance rather than taken from propList. A null
        // reference still enters the path as a key without a value.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_SETTINGDATA, new CIMDataType("CIM_SATransform"), getCIMObjectPathValue(pInstance, CPN_SETTINGDATA));
        keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_IPsecSAEndpoint"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT));
        
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

	/**
	 * Strings are parsed with the CIMObjectPath constructor. A string it rejects, or a value that
	 * is neither a path nor a string, is printed and gives null.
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
	 * Typed values are returned as is and strings are parsed. Text outside 0 to 65535, such as
	 * "70000", or a value that is not a string is printed and gives null, as does a missing
	 * property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else 
            {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
