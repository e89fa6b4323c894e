package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Class for generating the Service; a concrete DMTF
 * class.
 */
public class Service extends CIMBase implements CIM_Service {
    /** The CIM class version */
    private static final String mClassVersion = "2.14.0";

    /** Array of key property names */
    private static final String mKeys[] = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name",
    };

    /** Property name for SystemCreationClassName */
    private static final String CPN_SYSTEMCREATIONCLASSNAME =
        "SystemCreationClassName";

    /** Property name for SystemName */
    private static final String CPN_SYSTEMNAME = "SystemName";

    /** Property name for CreationClassName */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    /** Property name for Name */
    private static final String CPN_NAME = "Name";

    /** Property name for PrimaryOwnerName */
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";

    /** Property name for PrimaryOwnerContact */
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";

    /** Property name for StartMode */
    private static final String CPN_STARTMODE = "StartMode";

    /** Property name for Started */
    private static final String CPN_STARTED = "Started";

    /** Property name for EnabledState */
    private static final String CPN_ENABLEDSTATE = "EnabledState";

    /** Property name for OtherEnabledState */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

    /** Property name for RequestedState */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";

    /** Property name for EnabledDefault */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

    /** Property name for TimeOfLastStateChange */
    private static final String CPN_TIMEOFLASTSTATECHANGE =
        "TimeOfLastStateChange";

    /** Property name for InstallDate */
    private static final String CPN_INSTALLDATE = "InstallDate";

    /** Property name for OperationalStatus */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

    /** Property name for StatusDescriptions */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

    /** Property name for Status */
    private static final String CPN_STATUS = "Status";

    /** Property name for HealthState */
    private static final String CPN_HEALTHSTATE = "HealthState";

    /** Property name for InstanceID */
    private static final String CPN_INSTANCEID = "InstanceID";

    /** Property name for Caption */
    private static final String CPN_CAPTION = "Caption";

    /** Property name for Description */
    private static final String CPN_DESCRIPTION = "Description";

    /** Property name for ElementName */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Generate a Service instance
     *
     * @param pWBEMClient contains a WBEMClient to use
     * @param pCIMInstance contains a CIMInstance for this class
     */
    public Service(final WBEMClient pWBEMClient,
                   final CIMInstance pCIMInstance) {
        // super receives the unconverted instance. On the WSMan path, typeConversion replaces it
        // straight after.
        super(pWBEMClient, pCIMInstance);

        // WSMan is recognised only by the client's toString() containing "WSManClient". Any other
        // client keeps the instance exactly as delivered, so its values must already match the
        // types the getters cast to.
        if (pWBEMClient.toString().contains("WSManClient") == true) {
            //
            // Perform the following for WSMan only.
            //
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Get the CIM class version.
     *
     * @return the CIM class version.
     */
    public String getClassVersion() {
        return (mClassVersion);
    }

    /**
     * Get an array of key property names.
     *
     * @return an array of key property names.
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, not a copy. A caller that writes into it changes
        // the keys seen by every instance.
        return (mKeys);
    }

    /** SystemCreationClassName Management. */

    /**
     * Set the value for SystemCreationClassName.
     *
     * @param pSystemCreationClassName contains the SystemCreationClassName for
     *                                 this instance
     * @throws IllegalArgumentException if pSystemCreationClassName is null
     */
    public void setSystemCreationClassName(
        final String pSystemCreationClassName
    ) throws IllegalArgumentException {
        // Every setter rejects null, so no property can be cleared through them. Each setter
        // passes its value with a fixed CIM type.
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pSystemCreationClassName);
    }

    /**
     * Get the SystemCreationClassName for this instance.
     *
     * @return the SystemCreationClassName for this instance.
     */
    public String getSystemCreationClassName() {
        // Each getter casts whatever value the instance holds. A value of another runtime type
        // throws ClassCastException, and an absent or unset property yields null.
        return ((String)mCimInstance.getPropertyValue(
                        CPN_SYSTEMCREATIONCLASSNAME));
    }

    /** SystemName Management. */

    /**
     * Set the value for SystemName.
     *
     * @param pSystemName contains the SystemName for
     *                                 this instance
     * @throws IllegalArgumentException if pSystemName is null
     */
    public void setSystemName(
        final String pSystemName
    ) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME,
                         CIMDataType.STRING_T,
                         pSystemName);
    }

    /**
     * Get the SystemName for this instance.
     *
     * @return the SystemName for this instance.
     */
    public String getSystemName() {
        return ((String)mCimInstance.getPropertyValue(
                        CPN_SYSTEMNAME));
    }

    /** CreationClassName Management. */

    /**
     * Set the value for CreationClassName.
     *
     * @param pCreationClassName contains the CreationClassName for
     *                                 this instance
     * @throws IllegalArgumentException if pCreationClassName is null
     */
    public void setCreationClassName(
        final String pCreationClassName
    ) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pCreationClassName);
    }

    /**
     * Get the CreationClassName for this instance.
     *
     * @return the CreationClassName for this instance.
     */
    public String getCreationClassName() {
        return ((String)mCimInstance.getPropertyValue(
                        CPN_CREATIONCLASSNAME));
    }

    /** Name Management. */

    /**
     * Set the value for Name.
     *
     * @param pName contains the Name for this instance
     * @throws IllegalArgumentException if pName is null
     */
    public void setName(
        final String pName
    ) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Get the Name for this instance.
     *
     * @return the Name for this instance.
     */
    public String getName() {
        return ((String)mCimInstance.getPropertyValue(CPN_NAME));
    }

    /** PrimaryOwnerName Management. */

    /**
     * Set the PrimaryOwnerName for this instance.
     *
     * @param pPrimaryOwnerName contains the PrimaryOwnerName for
     *                                 this instance
     * @throws IllegalArgumentException if pPrimaryOwnerName is null
     */
    public void setPrimaryOwnerName(
        final String pPrimaryOwnerName
    ) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERNAME,
                         CIMDataType.STRING_T,
                         pPrimaryOwnerName);
    }

    /**
     * Get the PrimaryOwnerName for this instance.
     *
     * @return the PrimaryOwnerName for this instance.
     */
    public String getPrimaryOwnerName() {
        return ((String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
    }

    /** PrimaryOwnerContact Management. */

    /**
     * Set the PrimaryOwnerContact for this instance.
     *
     * @param pPrimaryOwnerContact contains the PrimaryOwnerContact for
     *                                 this instance
     * @throws IllegalArgumentException if pPrimaryOwnerContact is null
     */
    public void setPrimaryOwnerContact(
        final String pPrimaryOwnerContact
    ) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PRIMARYOWNERCONTACT,
                         CIMDataType.STRING_T,
                         pPrimaryOwnerContact);
    }

    /**
     * Get the PrimaryOwnerContact for this instance.
     *
     * @return the PrimaryOwnerContact for this instance.
     */
    public String getPrimaryOwnerContact() {
        return ((String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
    }

    /** StartMode Management. */

    /**
     * Set the StartMode for this instance.
     *
     * @param pStartMode contains the StartMode for this instance
     * @throws IllegalArgumentException if pStartMode is null
     */
    public void setStartMode(
        final String pStartMode
    ) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTMODE,
                         CIMDataType.STRING_T,
                         pStartMode);
    }

    /**
     * Get the StartMode for this instance.
     *
     * @return the StartMode for this instance.
     */
    public String getStartMode() {
        return ((String)mCimInstance.getPropertyValue(CPN_STARTMODE));
    }

    /** Started Management. */

    /**
     * Set the Started for this instance.
     *
     * @param pStarted contains the Started for this instance
     * @throws IllegalArgumentException if pStarted is null
     */
    public void setStarted(
        final Boolean pStarted
    ) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STARTED,
                         CIMDataType.BOOLEAN_T,
                         pStarted);
    }

    /**
     * Get the Started for this instance.
     *
     * @return the Started for this instance.
     */
    public Boolean getStarted() {
        return ((Boolean)mCimInstance.getPropertyValue(CPN_STARTED));
    }

    /** EnabledState Management. */

    /**
     * Set the EnabledState for this instance.
     *
     * @param pEnabledState contains the EnabledState for this instance
     * @throws IllegalArgumentException if pEnabledState is null
     */
    public void setEnabledState(
        final UnsignedInteger16 pEnabledState
    ) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE,
                         CIMDataType.UINT16_T,
                         pEnabledState);
    }

    /**
     * Get the EnabledState for this instance.
     *
     * @return the EnabledState for this instance.
     */
    public UnsignedInteger16 getEnabledState() {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(
                                       CPN_ENABLEDSTATE));
    }

    /** OtherEnabledState Management. */

    /**
     * Set the OtherEnabledState for this instance.
     *
     * @param pOtherEnabledState contains the OtherEnabledState for this
     *                             instance
     * @throws IllegalArgumentException if pOtherEnabledState is null
     */
    public void setOtherEnabledState(
        final String pOtherEnabledState
    ) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE,
                         CIMDataType.STRING_T,
                         pOtherEnabledState);
    }

    /**
     * Get the OtherEnabledState for this instance.
     *
     * @return the OtherEnabledState for this instance.
     */
    public String getOtherEnabledState() {
        return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
    }

    /** RequestedState Management. */

    /**
     * Set the RequestedState for this instance.
     *
     * @param pRequestedState contains the RequestedState for this
     *                             instance
     * @throws IllegalArgumentException if pRequestedState is null
     */
    public void setRequestedState(
        final UnsignedInteger16 pRequestedState
    ) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE,
                         CIMDataType.UINT16_T,
                         pRequestedState);
    }

    /**
     * Get the RequestedState for this instance.
     *
     * @return the RequestedState for this instance.
     */
    public UnsignedInteger16 getRequestedState() {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(
                                       CPN_REQUESTEDSTATE));
    }

    /** EnabledDefault Management. */

    /**
     * Set the EnabledDefault for this instance.
     *
     * @param pEnabledDefault contains the EnabledDefault for this
     *                             instance
     * @throws IllegalArgumentException if pEnabledDefault is null
     */
    public void setEnabledDefault(
        final UnsignedInteger16 pEnabledDefault
    ) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT,
                         CIMDataType.UINT16_T,
                         pEnabledDefault);
    }

    /**
     * Get the EnabledDefault for this instance.
     *
     * @return the EnabledDefault for this instance.
     */
    public UnsignedInteger16 getEnabledDefault() {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(
                                       CPN_ENABLEDDEFAULT));
    }

    /** TimeOfLastStateChange Management. */

    /**
     * Set the TimeOfLastStateChange for this instance.
     *
     * @param pTimeOfLastStateChange contains the TimeOfLastStateChange for this
     *                             instance
     * @throws IllegalArgumentException if pTimeOfLastStateChange is null
     */
    public void setTimeOfLastStateChange(
        final CIMDateTime pTimeOfLastStateChange
    ) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }

        // Any CIMDateTime is accepted here, absolute or interval. The WSMan conversion only ever
        // produces the absolute form.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
                         CIMDataType.DATETIME_T,
                         pTimeOfLastStateChange);
    }

    /**
     * Get the TimeOfLastStateChange for this instance.
     *
     * @return the TimeOfLastStateChange for this instance.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return ((CIMDateTime)mCimInstance.getPropertyValue(
                                 CPN_TIMEOFLASTSTATECHANGE));
    }

    /** InstallDate Management. */

    /**
     * Set the InstallDate for this instance.
     *
     * @param pInstallDate contains the InstallDate for this instance
     * @throws IllegalArgumentException if pInstallDate is null
     */
    public void setInstallDate(
        final CIMDateTime pInstallDate
    ) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE,
                         CIMDataType.DATETIME_T,
                         pInstallDate);
    }

    /**
     * Get the InstallDate for this instance.
     *
     * @return the InstallDate for this instance.
     */
    public CIMDateTime getInstallDate() {
        return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
    }

    /** OperationalStatus Management. */

    /**
     * Set the OperationalStatus for this instance.
     *
     * @param pOperationalStatus contains the OperationalStatus for this
     *                             instance
     * @throws IllegalArgumentException if pOperationalStatus is null
     */
    public void setOperationalStatus(
        final UnsignedInteger16[] pOperationalStatus
    ) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }

        // Only null is rejected, so an empty array is accepted and stored as an empty
        // OperationalStatus.
        setPropertyValue(CPN_OPERATIONALSTATUS,
                         CIMDataType.UINT16_ARRAY_T,
                         pOperationalStatus);
    }

    /**
     * Get the OperationalStatus for this instance.
     *
     * @return the OperationalStatus for this instance.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return ((UnsignedInteger16[])mCimInstance.getPropertyValue(
                                         CPN_OPERATIONALSTATUS));
    }

    /** StatusDescriptions Management. */

    /**
     * Set the StatusDescriptions for this instance.
     *
     * @param pStatusDescriptions contains the StatusDescriptions for this
     *                             instance
     * @throws IllegalArgumentException if pStatusDescriptions is null
     */
    public void setStatusDescriptions(
        final String[] pStatusDescriptions
    ) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    /**
     * Get the StatusDescriptions for this instance.
     *
     * @return the StatusDescriptions for this instance.
     */
    public String[] getStatusDescriptions() {
        return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }

    /** Status Management. */

    /**
     * Set the Status for this instance.
     *
     * @param pStatus contains the Status for this instance
     * @throws IllegalArgumentException if pStatus is null
     */
    public void setStatus(
        final String pStatus
    ) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS,
                         CIMDataType.STRING_T,
                         pStatus);
    }

    /**
     * Get the Status for this instance.
     *
     * @return the Status for this instance.
     */
    public String getStatus() {
        return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
    }

    /** HealthState Management. */

    /**
     * Set the HealthState for this instance.
     *
     * @param pHealthState contains the HealthState for this instance
     * @throws IllegalArgumentException if pHealthState is null
     */
    public void setHealthState(
        final UnsignedInteger16 pHealthState
    ) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE,
                         CIMDataType.UINT16_T,
                         pHealthState);
    }

    /**
     * Get the HealthState for this instance.
     *
     * @return the HealthState for this instance.
     */
    public UnsignedInteger16 getHealthState() {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
    }

    /** InstanceID Management. */

    /**
     * Set the InstanceID for this instance.
     *
     * @param pInstanceID contains the InstanceID for this instance
     * @throws IllegalArgumentException if pInstanceID is null
     */
    public void setInstanceID(
        final String pInstanceID
    ) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T,
                         pInstanceID);
    }

    /**
     * Get the InstanceID for this instance.
     *
     * @return the InstanceID for this instance.
     */
    public String getInstanceID() {
        return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    /** Caption Management. */

    /**
     * Set the Caption for this instance.
     *
     * @param pCaption contains the Caption for this instance
     * @throws IllegalArgumentException if pCaption is null
     */
    public void setCaption(
        final String pCaption
    ) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T,
                         pCaption);
    }

    /**
     * Get the Caption for this instance.
     *
     * @return the Caption for this instance.
     */
    public String getCaption() {
        return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    /** Description Management. */

    /**
     * Set the Description for this instance.
     *
     * @param pDescription contains the Description for this instance
     * @throws IllegalArgumentException if pDescription is null
     */
    public void setDescription(
        final String pDescription
    ) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T,
                         pDescription);
    }

    /**
     * Get the Description for this instance.
     *
     * @return the Description for this instance.
     */
    public String getDescription() {
        return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    /** ElementName Management. */

    /**
     * Set the ElementName for this instance.
     *
     * @param pElementName contains the ElementName for this instance
     * @throws IllegalArgumentException if pElementName is null
     */
    public void setElementName(
        final String pElementName
    ) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME,
                         CIMDataType.STRING_T,
                         pElementName);
    }

    /**
     * Get the ElementName for this instance.
     *
     * @return the ElementName for this instance.
     */
    public String getElementName() {
        return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }


    /**
     * Provider initialization hook; this class needs no initialization.
     * @param pHandle the ProviderHandle of this process
     * @exception WBEMException by the provider if it fails to perform
     * the method successfully
     */
    public void initialize(ProviderHandle pHandle)
                     throws WBEMException {
    }


    /**
     *<br> Convert CIMInstance returned by WSMan to the WBEMClient instance.
     *<br> WSMan Adapter transports all the simple datatypeval  as String 
     *<br> regardless of their cimdatatype. When converting a CIMInstance 
     *<br> returned by WSMan in to WBEMClient CIMInstance, any generic method 
     *<br> using property types other than String (for eg: getProperty()) will 
     *<br> fail with a ClassCastException. So need to modify the CIMInstance 
     *<br> that was returned by WsMan to have the correct property types.
     *<br> This method need only convert non string and string array properties.
     * @param pInstance CIMInstance returned by WSMan
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only properties whose getters return a non-String type are rebuilt. String properties
        // already arrive as String over WSMan and are left alone. A helper that cannot convert
        // returns null, so the property is still present, with its declared type and a null value.
        CIMProperty[] propList = {
        new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_STARTED)),


        new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),


        new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),


        new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),


        new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),


        new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),


        new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),


        new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
        new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),


        };
        // deriveInstance returns a new instance and leaves pInstance as it is. The object path is
        // still the one WSMan delivered, with its keys in the delivered form.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Keys are read from the instance's properties, not from the incoming path, and are always
        // typed as String. A key missing from the properties goes into the new path with a null
        // value.
        CIMProperty[] keyProps = {

        new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),


        new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),


        new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),


        new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME)),


};
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything except the keys is copied from the delivered path: scheme, host, port,
        // namespace, class name and schema name.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The stored instance carries both the converted properties and the rebuilt path. Storing
        // tempInst alone would keep the delivered path and its keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent, its value is null, or its value is not a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A value that is not a String throws ClassCastException here. It is caught and
                // printed, so the key ends up with a null value.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * A value already typed Boolean passes through. Anything else is treated as a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if ((property.getValue()) instanceof Boolean) {
                 propertyValue = (Boolean)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    // A null value is not a Boolean, so it also lands here and gives null. new
                    // Boolean gives true only for "true" in any letter case. "1", "yes" and an
                    // empty string become false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A value already typed UnsignedInteger16 passes through. Otherwise it must be a String; any
     * other type fails the cast and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if ((property.getValue()) instanceof UnsignedInteger16) {
                 propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    // A string that is not a decimal number or lies outside 0 to 65535, such as
                    // "65536" or "-1", throws. The exception is caught and printed, so the result
                    // stays null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A value already typed CIMDateTimeAbsolute passes through. A CIMDateTimeInterval is not one,
     * so it reaches the String cast and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if ((property.getValue()) instanceof CIMDateTimeAbsolute) {
                 propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    // Only the absolute datetime form parses here. A string in the interval form,
                    // or any other text, throws and leaves null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }


    /**
     * Accepts three shapes and returns a typed array or null. A UnsignedInteger16[] passes
     * through, a String[] is parsed one element at a time, and a single String becomes a
     * one-element array, so "2" gives {2}. An absent property, or a value of any other type, gives
     * null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if ((property.getValue()) instanceof UnsignedInteger16[]) {
                 propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // Array value delivered as String[].
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // A failing element stops the loop, and the catch below makes the
                            // result null: {"2", "x", "5"} gives null.
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Single value delivered as a plain String.
                        String strValue = (String)property.getValue();
                        // A string that does not parse also yields null.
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
 * Invokes the StartService method on this instance.
 */
