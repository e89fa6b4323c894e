/*
 * Wraps one CIM instance that describes a zone set: its name, whether it is active, its
 * connectivity status, and the common InstanceID, Caption and Description properties. The
 * constructor keeps the instance as given unless the client's string form contains WSManClient. In
 * that case typeConversion turns Active into a Boolean and ConnectivityStatus into an
 * UnsignedInteger16, since either may have arrived as a string, and rebuilds the object path
 * around a single InstanceID key. Getters cast the stored values back out, and setters refuse null
 * before passing the typed value to the inherited setPropertyValue.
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
 * Wrapper for a ZoneSet CIM instance (see documentation of CIM_ZoneSet interface)
 */
public class ZoneSet extends CIMBase implements CIM_ZoneSet {
    private static final String mClassVersion = "2.10.0";
    /**
     * Sole key name; typeConversion builds its object path key from the same property.
     */
    private static final String[] mKeys = new String[] {"InstanceID"};

    /**
     * Names shared by the accessors and typeConversion; only Active and ConnectivityStatus are
     * retyped there.
     */
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_ACTIVE = "Active";
    private static final String CPN_CONNECTIVITYSTATUS = "ConnectivityStatus";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    public ZoneSet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The branch depends on the client's toString text; only a client whose string includes
        // WSManClient has its instance retyped.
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
        return mKeys;
    }

	//
    // CIM_ZoneSet interface methods ---------------------
	//

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#setElementName(java.lang.String)
     */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
        // Every setter throws IllegalArgumentException without a message on null, so none of these
        // properties can be cleared this way.
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#getElementName()
     */
	@Override
	public String getElementName() {
        // ElementName is not in typeConversion's list, so this cast depends on the client
        // delivering a String.
        return(String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#setActive(java.lang.Boolean)
     */
	@Override
	public void setActive(Boolean pActive) throws IllegalArgumentException {
        if(pActive == null)
        {
            throw new IllegalArgumentException();
        }
        // BOOLEAN must match the cast in getActive and the Boolean that getBooleanValue produces
        // in typeConversion.
        setPropertyValue(CPN_ACTIVE,CIMDataType.BOOLEAN_T,pActive);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#getActive()
     */
	@Override
	public Boolean getActive() {
        // Returns a Boolean object, which is null when typeConversion could not convert the value;
        // unboxing it directly would then throw NullPointerException.
        return(Boolean)(mCimInstance.getPropertyValue(CPN_ACTIVE));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#setConnectivityStatus(javax.cim.UnsignedInteger16)
     */
	@Override
	public void setConnectivityStatus(UnsignedInteger16 pConnectivityStatus) throws IllegalArgumentException {
        if(pConnectivityStatus == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONNECTIVITYSTATUS,CIMDataType.UINT16_T,pConnectivityStatus);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#getConnectivityStatus()
     */
	@Override
	public UnsignedInteger16 getConnectivityStatus() {
        // A stored value that is not an UnsignedInteger16 makes this cast throw
        // ClassCastException.
        return(UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_CONNECTIVITYSTATUS));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#setInstanceID(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#getInstanceID()
     */
	@Override
	public String getInstanceID() {
        return(String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#setCaption(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#getCaption()
     */
	@Override
	public String getCaption() {
        return(String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#setDescription(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneSet#getDescription()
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
        // Two retyped properties; a conversion failure still yields a property, holding null.
        CIMProperty<?>[] propList = {
        		new CIMProperty<Boolean>(CPN_ACTIVE,
        				CIMDataType.BOOLEAN_T,
        				getBooleanValue(pInstance, CPN_ACTIVE)),
        		new CIMProperty<UnsignedInteger16>(CPN_CONNECTIVITYSTATUS,
        				CIMDataType.UINT16_T,
        				getUnsignedInteger16Value(pInstance, CPN_CONNECTIVITYSTATUS))};

        // The derived instance has the retyped Active and ConnectivityStatus, while the remaining
        // properties of pInstance pass through as received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_INSTANCEID,
                        CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_INSTANCEID))};

        CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the path except the keys, which become the lone InstanceID key, so
        // any other key is dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Deriving from tempInst keeps the retyped values; the result, with the rebuilt path,
        // becomes the wrapped instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent, its value is null, or it is neither Boolean nor
     * String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
            	propertyValue = (Boolean)(property.getValue());
            }
            else {
                try {
                	// new Boolean(String) yields true only for "true" in any letter case: "TRUE"
                	// gives true, while "yes", "1" or "" give false rather than null.
                	String strValue = (String)(property.getValue());
            		propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same pattern as getBooleanValue for 16-bit values: an UnsignedInteger16 passes through, and
     * a String such as "2" parses to 2. Inputs such as "65536", "-1", non-numeric text or a
     * non-String value throw, print a stack trace and give null.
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
                    // Catching Throwable means even errors end here, printed to standard error,
                    // and the caller only sees null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Casts the value to String. A non-String value fails the cast, its stack trace is printed and
     * null is returned, the same result as for a missing property.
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
