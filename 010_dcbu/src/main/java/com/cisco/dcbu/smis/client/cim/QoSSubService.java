/*
 * Wraps one CIM association instance linking two QoS services, with GroupComponent and
 * PartComponent as reference properties that also form the instance's keys. As in QoSService, the
 * constructor keeps the instance as given unless the client's text form contains WSManClient. In
 * that case typeConversion turns both references from strings into CIMObjectPath values and
 * rebuilds the object path with those keys. Getters read the held instance and setters write
 * through CIMBase.setPropertyValue.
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

public class QoSSubService extends CIMBase implements CIM_QoSSubService
{
	/**
	 * Class version
	 */
	private static final String mClassVersion = "2.7.0";

	/**
	 * Key properties
	 */
	private static final String mKeys[] = {"GroupComponent", "PartComponent"};

	/**
	 * Property Constants
	 */
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	/**
	 * Constructor
	 * 
	 * @param pWBEMClient WBEM client
	 * @param pCIMInstance CIM instance
	 */
	public QoSSubService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass gets the raw instance first; the branch below decides which instance is
		// finally stored.
		super(pWBEMClient, pCIMInstance);

		// type conversion
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}

		return;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion()
	{
		return (mClassVersion);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames()
	{
		return (mKeys);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSSubService#getGroupComponent()
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
	{
		if((null == pGroupComponent))
			throw (new IllegalArgumentException());

		// Both ends are typed as references to CIM_QoSService, matching the type used for them in
		// typeConversion.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_QoSService"), pGroupComponent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSSubService#getGroupComponent()
	 */
	public CIMObjectPath getGroupComponent()
	{
		// The cast needs a CIMObjectPath; for WS-Man clients typeConversion ensures this, because
		// it replaces a string reference with a parsed path.
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSSubService#getPartComponent()
	 */
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
	{
		if((null == pPartComponent))
			throw (new IllegalArgumentException());

		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_QoSService"), pPartComponent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_QoSSubService#getPartComponent()
	 */
	public CIMObjectPath getPartComponent()
	{
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));
	}

	/**
	 * Initiate provider
	 * 
	 * @param pHandle Provider handle
	 * @exception WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// Does no setup; nothing in this class uses a provider handle.
		return;
	}

	/**
	 * Type conversion
	 * 
	 * @param pInstance CIM instance
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// The two reference properties are replaced by typed CIMObjectPath values; all other
		// properties stay as received.
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
			new CIMProperty<CIMObjectPath>(
					CPN_GROUPCOMPONENT, new CIMDataType("CIM_QoSService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),			
			new CIMProperty<CIMObjectPath>(
					CPN_PARTCOMPONENT, new CIMDataType("CIM_QoSService"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The same two converted references serve as the key properties of the new object path,
		// because this class's keys are its references.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
			new CIMProperty<CIMObjectPath>(
					CPN_GROUPCOMPONENT, new CIMDataType("CIM_QoSService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),			
			new CIMProperty<CIMObjectPath>(
					CPN_PARTCOMPONENT, new CIMDataType("CIM_QoSService"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};

		// Get old object path reference and create a new one
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name come
		// from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The path is attached to the converted instance, so the stored instance has both typed
		// references and the rebuilt path.
		setCIMInstance( tempInst.deriveInstance(derivedOP) );
		
		return;
	}
	
    /**
     * Returns a CIMObjectPath value as it is, otherwise passes the String value to the
     * CIMObjectPath(String) constructor. Returns null when the property is absent.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof javax.cim.CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    // A value that is not a String, or text that the constructor rejects, is only
                    // printed, and null is returned for that reference.
                    th.printStackTrace();   
                    //todo How to handle conversion errors?
                }   
            }
        }
        return propertyValue;
    }
}
