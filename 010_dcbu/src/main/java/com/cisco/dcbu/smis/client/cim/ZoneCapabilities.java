/*
 * Wraps one CIM instance that describes zoning limits. These are the name length and name format,
 * and the maximum counts of zone sets, zones, members, zones per set and aliases. It also carries
 * the common InstanceID, ElementName, Caption and Description properties. The constructor either
 * stores the instance as given or rebuilds it through typeConversion, depending on whether the
 * client's string form contains WSManClient. Rebuilding turns the seven numeric properties, which
 * may arrive as strings, into UnsignedInteger32 or UnsignedInteger16 values and puts a single
 * InstanceID key into the object path. Afterwards each getter casts one stored value, and each
 * setter rejects null before passing the typed value to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wrapper for a ZoneCapabilities CIM instance (see documentation of CIM_ZoneCapabilities interface)
 */
public class ZoneCapabilities extends CIMBase implements CIM_ZoneCapabilities {
    private static final String mClassVersion = "2.10.0";
    /**
     * Key names reported by getKeyPropertyNames; the single entry matches the one key that
     * typeConversion puts into the rebuilt object path.
     */
    private static final String[] mKeys = new String[] {"InstanceID"};

    /**
     * Property names used both by the accessors and by typeConversion, so a name changed here
     * changes the read/write path and the conversion path together.
     */
    private static final String CPN_ZONENAMEMAXLEN = "ZoneNameMaxLen";
    private static final String CPN_ZONENAMEFORMAT = "ZoneNameFormat";
    private static final String CPN_MAXNUMZONESETS = "MaxNumZoneSets";
    private static final String CPN_MAXNUMZONE = "MaxNumZone";
    private static final String CPN_MAXNUMZONEMEMBERS = "MaxNumZoneMembers";
    private static final String CPN_MAXNUMZONESPERZONESET = "MaxNumZonesPerZoneSet";
    private static final String CPN_MAXNUMZONEALIASES = "MaxNumZoneAliases";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    public ZoneCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // super receives the raw instance first; both branches below then call setCIMInstance,
        // which decides the instance the wrapper finally holds.
        super(pWBEMClient, pCIMInstance);

        // The transport is detected from the client's toString text. A client whose string
        // contains WSManClient gets its numeric properties retyped, and any other client's
        // instance is stored unchanged.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    //
    // CIMBase methods --------------------------------------------
    //

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    public String[] getKeyPropertyNames() {
        // The same static array is handed to every caller and shared by every instance.
        return mKeys;
    }

