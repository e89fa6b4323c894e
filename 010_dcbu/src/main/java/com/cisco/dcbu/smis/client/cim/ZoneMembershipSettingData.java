/*
 * Wraps one CIM instance that describes a single zone member. It holds the numeric member type, an
 * alternative type text and the member identifier, plus InstanceID, ElementName, Caption and
 * Description. The constructor stores the instance unchanged unless the client's string form
 * contains WSManClient, in which case typeConversion rebuilds it. Only ConnectivityMemberType is
 * retyped there, to UnsignedInteger16; every other property keeps the type it arrived with, and
 * the object path is rebuilt with InstanceID as its sole key. Getters then cast stored values, and
 * setters refuse null before calling the inherited setPropertyValue.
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
 * Wrapper for a ZoneMembershipSettingData CIM instance (see documentation of CIM_ZoneMembershipSettingData interface)
 */
public class ZoneMembershipSettingData extends CIMBase implements CIM_ZoneMembershipSettingData {
    private static final String mClassVersion = "2.10.0";
    /**
     * Single key name, matching the only key property that typeConversion places in the rebuilt
     * object path.
     */
    private static final String[] mKeys = new String[] {"InstanceID"};

    /**
     * Names used both by the accessors and by typeConversion; ConnectivityMemberType is the only
     * one that typeConversion retypes.
     */
    private static final String CPN_CONNECTIVITYMEMBERTYPE = "ConnectivityMemberType";
    private static final String CPN_OTHERCONNECTIVITYMEMBERTYPE = "OtherConnectivityMemberType";
    private static final String CPN_CONNECTIVITYMEMBERID = "ConnectivityMemberID";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    public ZoneMembershipSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The branch depends on the client's toString text. A client whose string contains
        // WSManClient gets ConnectivityMemberType retyped, while any other keeps the instance as
        // delivered.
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
    // CIM_ZoneMembershipSettingData interface methods ---------------------
	//

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setConnectivityMemberType(javax.cim.UnsignedInteger16)
     */
	@Override
	public void setConnectivityMemberType(UnsignedInteger16 pConnectivityMemberType) throws IllegalArgumentException {
        // Every setter here throws a message-less IllegalArgumentException on null, so none of
        // these properties can be cleared through them.
        if(pConnectivityMemberType == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT16 must stay consistent with the cast in getConnectivityMemberType and with
        // getUnsignedInteger16Value in typeConversion.
        setPropertyValue(CPN_CONNECTIVITYMEMBERTYPE,CIMDataType.UINT16_T,pConnectivityMemberType);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getConnectivityMemberType()
     */
	@Override
	public UnsignedInteger16 getConnectivityMemberType() {
        // After typeConversion this is an UnsignedInteger16 or null; a value of any other type
        // makes the cast throw ClassCastException.
        return(UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_CONNECTIVITYMEMBERTYPE));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setOtherConnectivityMemberType(java.lang.String)
     */
	@Override
	public void setOtherConnectivityMemberType(String pOtherConnectivityMemberType) throws IllegalArgumentException {
        if(pOtherConnectivityMemberType == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERCONNECTIVITYMEMBERTYPE,CIMDataType.STRING_T,pOtherConnectivityMemberType);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getOtherConnectivityMemberType()
     */
	@Override
	public String getOtherConnectivityMemberType() {
        // OtherConnectivityMemberType and ConnectivityMemberID are not touched by typeConversion,
        // so these casts depend on the client delivering strings.
        return(String)(mCimInstance.getPropertyValue(CPN_OTHERCONNECTIVITYMEMBERTYPE));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setConnectivityMemberID(java.lang.String)
     */
	@Override
	public void setConnectivityMemberID(String pConnectivityMemberID) throws IllegalArgumentException {
        if(pConnectivityMemberID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONNECTIVITYMEMBERID,CIMDataType.STRING_T,pConnectivityMemberID);
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getConnectivityMemberID()
     */
	@Override
	public String getConnectivityMemberID() {
        return(String)(mCimInstance.getPropertyValue(CPN_CONNECTIVITYMEMBERID));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setInstanceID(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getInstanceID()
     */
	@Override
	public String getInstanceID() {
        // InstanceID is copied into the path key by typeConversion but left as received in the
        // property list, so this reads the received value.
        return(String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setElementName(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getElementName()
     */
	@Override
	public String getElementName() {
        return(String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setCaption(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getCaption()
     */
	@Override
	public String getCaption() {
        return(String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#setDescription(java.lang.String)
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_ZoneMembershipSettingData#getDescription()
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
        // A one-element list, because only the member type is converted. A missing or unparsable
        // value still produces a property, whose value is null.
        CIMProperty<?>[] propList = {
        		new CIMProperty<UnsignedInteger16>(CPN_CONNECTIVITYMEMBERTYPE,
        				CIMDataType.UINT16_T,
        				getUnsignedInteger16Value(pInstance, CPN_CONNECTIVITYMEMBERTYPE))
        		};

        // The derived instance carries the retyped member type beside the properties of pInstance,
        // which are otherwise left as they were.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_INSTANCEID,
                        CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_INSTANCEID))};

        CIMObjectPath op = pInstance.getObjectPath();
        // The path keeps its scheme, host, port, namespace, object name and schema name, but its
        // keys are swapped for the lone InstanceID key, so any other key is dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Deriving from tempInst keeps the retyped property; the result, with the new path, is
        // what the wrapper holds.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * An UnsignedInteger16 value is returned as is; anything else is cast to String and parsed, so
     * "4" becomes 4. Inputs such as "abc", "-1", "65536" or a non-String value throw, get their
     * stack trace printed and give null. A missing property also gives null.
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
     * Returns the value only when it is a String. A value of any other type fails the cast and
     * yields null after printStackTrace, and a missing property yields null directly.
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
