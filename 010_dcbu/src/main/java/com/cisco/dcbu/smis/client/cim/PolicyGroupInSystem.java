/*
 * Wraps an association between a system and a policy group placed on it, with a uint16 priority
 * for ordering groups on the same system. The two references form the key: Antecedent of type
 * CIM_System and Dependent of type CIM_PolicyGroup. Priority is a plain property. The constructor
 * keeps the instance as delivered unless the client's text form contains WSManClient. In that case
 * typeConversion parses the references and the priority into typed values and rebuilds the path
 * keys from the references. Setters reject null before writing through the inherited
 * setPropertyValue, and getters cast stored values.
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
 * Class for associating PolicyGroups to a ComputerSystem and prioritizing
 * PolicyGroups implemented on the same system.
 */
public class PolicyGroupInSystem extends CIMBase implements CIM_PolicyGroupInSystem
{
	private static final String mClassVersion = "2.6.0";
	/**
	 * Priority is left out of the keys, so it never appears in the rebuilt path.
	 */
	private static final String mKeys[] = {"Antecedent", "Dependent"};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_PRIORITY = "Priority";

	public PolicyGroupInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
        return mKeys;
    }

    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if( pAntecedent == null )
            throw new IllegalArgumentException();
        // Antecedent and Dependent use different reference classes, and typeConversion applies the
        // same two types.
        setPropertyValue( CPN_ANTECEDENT, new CIMDataType( "CIM_System" ), pAntecedent );
    }

    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_ANTECEDENT );
    }

    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if( pDependent == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_DEPENDENT, new CIMDataType( "CIM_PolicyGroup" ), pDependent );
    }

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_DEPENDENT );
    }

    public void setPriority(UnsignedInteger16 pPriority)
        throws IllegalArgumentException
    {
        if( pPriority == null )
            throw new IllegalArgumentException();
        // UnsignedInteger16 limits a priority to the range 0 to 65535.
        setPropertyValue( CPN_PRIORITY, CIMDataType.UINT16_T, pPriority );
    }

    public UnsignedInteger16 getPriority()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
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
		/** @cimproperty:Antecedent */
		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		/** @cimproperty:Dependent */
		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
		/** @cimproperty:Priority */
		new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY))};
		// The derived copy gets all three converted values; any one that is missing or unparsable
		// is passed as null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);		
		// Only the two references become keys; Priority stays an ordinary property.
		CIMProperty<?>[] keyProps = {
		/** @cimproperty:Antecedent */
		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		/** @cimproperty:Dependent */
		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies everything except the keys from the delivered path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }
		
	/**
	 * An existing CIMObjectPath value passes through, and any other value is cast to String and
	 * built into a path. A missing property, or a failed cast or construction, leaves null with
	 * the stack trace printed.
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

	  /**
	   * For example, the text "5" becomes priority 5, while "65536" or non-numeric text makes the
	   * constructor throw; the exception is printed and the result stays null, as it does for a
	   * missing property.
	   */
	  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	  {
        UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
				if(property.getValue() instanceof UnsignedInteger16)
					propertyValue = (UnsignedInteger16)property.getValue();
				else
					try
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16(strValue);
					}
					catch(Throwable th)
					{
						th.printStackTrace();
					}
		}
		return propertyValue;
	  }
}
