/*
 * Wraps a CIM association instance whose GroupComponent and PartComponent keys both reference a
 * CIM_AdminDomain. It offers null-checked setters and casting getters over those two properties.
 * The constructor takes one of two paths. When the client's toString() contains "WSManClient",
 * typeConversion rebuilds the instance so both references are CIMObjectPath values in its
 * properties and in its object path. Otherwise the instance is stored as given. The getters read
 * whatever instance was stored, so their casts depend on that choice.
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

public class ContainedDomain extends CIMBase implements CIM_ContainedDomain 
{
	private static final String mClassVersion = "2.6.0";
	
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	
	/**
	 * getKeyPropertyNames hands out this static array itself rather than a copy, so a caller that
	 * writes into it changes the keys for every instance.
	 */
	private static final String[] mKeys = {CPN_GROUPCOMPONENT,CPN_PARTCOMPONENT};
	
	
	public ContainedDomain(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// pWBEMClient must be non-null, because its toString() text decides whether the values get
		// parsed from strings.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			this.typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}
	@Override
	public String getClassVersion() 
	{
		return mClassVersion;
	}

	@Override
	//Override this method as this is an association
	public String[] getKeyPropertyNames() 
	{
		return mKeys;
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
	{
		// A null reference is rejected before anything is written to the instance.
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AdminDomain"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent()
	{
		// Throws ClassCastException if the stored value is not a CIMObjectPath, for example a
		// String kept on the non-WSManClient path.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
	{
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_AdminDomain"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * The body is empty, so a provider handle leaves this object unchanged.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
		
	}

       /**
        * Rebuilds the instance with the key properties converted to
        * CIMObjectPath references, for clients that deliver them as strings.
        */

        private void typeConversion(CIMInstance pInstance) {

                CIMProperty<?> []propList = {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                                                                         new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

                // deriveInstance returns a new instance with these two properties replaced or
                // added, and pInstance itself is not altered.
                CIMInstance tempInst = pInstance.deriveInstance(propList);

                CIMProperty<?> []keyProps= {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                                                                         new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

                // Scheme, host, port, namespace, class name and XML schema name are carried over
                // and only the keys are replaced. The result names the same association with typed
                // references.
                CIMObjectPath op = pInstance.getObjectPath();
                CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,op.getXmlSchemaName());
                // The path is attached to the already-converted instance, so the properties and
                // the keys both hold CIMObjectPath values.
                setCIMInstance(tempInst.deriveInstance(derivedOP));

        }

        private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
                CIMObjectPath propertyValue = null;

                // A missing property skips both branches and the method returns null.
                CIMProperty<?> p = pInstance.getProperty(pPropName);
                if(null!=p) {
                        if(p.getValue() instanceof CIMObjectPath) {
                                propertyValue = (CIMObjectPath) p.getValue();
                        }  else {
                                try {
                                        String strValue = (String)p.getValue();
                                        propertyValue = new CIMObjectPath(strValue);
                                } catch (Throwable th) {
                                        th.printStackTrace();
                                }
                        }
                }
                return propertyValue;
        }
}
