/*
 * Wraps a CIM_SATransform instance and exposes its properties through typed getters and through
 * setters that reject null. If the client's string form contains "WSManClient", the constructor
 * runs typeConversion. That step turns MaxLifetimeSeconds and MaxLifetimeKilobytes into
 * UnsignedInteger64 values and rebuilds the object path with InstanceID as its only key. An
 * instance from any other client is stored unchanged. The getters cast stored values directly, so
 * the two uint64 getters depend on that conversion or on the values already having the CIM type.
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
 * Java wrapper for CIM_SATransform instance
 */
public class SATransform 
    extends CIMBase
    implements CIM_SATransform 
{	
    // Class version
	private static final String mClassVersion = "2.8.0";
    
	// SMI-S class keys
	private static final String[] mKeys = new String[] {
		"InstanceID"
	};
    
    // 
	// Constructor
	// 
	
    public SATransform (WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        // The superclass receives the raw instance first. The branch below then passes either the
        // converted or the original instance to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
              
        // The choice rests only on the text of the client's toString. A client without
        // "WSManClient" in it skips conversion entirely.
        if( pWBEMClient.toString().contains ("WSManClient") == true )
        {
        	this.typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);        	
        }
    }
    
    //
    // Standard interface methods
    //
    
    public String getClassVersion () { return mClassVersion; }

    /**
     * InstanceID is the single key, matching the one key property that typeConversion places in
     * the rebuilt object path.
     */
    public String[] getKeyPropertyNames () { return mKeys; }
    
    //
    // Property methods
    //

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

	// name: MaxLifetimeSeconds
	// type: uint64
	public void setMaxLifetimeSeconds (UnsignedInteger64 pMaxLifetimeSeconds) throws IllegalArgumentException
    {
        // Null is rejected before anything is stored, as in every setter here, so a property can't
        // be cleared through these methods.
        if (pMaxLifetimeSeconds == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, pMaxLifetimeSeconds);
    }

    public UnsignedInteger64 getMaxLifetimeSeconds ()
    {
        // Unchecked cast: a value that is not an UnsignedInteger64 throws ClassCastException.
        // After a failed conversion the value is null.
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_MAXLIFETIMESECONDS);
    }

	// name: MaxLifetimeKilobytes
	// type: uint64
	public void setMaxLifetimeKilobytes (UnsignedInteger64 pMaxLifetimeKilobytes) throws IllegalArgumentException
    {
        if (pMaxLifetimeKilobytes == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMaxLifetimeKilobytes);
    }

    public UnsignedInteger64 getMaxLifetimeKilobytes ()
    {
        // Behaves the same as getMaxLifetimeSeconds. A received value such as "1024" reads back as
        // UnsignedInteger64 1024, and unreadable text reads back as null.
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_MAXLIFETIMEKILOBYTES);
    }

	// name: VendorID
	// type: string
	public void setVendorID (String pVendorID) throws IllegalArgumentException
    {
        if (pVendorID == null)
        {
            throw new IllegalArgumentException ();
        }

        this.setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    public String getVendorID ()
    {
        return (String) this.mCimInstance.getPropertyValue(CPN_VENDORID);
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

    
    /**
     * No setup is done here, and nothing else in this class uses the provider handle.
     */
    public void initialize(ProviderHandle ph) throws WBEMException 
    {
        // Do nothing
    	return;
    }

    //
    // Property names
    //
    
	private static final String CPN_ELEMENTNAME                       = "ElementName";
	/**
	 * Exact CIM property names shared by the accessors and typeConversion. InstanceID is also
	 * repeated as a literal in mKeys, so the two must stay equal.
	 */
	private static final String CPN_MAXLIFETIMESECONDS                = "MaxLifetimeSeconds";
	private static final String CPN_MAXLIFETIMEKILOBYTES              = "MaxLifetimeKilobytes";
	private static final String CPN_VENDORID                          = "VendorID";
	private static final String CPN_INSTANCEID                        = "InstanceID";
	private static final String CPN_CAPTION                           = "Caption";
	private static final String CPN_DESCRIPTION                       = "Description";    
    
    //
    // Private methods
    //
		
    /**
     * Convert non-conforming data types returned through a WS-Management client,
     * namely uint64, to valid CIM types, i.e. UnsignedInteger64,
     * and rebuild the object path from the key property
     */
    private void typeConversion(CIMInstance pInstance)
    {
        //
    	// Derive new instance
    	//
    	
        CIMProperty<?> propList[] = 
        {
        		new CIMProperty <UnsignedInteger64>(CPN_MAXLIFETIMESECONDS, CIMDataType.UINT64_T, this.getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMESECONDS)),
        		new CIMProperty <UnsignedInteger64>(CPN_MAXLIFETIMEKILOBYTES, CIMDataType.UINT64_T, this.getUnsignedInteger64Value(pInstance, CPN_MAXLIFETIMEKILOBYTES))
        };

        // Only the two uint64 properties are replaced. Both are built even when absent from the
        // received instance, so either one can end up holding null.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Derive new object path
        CIMProperty<?> keyProps[] = 
        {
                new CIMProperty <String>(CPN_INSTANCEID, CIMDataType.STRING_T, this.getStringValue(pInstance, CPN_INSTANCEID)),
        };

        // The received path's scheme, host, port, namespace, class name and schema name are kept.
        // Its key bindings are replaced by InstanceID, taken from the instance's own property.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath (
                		  op.getScheme(),
                		  op.getHost(),
                		  op.getPort(),
                		  op.getNamespace(),
                		  op.getObjectName(),
                		  keyProps,
                		  op.getXmlSchemaName() );
 
            
        // Properties are converted first, then this derivation attaches the new path. The result
        // replaces the stored instance.
        this.setCIMInstance( tempInst.deriveInstance (derivedOP) );
    }

    /**
     * Get valid UnsignedInteger64 property value from instance
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	// Stays null when the property is missing or can't be converted.
    	UnsignedInteger64 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty (pPropName);

        if (null != property) 
        {
            // A value that already has the CIM type passes through. Anything else is treated as
            // decimal text.
            if (property.getValue() instanceof UnsignedInteger64) 
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            } 
            else 
            {
                try {
                    // A value that is neither an UnsignedInteger64 nor a String fails this cast.
                    // Unparsable text, or text outside 0 to 18446744073709551615, fails in the
                    // constructor. For example, "86400" yields 86400, while "-5" or "abc" yields
                    // null.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } 
                catch(Throwable th) 
                {
                    // The failure is only printed, and the caller receives null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    
    /**
     * Returns the InstanceID key for the rebuilt path. A missing property or a non-String value
     * yields null.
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
