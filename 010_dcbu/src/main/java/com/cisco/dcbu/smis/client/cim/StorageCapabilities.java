/*
 * Wraps one CIM instance of storage capabilities as a typed client object. The constructor hands
 * the received instance to setCIMInstance, and first rebuilds it through typeConversion when the
 * client's string form mentions WSManClient. The getters and setters then read and write named
 * properties of mCimInstance, which comes from CIMBase. During the rebuild, per-type helpers
 * accept either an already typed value or a String to parse, and the object path keys are replaced
 * by InstanceID alone. createSetting and getSupportedParityLayouts invoke server methods on the
 * instance's object path through mWBEMClient and turn any failure into a WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class keeps no state of its own beyond static constants. Every getter and both server calls
 * work on mCimInstance and mWBEMClient, which are inherited from CIMBase.
 */
public class StorageCapabilities extends CIMBase implements CIM_StorageCapabilities
{
	// Version TAG
    private static final String mClassVersion = "2.11.0";
	
	//Keys
    private static final String mKeys[] = { "InstanceID" };
	
	//Property Names
    private static final String CPN_ELEMENTTYPE = "ElementType";
    private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
    private static final String CPN_NOSINGLEPOINTOFFAILUREDEFAULT = "NoSinglePointOfFailureDefault";
    private static final String CPN_DATAREDUNDANCYMAX = "DataRedundancyMax";
    private static final String CPN_DATAREDUNDANCYMIN = "DataRedundancyMin";
    private static final String CPN_DATAREDUNDANCYDEFAULT = "DataRedundancyDefault";
    private static final String CPN_PACKAGEREDUNDANCYMAX = "PackageRedundancyMax";
    private static final String CPN_PACKAGEREDUNDANCYMIN = "PackageRedundancyMin";
    private static final String CPN_PACKAGEREDUNDANCYDEFAULT = "PackageRedundancyDefault";
    private static final String CPN_DELTARESERVATIONMAX = "DeltaReservationMax";
    private static final String CPN_DELTARESERVATIONMIN = "DeltaReservationMin";
    private static final String CPN_DELTARESERVATIONDEFAULT = "DeltaReservationDefault";
    private static final String CPN_EXTENTSTRIPELENGTHDEFAULT = "ExtentStripeLengthDefault";
    private static final String CPN_PARITYLAYOUTDEFAULT = "ParityLayoutDefault";
    private static final String CPN_USERDATASTRIPEDEPTHDEFAULT = "UserDataStripeDepthDefault";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";


    public StorageCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super(pWBEMClient, pCIMInstance);
        // The branch is chosen only from the client's toString text. A client whose string form
        // contains WSManClient gets typeConversion, and any other client gets the instance exactly
        // as received. A null client throws NullPointerException here, if the superclass did not
        // already reject it.
        String smisVendor = pWBEMClient.toString();

        // WS-Man clients need explicit type conversion of the property values
        if(smisVendor.contains("WSManClient"))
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

    // Property setters and getters

    public void setElementType( UnsignedInteger16 pElementType )
        throws IllegalArgumentException
    {
        // Every setter rejects null in the same way before anything is written, so none of them
        // can clear a property to null.
        if (pElementType == null){	
		throw new IllegalArgumentException();
	}

        // The CIM type passed here must agree with the Java type of the value, UINT16_T for
        // UnsignedInteger16. Each setter below keeps the same pairing.
        setPropertyValue(CPN_ELEMENTTYPE, CIMDataType.UINT16_T, pElementType );
    }

    public UnsignedInteger16 getElementType()
    {
        // Each getter casts whatever value the instance holds. If the instance was kept
        // unconverted and the server sent this value as a String, the cast throws
        // ClassCastException. A null value is simply returned as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ELEMENTTYPE );
    }

    public void setNoSinglePointOfFailure( Boolean pNoSinglePointOfFailure )
        throws IllegalArgumentException
    {
        if (pNoSinglePointOfFailure == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure );
    }

