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

public class DHCPCapabilities extends CIMBase implements CIM_DHCPCapabilities {
    /**
     * The class version
     */
    private static final String mClassVersion = "2.19.0";
    /**
     * The keys array
     */
    private static final String[] mKeys = { "InstanceID"};

    private static final String CPN_OPTIONSSUPPORTED = "OptionsSupported";
    private static final String CPN_ELEMENTNAMEEDITSUPPORTED = "ElementNameEditSupported";
    private static final String CPN_MAXELEMENTNAMELEN = "MaxElementNameLen";
    private static final String CPN_REQUESTEDSTATESSUPPORTED = "RequestedStatesSupported";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * Constructor
     *
     * @param pWBEMClient The WBEMClient
     * @param pCIMInstance The CIMInstance
     */
    public DHCPCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);

        // The WS-Management client is recognised only by its toString() text; its instances have
        // their typed properties rebuilt before being stored, and every other client's instance is
        // stored unchanged.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the current class version.
     *
     * @return The current class version.
     */
    @Override
    public String getClassVersion() {
	return mClassVersion;
    }

    /**
     * Gets the cim keys array.
     *
     * @return The cim keys array.
     */
    @Override
    public String[] getKeyPropertyNames() {
	return mKeys;
    }

    /**
     * Sets the OptionsSupported value for the property 'OptionsSupported'.
     *
     * @param pOptionsSupported The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setOptionsSupported(UnsignedInteger16[] pOptionsSupported) throws IllegalArgumentException {
	// Null is rejected, so a setter can never clear a property; this holds for every setter in
	// this class.
	if (pOptionsSupported == null) {
	    throw new IllegalArgumentException();
	}

	// The type passed here must match the one used in typeConversion, so both paths store the same
	// CIM type.
	setPropertyValue(CPN_OPTIONSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pOptionsSupported);
    }

    /**
     * Gets the OptionsSupported value for the property 'OptionsSupported'.
     *
     */
    @Override
    public UnsignedInteger16[] getOptionsSupported() {
	return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPTIONSSUPPORTED));
    }

    /**
     * Sets the ElementNameEditSupported value for the property 'ElementNameEditSupported'.
     *
     * @param pElementNameEditSupported The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setElementNameEditSupported(Boolean pElementNameEditSupported) throws IllegalArgumentException {
	if (pElementNameEditSupported == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, pElementNameEditSupported);
    }

    /**
     * Gets the ElementNameEditSupported value for the property 'ElementNameEditSupported'.
     *
     */
    @Override
    public Boolean getElementNameEditSupported() {
	return (Boolean)(mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED));
    }

    /**
     * Sets the MaxElementNameLen value for the property 'MaxElementNameLen'.
     *
     * @param pMaxElementNameLen The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen) throws IllegalArgumentException {
	if (pMaxElementNameLen == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, pMaxElementNameLen);
    }

    /**
     * Gets the MaxElementNameLen value for the property 'MaxElementNameLen'.
     *
     */
    @Override
    public UnsignedInteger16 getMaxElementNameLen() {
	return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN));
    }

    /**
     * Sets the RequestedStatesSupported value for the property 'RequestedStatesSupported'.
     *
     * @param pRequestedStatesSupported The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setRequestedStatesSupported(UnsignedInteger16[] pRequestedStatesSupported) throws IllegalArgumentException {
	if (pRequestedStatesSupported == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
    }

    /**
     * Gets the RequestedStatesSupported value for the property 'RequestedStatesSupported'.
     *
     */
    @Override
    public UnsignedInteger16[] getRequestedStatesSupported() {
	return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED));
    }

    /**
     * Sets the InstanceID value for the property 'InstanceID'.
     *
     * @param pInstanceID The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	if (pInstanceID == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID value for the property 'InstanceID'.
     *
     */
    @Override
    public String getInstanceID() {
	return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    /**
     * Sets the ElementName value for the property 'ElementName'.
     *
     * @param pElementName The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
	if (pElementName == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName value for the property 'ElementName'.
     *
     */
    @Override
    public String getElementName() {
	return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    /**
     * Sets the Caption value for the property 'Caption'.
     *
     * @param pCaption The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
	if (pCaption == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption value for the property 'Caption'.
     *
     */
    @Override
    public String getCaption() {
	return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    /**
     * Sets the Description value for the property 'Description'.
     *
     * @param pDescription The value to set on this property.
     * @throws IllegalArgumentException When the given value is null.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
	if (pDescription == null) {
	    throw new IllegalArgumentException();
	}

	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description value for the property 'Description'.
     *
     */
    @Override
    public String getDescription() {
	return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    /**
     * Provider initialization hook; does nothing here.
     *
     * @param pHandle The provider handle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the four non-string capability properties with their declared CIM types and
     * rebuilds the object path with a typed InstanceID key. A value that cannot be converted
     * becomes null instead of failing construction.
     */
    private void typeConversion(CIMInstance pInstance) {
        // These literal names must stay equal to the matching CPN_ constants, which the getters
        // use to read the values back.
        CIMProperty<?>[] propList = {
                new CIMProperty("OptionsSupported", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPTIONSSUPPORTED)),
                new CIMProperty("ElementNameEditSupported", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED)),
                new CIMProperty("MaxElementNameLen", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MAXELEMENTNAMELEN)),
                new CIMProperty("RequestedStatesSupported", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_REQUESTEDSTATESSUPPORTED))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // InstanceID is the only key, matching mKeys, so the path carries exactly one key
        // property.
        CIMProperty<?>[] keyProps = {
                new CIMProperty("InstanceID", CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied unchanged; only the
        // key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is applied to the instance that already has the converted properties, so the
        // stored instance carries both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Accepts an already typed array, a String array parsed element by element, or a single String
     * wrapped as a one-element array, so "5" gives [5]. A missing property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // If one element fails, the result is null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx ++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }

                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Any string other than "true" in any letter case becomes false. A null value, or a value that
     * is neither Boolean nor String and fails the cast, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }



    /**
     * Parsed values must lie in 0..65535. Values out of range, non-numeric text or values of other
     * types are printed and yield null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A value that is not a String fails the cast and yields null rather than its text form.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

}