	//
    // CIM_ZoneCapabilities interface methods ---------------------
	//

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setZoneNameMaxLen(javax.cim.UnsignedInteger32)
     */
	@Override
	public void setZoneNameMaxLen(UnsignedInteger32 pZoneNameMaxLen) throws IllegalArgumentException {
        // Null is rejected with an IllegalArgumentException that carries no message. The same
        // guard comes before every setter in this class, so no property can be set to null through
        // these methods.
        if(pZoneNameMaxLen == null)
        {
            throw new IllegalArgumentException();
        }
        // The CIM type passed here must agree with the cast in getZoneNameMaxLen and with the
        // UINT32 type that typeConversion gives this property.
        setPropertyValue(CPN_ZONENAMEMAXLEN,CIMDataType.UINT32_T,pZoneNameMaxLen);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getZoneNameMaxLen()
     */
	@Override
	public UnsignedInteger32 getZoneNameMaxLen() {
        // The cast assumes an UnsignedInteger32. On the WS-Man path typeConversion leaves either
        // that type or null, and a value of any other type makes this throw ClassCastException.
        return(UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_ZONENAMEMAXLEN));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setZoneNameFormat(javax.cim.UnsignedInteger16)
     */
	@Override
	public void setZoneNameFormat(UnsignedInteger16 pZoneNameFormat) throws IllegalArgumentException {
        if(pZoneNameFormat == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT16 here, unlike the UINT32 counts, matching the cast in getZoneNameFormat and the
        // use of getUnsignedInteger16Value in typeConversion.
        setPropertyValue(CPN_ZONENAMEFORMAT,CIMDataType.UINT16_T,pZoneNameFormat);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getZoneNameFormat()
     */
	@Override
	public UnsignedInteger16 getZoneNameFormat() {
        return(UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ZONENAMEFORMAT));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setMaxNumZoneSets(javax.cim.UnsignedInteger32)
     */
	@Override
	public void setMaxNumZoneSets(UnsignedInteger32 pMaxNumZoneSets) throws IllegalArgumentException {
        if(pMaxNumZoneSets == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMZONESETS,CIMDataType.UINT32_T,pMaxNumZoneSets);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getMaxNumZoneSets()
     */
	@Override
	public UnsignedInteger32 getMaxNumZoneSets() {
        return(UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMZONESETS));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setMaxNumZone(javax.cim.UnsignedInteger32)
     */
	@Override
	public void setMaxNumZone(UnsignedInteger32 pMaxNumZone) throws IllegalArgumentException {
        if(pMaxNumZone == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMZONE,CIMDataType.UINT32_T,pMaxNumZone);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getMaxNumZone()
     */
	@Override
	public UnsignedInteger32 getMaxNumZone() {
        return(UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMZONE));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setMaxNumZoneMembers(javax.cim.UnsignedInteger32)
     */
	@Override
	public void setMaxNumZoneMembers(UnsignedInteger32 pMaxNumZoneMembers) throws IllegalArgumentException {
        if(pMaxNumZoneMembers == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMZONEMEMBERS,CIMDataType.UINT32_T,pMaxNumZoneMembers);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getMaxNumZoneMembers()
     */
	@Override
	public UnsignedInteger32 getMaxNumZoneMembers() {
        return(UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMZONEMEMBERS));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setMaxNumZonesPerZoneSet(javax.cim.UnsignedInteger32)
     */
	@Override
	public void setMaxNumZonesPerZoneSet(UnsignedInteger32 pMaxNumZonesPerZoneSet) throws IllegalArgumentException {
        if(pMaxNumZonesPerZoneSet == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMZONESPERZONESET,CIMDataType.UINT32_T,pMaxNumZonesPerZoneSet);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getMaxNumZonesPerZoneSet()
     */
	@Override
	public UnsignedInteger32 getMaxNumZonesPerZoneSet() {
        return(UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMZONESPERZONESET));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setMaxNumZoneAliases(javax.cim.UnsignedInteger32)
     */
	@Override
	public void setMaxNumZoneAliases(UnsignedInteger32 pMaxNumZoneAliases) throws IllegalArgumentException {
        if(pMaxNumZoneAliases == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMZONEALIASES,CIMDataType.UINT32_T,pMaxNumZoneAliases);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getMaxNumZoneAliases()
     */
	@Override
	public UnsignedInteger32 getMaxNumZoneAliases() {
        return(UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMZONEALIASES));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setInstanceID(java.lang.String)
     */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getInstanceID()
     */
	@Override
	public String getInstanceID() {
        // InstanceID is copied into the path key by typeConversion but not retyped in the property
        // list, so this returns the value as the client delivered it.
        return(String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setElementName(java.lang.String)
     */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getElementName()
     */
	@Override
	public String getElementName() {
        // ElementName, Caption and Description are outside typeConversion's list, so these casts
        // depend on the client already delivering strings.
        return(String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setCaption(java.lang.String)
     */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getCaption()
     */
	@Override
	public String getCaption() {
        return(String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#setDescription(java.lang.String)
     */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneCapabilities#getDescription()
     */
	@Override
	public String getDescription() {
        return(String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	//
    // WBEM Server only methods --------------------------------------------
	//

	public void initialize(ProviderHandle pHandle) throws WBEMException {
        // to be implemented if needed
    }

    //
    // Helper functions for WS-M back end support
    //
    private void typeConversion(CIMInstance pInstance) {
        // One typed property per numeric field. Each helper returns null when the property is
        // absent or cannot be converted, and that null is still wrapped into a property here
        // rather than skipped.
        CIMProperty<?>[] propList = {
        		new CIMProperty<UnsignedInteger32>(CPN_ZONENAMEMAXLEN,
        				CIMDataType.UINT32_T,
        				getUnsignedInteger32Value(pInstance, CPN_ZONENAMEMAXLEN)),
        		new CIMProperty<UnsignedInteger16>(CPN_ZONENAMEFORMAT,
        				CIMDataType.UINT16_T,
        				getUnsignedInteger16Value(pInstance, CPN_ZONENAMEFORMAT)),
        		new CIMProperty<UnsignedInteger32>(CPN_MAXNUMZONESETS,
        				CIMDataType.UINT32_T,
        				getUnsignedInteger32Value(pInstance, CPN_MAXNUMZONESETS)),
        		new CIMProperty<UnsignedInteger32>(CPN_MAXNUMZONE,
        				CIMDataType.UINT32_T,
        				getUnsignedInteger32Value(pInstance, CPN_MAXNUMZONE)),
        		new CIMProperty<UnsignedInteger32>(CPN_MAXNUMZONEMEMBERS,
        				CIMDataType.UINT32_T,
        				getUnsignedInteger32Value(pInstance, CPN_MAXNUMZONEMEMBERS)),
        		new CIMProperty<UnsignedInteger32>(CPN_MAXNUMZONESPERZONESET,
        				CIMDataType.UINT32_T,
        				getUnsignedInteger32Value(pInstance, CPN_MAXNUMZONESPERZONESET)),
        		new CIMProperty<UnsignedInteger32>(CPN_MAXNUMZONEALIASES,
        				CIMDataType.UINT32_T,
        				getUnsignedInteger32Value(pInstance, CPN_MAXNUMZONEALIASES))};

        // deriveInstance yields a new instance carrying these typed properties, while the other
        // properties of pInstance, including the string ones, pass through as received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key list holds only InstanceID, read as a string; if it is absent or not a String,
        // the key value is null.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_INSTANCEID,
                        CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_INSTANCEID))};

        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the incoming path is copied except its keys, which are replaced by
        // keyProps, so any other key the client supplied is dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Deriving from tempInst rather than pInstance keeps the typed properties. The result
        // carries both those properties and the rebuilt path, and becomes the wrapped instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * An existing UnsignedInteger32 is returned directly; otherwise the value is cast to String
     * and parsed, so "4096" becomes 4096. A non-String value, non-numeric text, or a number
     * outside 0 to 4294967295 such as "-1" throws inside the try. The stack trace is printed and
     * null is returned, which is also the result for an absent property.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
            	propertyValue = (UnsignedInteger32)(property.getValue());
            }
            else {
                try {
                	String strValue = (String)(property.getValue());
            		propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th) {
                    // Throwable is caught, so errors as well as exceptions end here, leaving only
                    // a trace on standard error.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same steps as getUnsignedInteger32Value but with the 16-bit range 0 to 65535: "2" yields 2,
     * while "70000" fails the range check and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
            	propertyValue = (UnsignedInteger16)(property.getValue());
            }
            else {
                try {
                	String strValue = (String)(property.getValue());
            		propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Only a String value is returned. Any other type fails the cast, is reported by
     * printStackTrace and becomes null, and an absent property gives null directly.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)(property.getValue());
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
}