public
UnsignedInteger32 startService(
)
  throws WBEMException
{
     try {
          CIMArgument<?>[] inParams = null;
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          // No input arguments are sent and no out parameters are collected. Only the method's
          // return value is used, and it must be an UnsignedInteger32 or the cast fails.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
          return (UnsignedInteger32)obj;
     }
     catch (Throwable t) {
          // Every failure is replaced by a new WBEMException with code 1, CIM_ERR_FAILED. This
          // includes a WBEMException from the client and a failed cast, so the original code and
          // cause are not passed on.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }
}

/**
 * Invokes the StopService method on this instance.
 */
public
UnsignedInteger32 stopService(
)
  throws WBEMException
{
     try {
          CIMArgument<?>[] inParams = null;
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          // Same call shape as StartService: nothing is passed in, and only the return value is
          // used.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
          return (UnsignedInteger32)obj;
     }
     catch (Throwable t) {
          // As in startService, any failure becomes CIM_ERR_FAILED and the original code is
          // dropped.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }
}

/**
 * Invokes the RequestStateChange method on this instance.
 * The requested state and timeout are passed on; the job reference is an
 * output of the method and is not sent.
 */
public
UnsignedInteger32 requestStateChange(
  UnsignedInteger16 pRequestedState,
  CIMObjectPath pJob,
  CIMDateTime pTimeoutPeriod
)
  throws WBEMException
{
     try {
          CIMArgument<?>[] inParams = {
               new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
               new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
          };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
          return (UnsignedInteger32)obj;
     }
     catch (Throwable t) {
          // Any failure becomes CIM_ERR_FAILED, whatever the server or the cast reported.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
     }
}
}
