/*
 * Wraps one association instance in which one policy group contains another, with both ends held
 * as references of type CIM_PolicyGroup. The constructor checks the client's text form. When it
 * contains WSManClient, typeConversion turns both references into object paths in the instance's
 * properties and in its path keys; otherwise the instance is stored unchanged. Setters reject null
 * and write references through the inherited setPropertyValue, and getters cast stored values back
 * to CIMObjectPath.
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

public class PolicyGroupInPolicyGroup extends CIMBase implements CIM_PolicyGroupInPolicyGroup
{
	private static final String mClassVersion = "2.7.0";
	/**
	 * Both references form the key, so typeConversion rebuilds the same pair as path keys.
	 */
	private static final String mKeys[] = {"GroupComponent", "PartComponent"};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	public PolicyGroupInPolicyGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
	
    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        // The static array itself is returned and shared by all callers.
        return mKeys;
    }

    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException
    {
        if( pGroupComponent == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_GROUPCOMPONENT, new CIMDataType( "CIM_PolicyGroup" ), pGroupComponent );
    }

    public CIMObjectPath getGroupComponent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_GROUPCOMPONENT );
    }

    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException
    {
        if( pPartComponent == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_PARTCOMPONENT, new CIMDataType( "CIM_PolicyGroup" ), pPartComponent );
    }

    public CIMObjectPath getPartComponent()
    {
        return(CIMObjectPath) mCimInstance.getPropertyValue( CPN_PARTCOMPONENT );
    }

	
    /**
     * The body is empty, so calling this changes nothing.
     */
    public void initialize(ProviderHandle providerhandle)
        throws WBEMException
    {
    }
	
	/**
	 * Type Conversion - WSMan to CIMOM
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		CIMProperty<?>[] propList = {
		/** @cimproperty:GroupComponent */
		new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		/** @cimproperty:PartComponent */
		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		// The derived copy holds the converted references; a missing or unparsable end is passed
		// as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);		
		// Each reference is parsed again for the key list, separately from the one in propList.
		CIMProperty<?>[] keyProps = {
		/** @cimproperty:GroupComponent */
		new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
		/** @cimproperty:PartComponent */
		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps every part of the delivered path except its keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }
		
	/**
	 * A value that is already a CIMObjectPath is returned unchanged, and anything else is cast to
	 * String and built into a path. A failed cast or construction prints the stack trace and
	 * yields null, as does a missing property.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
				if(property.getValue() instanceof CIMObjectPath)
					propertyValue = (CIMObjectPath)property.getValue();
				else
					try
					{
						String strValue = (String)property.getValue();
						propertyValue = new CIMObjectPath(strValue);
					}
					catch(Throwable th)
					{
						th.printStackTrace();
					}
		}
        return propertyValue;
	}
}
