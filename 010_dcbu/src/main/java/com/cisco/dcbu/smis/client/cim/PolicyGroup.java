/*
 * Wraps a policy group instance: four string keys identify it, and further properties hold its
 * decision strategy, enabled state, roles, keywords and naming text. The constructor chooses the
 * stored instance by client. When the client's text form contains WSManClient, typeConversion
 * derives an instance whose uint16 and string-array values are typed and whose path carries keys
 * read from the properties. Any other client keeps the instance as delivered. Each setter rejects
 * null with IllegalArgumentException and then writes through the inherited setPropertyValue with a
 * fixed CIM data type, and each getter casts the stored value to the matching Java type.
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
 * This class represents a PolicyGroup simply grouping CIM_PolicyRules for the purposes of assigning them to the same
 * Roles, or having them follow a common Policy Decision Strategy. Groups of PolicyRules may contain other Groups of
 * PolicyRules as members.
 */
public class PolicyGroup extends CIMBase implements CIM_PolicyGroup
{
	private static final String mClassVersion = "2.6.0";
	/**
	 * These are the four key names in order, as returned by getKeyPropertyNames; the same four
	 * properties, in this order, become the keys of the derived path in typeConversion.
	 */
	private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "PolicyGroupName"};

	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYGROUPNAME = "PolicyGroupName";
	/**
	 * Properties from here on are not keys, so typeConversion does not put them in the instance
	 * path.
	 */
	private static final String CPN_POLICYDECISIONSTRATEGY = "PolicyDecisionStrategy";
	private static final String CPN_POLICYROLES = "PolicyRoles";
	private static final String CPN_ENABLED = "Enabled";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public PolicyGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only the client's toString text decides which branch runs.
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
        // The static array itself is returned, so a change made by one caller is seen by all.
        return mKeys;
    }

    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException
    {
        if( pSystemCreationClassName == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
    }

    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }

    public void setSystemName(String pSystemName)
        throws IllegalArgumentException
    {
        if( pSystemName == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
    }

    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }

    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if( pCreationClassName == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }

    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }

    public void setPolicyGroupName(String pPolicyGroupName)
        throws IllegalArgumentException
    {
        if( pPolicyGroupName == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_POLICYGROUPNAME, CIMDataType.STRING_T, pPolicyGroupName );
    }

    public String getPolicyGroupName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_POLICYGROUPNAME );
    }

    public void setPolicyDecisionStrategy(UnsignedInteger16 pPolicyDecisionStrategy)
        throws IllegalArgumentException
    {
        if( pPolicyDecisionStrategy == null )
            throw new IllegalArgumentException();
        // The value is stored as uint16; UnsignedInteger16 only holds 0 to 65535, so wider numbers
        // must be rejected before an object can be built here.
        setPropertyValue( CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, pPolicyDecisionStrategy );
    }

    public UnsignedInteger16 getPolicyDecisionStrategy()
    {
		// After a WSMan conversion this holds an UnsignedInteger16, or null when the delivered
		// value was absent or unparsable; a stored value of any other type makes this cast throw
		// ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POLICYDECISIONSTRATEGY);
    }

    public void setPolicyRoles(String pPolicyRoles[])
        throws IllegalArgumentException
    {
        if( pPolicyRoles == null )
            throw new IllegalArgumentException();
        // The whole array is written as one string-array value; only a null array is refused, so
        // an empty array or null elements pass through unchecked.
        setPropertyValue( CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, pPolicyRoles );
    }

    public String[] getPolicyRoles()
    {
        return (String[]) mCimInstance.getPropertyValue( CPN_POLICYROLES );
    }

    public void setEnabled(UnsignedInteger16 pEnabled)
        throws IllegalArgumentException
    {
        if( pEnabled == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_ENABLED, CIMDataType.UINT16_T, pEnabled );
    }

    public UnsignedInteger16 getEnabled()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLED );
    }

    public void setCommonName(String pCommonName)
        throws IllegalArgumentException
    {
        if( pCommonName == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName );
    }

    public String getCommonName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_COMMONNAME );
    }

    public void setPolicyKeywords(String pPolicyKeywords[])
        throws IllegalArgumentException
    {
        if( pPolicyKeywords == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords );
    }

    public String[] getPolicyKeywords()
    {
        return (String[]) mCimInstance.getPropertyValue( CPN_POLICYKEYWORDS );
    }

    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if( pInstanceID == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if( pCaption == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    public String getCaption()
    {
        return(String)mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if( pDescription == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    public String getDescription()
    {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if( pElementName == null )
            throw new IllegalArgumentException();
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    public String getElementName()
    {
        return(String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

	
    /**
     * The body is empty, so calling this has no effect on the wrapped instance.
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
		// Only the two uint16 and the two string-array properties are converted inside the
		// instance. Scalar string properties, keys included, are left as delivered.
		CIMProperty<?>[] propList = {
		/** @cimproperty:PolicyDecisionStrategy */
		new CIMProperty<UnsignedInteger16>(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POLICYDECISIONSTRATEGY)),		
		/** @cimproperty:Enabled */
		new CIMProperty<UnsignedInteger16>(CPN_ENABLED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLED)),
		/** @cimproperty:PolicyRoles */
		new CIMProperty<String[]>(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYROLES)),
		/** @cimproperty:PolicyKeywords */
		new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))};
		// Derives a new instance in which the four converted values replace the delivered ones of
		// the same name; a property that is absent or unparsable is passed with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);		
		// The keys are read from the delivered instance's properties, not from its path, so the
		// derived path carries whatever the properties hold, and null for any key that is absent
		// or not a String.
		CIMProperty<?>[] keyProps = {
		/** @cimproperty:SystemCreationClassName */
		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		/** @cimproperty:SystemName */
		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		/** @cimproperty:CreationClassName */
		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		/** @cimproperty:PolicyGroupName */
		new CIMProperty<String>(CPN_POLICYGROUPNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYGROUPNAME))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the keys is copied from the delivered path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The stored instance is the property-converted copy combined with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }
		
	  /**
	   * Returns the property value cast to String, or null when the property is missing; a
	   * non-String value makes the cast throw, which is caught and printed and leaves null.
	   */
	  private String getStringValue(CIMInstance pInstance, String pPropName)
	  {							
		  String propertyValue = null;
		  CIMProperty<?> property = pInstance.getProperty(pPropName);
		  if(null != property)
		  {
			  try
				{
					propertyValue = (String)property.getValue();					
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}			  
		  }
		  return propertyValue;
	  }

	  /**
	   * Accepts either a ready UnsignedInteger16 or its text. For example, "2" becomes 2, while
	   * "70000", "-1" or "abc" make the constructor throw, so after the stack trace is printed the
	   * result is null, as it is for a missing property.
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