    public Boolean getNoSinglePointOfFailure()
    {
        return (Boolean)mCimInstance.getPropertyValue( CPN_NOSINGLEPOINTOFFAILURE );
    }

    public void setNoSinglePointOfFailureDefault( Boolean pNoSinglePointOfFailureDefault )
        throws IllegalArgumentException
    {
        if (pNoSinglePointOfFailureDefault == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_NOSINGLEPOINTOFFAILUREDEFAULT, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailureDefault );
    }

    public Boolean getNoSinglePointOfFailureDefault()
    {
        return (Boolean)mCimInstance.getPropertyValue( CPN_NOSINGLEPOINTOFFAILUREDEFAULT );
    }

    public void setDataRedundancyMax( UnsignedInteger16 pDataRedundancyMax )
        throws IllegalArgumentException
    {
        if (pDataRedundancyMax == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, pDataRedundancyMax );
    }

    public UnsignedInteger16 getDataRedundancyMax()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAREDUNDANCYMAX );
    }

    public void setDataRedundancyMin( UnsignedInteger16 pDataRedundancyMin )
        throws IllegalArgumentException
    {
        if (pDataRedundancyMin == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, pDataRedundancyMin );
    }

    public UnsignedInteger16 getDataRedundancyMin()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAREDUNDANCYMIN );
    }

    public void setDataRedundancyDefault( UnsignedInteger16 pDataRedundancyDefault )
        throws IllegalArgumentException
    {
        if (pDataRedundancyDefault == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DATAREDUNDANCYDEFAULT, CIMDataType.UINT16_T, pDataRedundancyDefault );
    }

    public UnsignedInteger16 getDataRedundancyDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAREDUNDANCYDEFAULT );
    }

    public void setPackageRedundancyMax( UnsignedInteger16 pPackageRedundancyMax )
        throws IllegalArgumentException
    {
        if (pPackageRedundancyMax == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, pPackageRedundancyMax );
    }

    public UnsignedInteger16 getPackageRedundancyMax()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PACKAGEREDUNDANCYMAX );
    }

    public void setPackageRedundancyMin( UnsignedInteger16 pPackageRedundancyMin )
        throws IllegalArgumentException
    {
        if (pPackageRedundancyMin == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, pPackageRedundancyMin );
    }

    public UnsignedInteger16 getPackageRedundancyMin()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PACKAGEREDUNDANCYMIN );
    }

    public void setPackageRedundancyDefault( UnsignedInteger16 pPackageRedundancyDefault )
        throws IllegalArgumentException
    {
        if (pPackageRedundancyDefault == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_PACKAGEREDUNDANCYDEFAULT, CIMDataType.UINT16_T, pPackageRedundancyDefault );
    }

    public UnsignedInteger16 getPackageRedundancyDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PACKAGEREDUNDANCYDEFAULT );
    }

    public void setDeltaReservationMax( UnsignedInteger16 pDeltaReservationMax )
        throws IllegalArgumentException
    {
        if (pDeltaReservationMax == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DELTARESERVATIONMAX, CIMDataType.UINT16_T, pDeltaReservationMax );
    }

    public UnsignedInteger16 getDeltaReservationMax()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DELTARESERVATIONMAX );
    }

    public void setDeltaReservationMin( UnsignedInteger16 pDeltaReservationMin )
        throws IllegalArgumentException
    {
        if (pDeltaReservationMin == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DELTARESERVATIONMIN, CIMDataType.UINT16_T, pDeltaReservationMin );
    }

    public UnsignedInteger16 getDeltaReservationMin()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DELTARESERVATIONMIN );
    }

    public void setDeltaReservationDefault( UnsignedInteger16 pDeltaReservationDefault )
        throws IllegalArgumentException
    {
        if (pDeltaReservationDefault == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DELTARESERVATIONDEFAULT, CIMDataType.UINT16_T, pDeltaReservationDefault );
    }

    public UnsignedInteger16 getDeltaReservationDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DELTARESERVATIONDEFAULT );
    }

    public void setExtentStripeLengthDefault( UnsignedInteger16 pExtentStripeLengthDefault )
        throws IllegalArgumentException
    {
        if (pExtentStripeLengthDefault == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_EXTENTSTRIPELENGTHDEFAULT, CIMDataType.UINT16_T, pExtentStripeLengthDefault );
    }

    public UnsignedInteger16 getExtentStripeLengthDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_EXTENTSTRIPELENGTHDEFAULT );
    }

    public void setParityLayoutDefault( UnsignedInteger16 pParityLayoutDefault )
        throws IllegalArgumentException
    {
        if (pParityLayoutDefault == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_PARITYLAYOUTDEFAULT, CIMDataType.UINT16_T, pParityLayoutDefault );
    }

    public UnsignedInteger16 getParityLayoutDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PARITYLAYOUTDEFAULT );
    }

    public void setUserDataStripeDepthDefault( UnsignedInteger64 pUserDataStripeDepthDefault )
        throws IllegalArgumentException
    {
        if (pUserDataStripeDepthDefault == null){	
		throw new IllegalArgumentException();
	}

        // This is the only 64-bit property. The setter, the getter and typeConversion all use
        // UINT64_T and UnsignedInteger64 for it, while every other numeric property is 16-bit.
        setPropertyValue(CPN_USERDATASTRIPEDEPTHDEFAULT, CIMDataType.UINT64_T, pUserDataStripeDepthDefault );
    }

    public UnsignedInteger64 getUserDataStripeDepthDefault()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_USERDATASTRIPEDEPTHDEFAULT );
    }

    public void setInstanceID( String pInstanceID )
        throws IllegalArgumentException
    {
        if (pInstanceID == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    public void setElementName( String pElementName )
        throws IllegalArgumentException
    {
        if (pElementName == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    public void setCaption( String pCaption )
        throws IllegalArgumentException
    {
        if (pCaption == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    public void setDescription( String pDescription )
        throws IllegalArgumentException
    {
        if (pDescription == null){	
		throw new IllegalArgumentException();
	}

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }


	/**
	 * Left empty, so calling it changes neither the instance nor the client.
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
	    //Do not provide a default implementation
    }
	
	// Rebuilds the instance and its object path with properly typed property values.
    private void typeConversion(CIMInstance pInstance)
    {		
		// Fifteen typed properties are rebuilt: every non-key property except ElementName, Caption
		// and Description. A property that is missing from pInstance or fails conversion still
		// gets an entry here, with its declared CIM type and a null value.
		CIMProperty<?> properties[] = {

				new CIMProperty<UnsignedInteger16>(CPN_ELEMENTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ELEMENTTYPE)),
				new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
				new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILUREDEFAULT, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILUREDEFAULT)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMAX)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMIN)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCYDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYDEFAULT)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMAX)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMIN)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCYDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYDEFAULT)),
				new CIMProperty<UnsignedInteger16>(CPN_DELTARESERVATIONMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DELTARESERVATIONMAX)),
				new CIMProperty<UnsignedInteger16>(CPN_DELTARESERVATIONMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DELTARESERVATIONMIN)),
				new CIMProperty<UnsignedInteger16>(CPN_DELTARESERVATIONDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DELTARESERVATIONDEFAULT)),
				new CIMProperty<UnsignedInteger16>(CPN_EXTENTSTRIPELENGTHDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHDEFAULT)),
				new CIMProperty<UnsignedInteger16>(CPN_PARITYLAYOUTDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PARITYLAYOUTDEFAULT)),
				new CIMProperty<UnsignedInteger64>(CPN_USERDATASTRIPEDEPTHDEFAULT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHDEFAULT))
		};
			
		// The typed properties are applied in this first derivation, and the rebuilt object path
		// in the final one below. The instance passed to setCIMInstance therefore carries both.
		CIMInstance tempInst = pInstance.deriveInstance(properties);

		// Construct object path
		CIMProperty<?> keyProps[] = {
				 new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path. Only the keys are replaced, by the single InstanceID key built above. If
		// InstanceID was absent or not a String, that key holds null and the path is still built.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
				op.getObjectName(), (CIMProperty [])keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A value that is already an UnsignedInteger16 is returned unchanged, and a String is parsed.
     * For example "5" gives 5, while "70000" or "-1" lies outside 0 to 65535 and makes the
     * constructor throw, which the catch turns into a printed stack trace and a null result. An
     * absent property, or a value of any other type that fails the String cast, also ends as null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // Catching Throwable keeps every conversion problem inside this method. The
                    // caller only sees null, and the rebuilt instance gets a null value for that
                    // property.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Text is read with Boolean(String): only "true", in any letter case, gives TRUE. "yes", "1"
     * and "" give FALSE, so a null result here means that the property was absent, held null or was
     * not a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A null String is checked for here so that a property holding null stays
                    // null; new Boolean(null) would give FALSE instead.
                    propertyValue =  (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Follows the same steps as the 16-bit helper, but with a range of 0 to 2 to the 64th minus 1.
     * So "65536", which the 16-bit helper rejects, parses here, while "-1" still fails and yields
     * null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Does no parsing. A String value is returned as is, and any other type fails the cast, is
     * caught and yields null. A non-String InstanceID therefore leaves the rebuilt key with a null
     * value.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * The method is invoked on this instance's object path with the setting type as its input
     * argument and a null output argument array. Any Throwable, including a return value that is
     * not an UnsignedInteger32, comes out as WBEMException with CIM_ERR_FAILED, and the original
     * cause is not attached.
     */
    public UnsignedInteger32 createSetting(UnsignedInteger16 pSettingType, CIMObjectPath pNewSetting) throws WBEMException {
        try {
                // SettingType is the only input argument and is sent as UINT16. pSettingType is
                // passed along without a null check, unlike in the setters.
                CIMArgument<?>[] pInParms = { new CIMArgument<UnsignedInteger16>("SettingType", CIMDataType.UINT16_T, pSettingType) }; 
                CIMArgument<?>[] pOutParms=null;
                
            Object rVal = null;
            // The call goes to the object path of mCimInstance. After typeConversion, the server
            // sees that path's single InstanceID key.
            rVal = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"CreateSetting", pInParms, pOutParms);
                
            // A null return passes the cast and reaches the caller as null, not as an error.
            return (UnsignedInteger32)rVal;
        }
        catch(Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Follows the same error rules as createSetting. The returned ParityLayout values are copied
	 * into pParityLayout, up to its length.
	 */
	public UnsignedInteger32 getSupportedParityLayouts(UnsignedInteger16[] pParityLayout) throws WBEMException {
        try {
                CIMArgument<?>[] pInParms = null; 
                // A one-slot array is passed as the output argument array. Any slot left null is
                // skipped by the loop below.
                CIMArgument<?>[] pOutParms = new CIMArgument<?>[1];
                
            Object rVal = null;
            rVal = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"GetSupportedParityLayouts", pInParms, pOutParms);
            for (CIMArgument<?> arg : pOutParms) {
                // Copying happens only for an argument named ParityLayout, in any letter case,
                // whose value is an UnsignedInteger16 array. A null pParityLayout skips the copy,
                // but the return value is still returned.
                if (pParityLayout != null && arg != null && "ParityLayout".equalsIgnoreCase(arg.getName())
                        && arg.getValue() instanceof UnsignedInteger16[]) {
                    UnsignedInteger16[] layouts = (UnsignedInteger16[])arg.getValue();
                    // Copies the shorter of the two lengths. With 3 layouts returned and a caller
                    // array of 2, the first 2 are copied and the third is dropped. With a caller
                    // array of 5, slots 0 to 2 are filled and slots 3 and 4 keep their earlier
                    // contents.
                    java.lang.System.arraycopy(layouts, 0, pParityLayout, 0, Math.min(layouts.length, pParityLayout.length));
                }
            }
                
            // The return value is cast only after the loop. If this cast fails, pParityLayout may
            // already have been filled even though the caller gets a WBEMException.
            return (UnsignedInteger32)rVal;
        }
        catch(Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}
	
}
