/*
 * Wraps a CIM_SAStaticAction instance and exposes its properties through typed getters and through
 * setters that reject null. The constructor decides how the instance is stored. If the client's
 * string form contains "WSManClient", typeConversion rebuilds the instance: LifetimeSeconds,
 * DoPacketLogging, DoActionLogging and PolicyKeywords get proper CIM types, and the object path
 * gets the six key properties. Otherwise the instance is stored unchanged. Each getter casts the
 * stored value directly, so it depends on the value already having the expected Java type. The
 * conversion helpers defined here return null rather than throwing when a value can't be read.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Java wrapper for CIM_SAStaticAction static action instance
 */
public class SAStaticAction 
    extends CIMBase
    implements CIM_SAStaticAction 
{	
    // Class version
	private static final String mClassVersion = "2.8.0";
    
	// SMI-S class keys
	private static final String[] mKeys = new String[] {
		"SystemCreationClassName",
		"SystemName",
		"PolicyRuleCreationClassName",
		"PolicyRuleName",
		"CreationClassName",
		"PolicyActionName"
	};
	
    // 
	// Constructor
	// 
	
    public SAStaticAction (WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        // The raw instance goes to the superclass constructor first, as Java requires. The branch
        // below then passes either the converted or the original instance to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
       
        // The transport is recognised only from the client's toString text. Any client whose
        // string form lacks "WSManClient" takes the plain branch, and its values are never
        // converted.
        if( pWBEMClient.toString().contains ("WSManClient") == true )
        {
        	this.typeConversion(pCIMInstance);
        } else {
            // The instance is kept as received. Its uint64, boolean and string-array properties
            // must already be UnsignedInteger64, Boolean and String[], or the matching getters
            // will fail their casts.
            this.setCIMInstance(pCIMInstance);        	
        }
    }
    
    //
    // Standard interface methods
    //
    
    public String getClassVersion () { return mClassVersion; }

    /**
     * Lists the six keys in the same order typeConversion uses for the rebuilt object path. These
     * literals must stay equal to the matching CPN_ constants, because the path is built from the
     * constants.
     */
    public String[] getKeyPropertyNames () { return mKeys; }
    
	//
    // Property methods
    //
    
	// name: LifetimeSeconds
	// type: uint64
	public void setLifetimeSeconds (UnsignedInteger64 pLifetimeSeconds) throws IllegalArgumentException
    {
        // Every setter here rejects null with an IllegalArgumentException before calling
        // setPropertyValue, so no property can be cleared through these methods.
        if (pLifetimeSeconds == null)
        {
            throw new IllegalArgumentException ();
        }

        // Stored with UINT64_T, the same CIM type typeConversion gives this property, so values
        // read back keep a single type.
        this.setPropertyValue(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, pLifetimeSeconds);
    }

    public UnsignedInteger64 getLifetimeSeconds ()
    {
        // Unchecked cast: a stored value that is not an UnsignedInteger64 throws
        // ClassCastException here. After typeConversion the value is either that type or null.
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_LIFETIMESECONDS);
    }

	// name: DoPacketLogging
	// type: bool
	public void setDoPacketLogging (Boolean pDoPacketLogging) throws IllegalArgumentException
    {
        if (pDoPacketLogging == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
    }

    public Boolean getDoPacketLogging ()
    {
        // After conversion this can be null as well as true or false, for example when the
        // received text was absent. Unboxing the result without a check would then throw.
        return (Boolean) this.mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
    }

	// name: SystemCreationClassName
	// type: string
	public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException ();
        }

        // SystemCreationClassName is the first of the six keys in mKeys.
        this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

	// name: SystemName
	// type: string
	public void setSystemName (String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

	// name: PolicyRuleCreationClassName
	// type: string
	public void setPolicyRuleCreationClassName (String pPolicyRuleCreationClassName) throws IllegalArgumentException
    {
        if (pPolicyRuleCreationClassName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    public String getPolicyRuleCreationClassName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }

	// name: PolicyRuleName
	// type: string
	public void setPolicyRuleName (String pPolicyRuleName) throws IllegalArgumentException
    {
        if (pPolicyRuleName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    public String getPolicyRuleName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

	// name: CreationClassName
	// type: string
	public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

	// name: PolicyActionName
	// type: string
	public void setPolicyActionName (String pPolicyActionName) throws IllegalArgumentException
    {
        if (pPolicyActionName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
    }

    public String getPolicyActionName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
    }

	// name: DoActionLogging
	// type: bool
	public void setDoActionLogging (Boolean pDoActionLogging) throws IllegalArgumentException
    {
        if (pDoActionLogging == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
    }

    public Boolean getDoActionLogging ()
    {
        return (Boolean) this.mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
    }

	// name: CommonName
	// type: string
	public void setCommonName (String pCommonName) throws IllegalArgumentException
    {
        if (pCommonName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    public String getCommonName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

	// name: PolicyKeywords
	// type: string[]
	public void setPolicyKeywords (String[] pPolicyKeywords) throws IllegalArgumentException
    {
        if (pPolicyKeywords == null)
        {
            throw new IllegalArgumentException ();
        }

        // Any non-null array is accepted, including an empty one; it is stored with
        // STRING_ARRAY_T.
        this.setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    public String[] getPolicyKeywords ()
    {
        // After typeConversion this value comes from getStringArrValue, so it is a String[] or
        // null; any other stored type fails this cast.
        return (String[]) this.mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

	// name: InstanceID
	// type: string
	public void setInstanceID (String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

	// name: Caption
	// type: string
	public void setCaption (String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_CAPTION);
    }

	// name: Description
	// type: string
	public void setDescription (String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

	// name: ElementName
	// type: string
	public void setElementName (String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    
    /**
     * No setup is done here, and no other method in this class reads the provider handle.
     */
    public void initialize(ProviderHandle ph) throws WBEMException 
    {
        // Do nothing
    	return;
    }

    //
    // Property names
    //
    
	private static final String CPN_LIFETIMESECONDS                   = "LifetimeSeconds";
	/**
	 * These are the exact CIM property names used by every accessor and by typeConversion. The six
	 * key names are repeated as literals in mKeys, so renaming one means changing both places.
	 */
	private static final String CPN_DOPACKETLOGGING                   = "DoPacketLogging";
	private static final String CPN_SYSTEMCREATIONCLASSNAME           = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME                        = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME       = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME                    = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME                 = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME                  = "PolicyActionName";
	private static final String CPN_DOACTIONLOGGING                   = "DoActionLogging";
	private static final String CPN_COMMONNAME                        = "CommonName";
	private static final String CPN_POLICYKEYWORDS                    = "PolicyKeywords";
	private static final String CPN_INSTANCEID                        = "InstanceID";
	private static final String CPN_CAPTION                           = "Caption";
	private static final String CPN_DESCRIPTION                       = "Description";
	private static final String CPN_ELEMENTNAME                       = "ElementName";
    
    //
    // Private methods
    //

    /**
     * Convert non-conforming data types returned through a WS-Management client,
     * namely uint64, bool and string array, to valid CIM types, i.e.
     * UnsignedInteger64, Boolean and String[], and rebuild the object path from the
     * key properties
     */
    private void typeConversion(CIMInstance pInstance)
    {
        //
    	// Derive new instance
    	//
    	
        CIMProperty<?> propList[] = 
        {
        		new CIMProperty <UnsignedInteger64>(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, this.getUnsignedInteger64Value(pInstance, CPN_LIFETIMESECONDS)),
        		new CIMProperty <Boolean>(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, this.getBooleanValue(pInstance, CPN_DOPACKETLOGGING)),
        		new CIMProperty <Boolean>(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, this.getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
        		new CIMProperty <String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, this.getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
        };

        // Only the four converted properties are replaced; every other property is carried over
        // as received. The derived instance still holds the original object path, which is swapped
        // below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Derive new object path
        CIMProperty<?> keyProps[] = 
        {
                new CIMProperty <String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty <String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty <String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
                new CIMProperty <String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_POLICYRULENAME)),
                new CIMProperty <String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty <String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_POLICYACTIONNAME)),
        };

        // The scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path. Only the key bindings are replaced by keyProps, and their values come
        // from the instance's properties, not from the path's own keys.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath (
                		  op.getScheme(),
                		  op.getHost(),
                		  op.getPort(),
                		  op.getNamespace(),
                		  op.getObjectName(),
                		  keyProps,
                		  op.getXmlSchemaName() );
 
            
        // The order of steps matters. The properties are converted first, then this second
        // derivation attaches the new path to the converted instance, and the result replaces
        // whatever instance was stored before.
        this.setCIMInstance( tempInst.deriveInstance (derivedOP) );
    }

    
    /**
     * Get valid UnsignedInteger64 property value from instance
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	// Stays null when the property is missing or its value can't be turned into an
    	// UnsignedInteger64.
    	UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property)
        {
            // A value that already has the CIM type is kept as it is. Any other value is treated
            // as decimal text.
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try 
                {
                    // A value that is neither an UnsignedInteger64 nor a String throws
                    // ClassCastException on this cast. Text that can't be parsed, or that falls
                    // outside 0 to 18446744073709551615, is rejected by the constructor. Both are
                    // caught below, so "3600" yields 3600, while "abc" or "-1" yields null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64( strValue );                	
                } 
                catch(Throwable th)
                {
                    // The error is only printed. The caller receives null, and typeConversion
                    // stores the property with a null value.
                    th.printStackTrace();                
                }               
            }
        }
        return propertyValue;        
    }
    
    /**
     * Get valid Boolean property value from instance
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property)
        {
            // A value that is already a Boolean passes through. Only other values go to the string
            // parsing in the else branch.
            if (property.getValue() instanceof Boolean)
            {
            	propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try 
                {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives true only for "true" in any letter case; "yes" and
                    // "1" give false. A property present without a value reads as null.
                    propertyValue = (null == strValue) ? null : new Boolean( strValue );                	
                } 
                catch(Throwable th)
                {
                    // A non-String value lands here through the failed cast. It is printed and the
                    // result stays null.
                    th.printStackTrace();                
                }               
            }
        }
        return propertyValue;        
    }
    
    /**
     * Supplies the key values for the rebuilt object path. A missing property or a non-String
     * value both yield null, and the cast failure is only printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property) 
        {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
    
}
