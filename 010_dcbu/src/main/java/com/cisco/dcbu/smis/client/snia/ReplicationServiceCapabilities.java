package com.cisco.dcbu.smis.client.snia;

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
 *
 *
 * Provides SNIA_ReplicationServiceCapabilities properties and methods.
 * <p>
 * @see SNIA_ReplicationServiceCapabilities
 *
 */
public class ReplicationServiceCapabilities extends CIMBase implements SNIA_ReplicationServiceCapabilities {

    /**
     * This is the version string returned by getClassVersion; it does not change with the
     * instance.
     */
    private static final String mClassVersion = "2.23.0";
    /**
     * The key list must stay in step with the key path built in typeConversion, which uses
     * InstanceID as its only key.
     */
    private static final String[] mKeys = { "InstanceID" };
    /**
     * Properties are looked up by these exact names, so each must match the CIM property spelling.
     * A mismatch makes the getter return null and the setter create a new property.
     */
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_GENERATION = "Generation";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_SUPPORTEDREPLICATIONTYPES = "SupportedReplicationTypes";
    private static final String CPN_SUPPORTEDSTORAGEOBJECTS = "SupportedStorageObjects";
    private static final String CPN_SUPPORTEDASYNCHRONOUSACTIONS = "SupportedAsynchronousActions";
    private static final String CPN_SUPPORTEDSYNCHRONOUSACTIONS = "SupportedSynchronousActions";


    /**
     * Creates ReplicationServiceCapabilities instance representing the previously
     * defined CIM model instance supplied by the pCIMInstance
     * parameter.
     * <p>
     * @param pWBEMClient supplied parameter describing the WBEMClient
     * instance associated with an established WBEM connection.
     * @param pCIMInstance supplied parameter describing the desired
     * ReplicationServiceCapabilities instance to use to populate
     * this ReplicationServiceCapabilities instance.
     * <p>
     * @see CIMBase
     */
    public ReplicationServiceCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client is identified only by its toString text. Any client whose description lacks
        // "WSManClient" takes the else branch, and the instance is stored exactly as delivered,
        // with no type conversion.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else{
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the Version qualifier value of this implemented CIM class.
     * <p>
     * @return String identifying this implemented CIM class Version
     * qualifier value.
     */
    public String getClassVersion() {
        return(mClassVersion);
    }

    /**
     * Gets the KEY qualifier value of key properties of this implemented
     * CIM class.
     * <p>
     * @return String array containing the KEY qualifier value of key
     * properties of this implemented CIM class.
     */
    public String[] getKeyPropertyNames() {
        // This returns the shared static array itself. Callers must not modify it, since a change
        // would affect every instance of this class.
        return(mKeys);
    }

    /**
     * Sets Caption property within the underlying CIM instance
     * with the supplied value.  If the supplied Caption property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pCaption supplied parameter describing the current Caption
     * property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        // Null is rejected before the instance is touched, so a failed call leaves the property
        // unchanged.
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        // The data type passed here must match the property's CIM declaration. Each setter pairs
        // its constant with the type of its Java parameter.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets Caption property value from the underlying agent instance.
     * Caption property defines a one-line string intended to be consumed by
     * administrator and operator terminology.
     * <p>
     * @return String describing Caption property value from the underlying agent
     * instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public String getCaption() {
        // Returns null when the instance has no such property or its value is null. The cast
        // assumes the stored value is a String.
        return ((String)((mCimInstance.getPropertyValue(CPN_CAPTION))));
    }

    /**
     * Sets Description property within the underlying CIM instance
     * with the supplied value.  If the supplied Description property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pDescription supplied parameter describing the current Description
     * property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets Description property value from the underlying agent instance.
     * Description property defines a one-line string intended to be consumed
     * by administrator and operator terminology.
     * <p>
     * @return String describing Description property value from the underlying
     * agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public String getDescription() {
        return ((String)((mCimInstance.getPropertyValue(CPN_DESCRIPTION))));
    }

    /**
     * Sets Generation property within the underlying CIM instance
     * with the supplied value.  If the supplied Generation property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pGeneration supplied parameter describing the current Generation
     * property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
        if (pGeneration == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    /**
     * Gets Generation property value from the underlying agent instance.
     * <p>
     * @return UnsignedInteger64 describing Generation property value from the
     * underlying agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public UnsignedInteger64 getGeneration() {
        // After WS-Man construction, this value is typed or null, never the raw String.
        return ((UnsignedInteger64)((mCimInstance.getPropertyValue(CPN_GENERATION))));
    }

    /**
     * Sets InstanceID property within the underlying CIM instance
     * with the supplied value.  If the supplied InstanceID property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pInstanceID supplied parameter describing the current InstanceID
     * property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets InstanceID property value from the underlying agent instance.
     * InstanceID property defines an opaque, unique identifier for the instance of
     * this class.
     * <p>
     * @return String describing InstanceID property value from the underlying
     * agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public String getInstanceID() {
        return ((String)((mCimInstance.getPropertyValue(CPN_INSTANCEID))));
    }

    /**
     * Sets ElementName property within the underlying CIM instance
     * with the supplied value.  If the supplied ElementName property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pElementName supplied parameter describing the current ElementName
     * property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets ElementName property value from the underlying agent instance.
     * A user-friendly name for this instance of ReplicationService, XXXCapabilities,
     * or XXXSettingData.
     * <p>
     * @return String describing ElementName property value from the underlying
     * agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     *
     */
    public String getElementName() {
        return ((String)((mCimInstance.getPropertyValue(CPN_ELEMENTNAME))));
    }

    /**
     * Sets SupportedReplicationTypes property within the underlying CIM instance
     * with the supplied value.  If the supplied SupportedReplicationTypes property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pSupportedReplicationTypes supplied parameter describing the current
     * SupportedReplicationTypes property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public void setSupportedReplicationTypes(UnsignedInteger16[] pSupportedReplicationTypes) throws IllegalArgumentException {
        if (pSupportedReplicationTypes == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDREPLICATIONTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedReplicationTypes);
    }

    /**
     * Gets SupportedReplicationTypes property value from the underlying
     * agent instance.  SupportedReplicationTypes property defines the list of
     * ReplicationTypes supported by this service.
     * <p>
     * @return UnsignedInteger16[] array describing SupportedReplicationTypes
     * property value from the underlying agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public UnsignedInteger16[] getSupportedReplicationTypes() {
        // On the WS-Man path, this value is the converted array or null. A bad element in a String
        // array stops the conversion partway through.
        return ((UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_SUPPORTEDREPLICATIONTYPES)));
    }

    /**
     * Sets SupportedStorageObjects property within the underlying CIM instance
     * with the supplied value.  If the supplied SupportedStorageObjects property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pSupportedStorageObjects supplied parameter describing the current
     * SupportedStorageObjects property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public void setSupportedStorageObjects(UnsignedInteger16[] pSupportedStorageObjects) throws IllegalArgumentException {
        if (pSupportedStorageObjects == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDSTORAGEOBJECTS, CIMDataType.UINT16_ARRAY_T, pSupportedStorageObjects);
    }

    /**
     * Gets SupportedStorageObjects property value from the underlying
     * agent instance.  SupportedStorageObjects property defines the list of StorageObjects
     * that can be processed by this service.
     * <p>
     * @return UnsignedInteger16[] array describing SupportedStorageObjects
     * property value from the underlying agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public UnsignedInteger16[] getSupportedStorageObjects() {
        return ((UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEOBJECTS)));
    }

    /**
     * Sets SupportedAsynchronousActions property within the underlying CIM instance
     * with the supplied value.  If the supplied SupportedAsynchronousActions property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pSupportedAsynchronousActions supplied parameter describing the current
     * SupportedAsynchronousActions property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public void setSupportedAsynchronousActions(UnsignedInteger16[] pSupportedAsynchronousActions) throws IllegalArgumentException {
        if (pSupportedAsynchronousActions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousActions);
    }

    /**
     * Gets SupportedAsynchronousActions property value from the underlying
     * agent instance.  SupportedAsynchronousActions property defines the list
     * of asynchronous operations that can be performed on the elements managed
     * by this service.
     * <p>
     * @return UnsignedInteger16[] array describing SupportedAsynchronousActions
     * property value from the underlying agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public UnsignedInteger16[] getSupportedAsynchronousActions() {
        return ((UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS)));
    }

    /**
     * Sets SupportedSynchronousActions property within the underlying CIM instance
     * with the supplied value.  If the supplied SupportedSynchronousActions property
     * value is null, an IllegalArgumentException is thrown.
     * <p>
     * @param pSupportedSynchronousActions supplied parameter describing the current
     * SupportedSynchronousActions property value.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public void setSupportedSynchronousActions(UnsignedInteger16[] pSupportedSynchronousActions) throws IllegalArgumentException {
        if (pSupportedSynchronousActions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousActions);
    }

    /**
     * Gets SupportedSynchronousActions property value from the underlying
     * agent instance.  SupportedSynchronousActions property defines the list of
     * synchronous operations that can be performed on the elements managed
     * by this service.
     * <p>
     * @return UnsignedInteger16[] array describing SupportedSynchronousActions
     * property value from the underlying agent instance.
     * <p>
     * @see SNIA_ReplicationServiceCapabilities
     * @see javax.cim.UnsignedInteger16
     */
    public UnsignedInteger16[] getSupportedSynchronousActions() {
        return ((UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS)));
    }

    /**
     * Nothing to set up. The constructor already holds the client and the instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {   }

    // WS-Man delivers typed values as strings; rebuild the instance and its key path with proper CIM types.
    private void typeConversion(CIMInstance pInstance)
    {
        // The array size must equal the number of entries filled below. Converting another
        // property means growing it, or the next assignment throws ArrayIndexOutOfBoundsException.
        CIMProperty<?>[] propList = new CIMProperty<?>[5];
        // This reads by the literal "Generation", which must stay spelled the same as
        // CPN_GENERATION. A missing or unparsable value becomes a null Generation rather than an
        // error.
        propList[0] = new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, "Generation"));
        propList[1] = new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDREPLICATIONTYPES, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDREPLICATIONTYPES));
        propList[2] = new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSTORAGEOBJECTS, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSTORAGEOBJECTS));
        propList[3] = new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDASYNCHRONOUSACTIONS));
        propList[4] = new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSYNCHRONOUSACTIONS));

        // deriveInstance replaces the properties named in propList and keeps every other property
        // as received. Caption, Description, InstanceID and ElementName therefore keep whatever
        // representation the server sent.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
        // The key is rebuilt from InstanceID alone, matching mKeys. If the received instance has
        // no InstanceID, or it is not a String, the key value is null.
        keyProps[0] = new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,  getStringValue(pInstance, CPN_INSTANCEID));
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key list is replaced. Scheme, host, port, namespace, class name and schema name
        // are copied from the received path, so later invokeMethod calls still target the same
        // object.
        CIMObjectPath derivedOP = new  CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Order matters here. The typed properties are applied first and the rebuilt path second,
        // and only this final derived instance is stored, so both changes reach mCimInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns the property as UnsignedInteger64, accepting either an already typed value or a
     * decimal String; for example "42" becomes 42. Returns null when the property is absent or the
     * text cannot be parsed.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A value that is already typed is used as is, which keeps this helper usable for
            // non-WS-Man style instances too.
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue =  (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    // Any value that is not already typed must be a String. Any other type, a null
                    // value, or text outside the unsigned 64-bit range ends in the catch below.
                    String strValue =  (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    // The failure is only printed. The caller gets null and cannot tell a missing
                    // property from a malformed one.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Returns the property value when it is a String, or null when the property is absent or holds
     * another type; the resulting cast failure is printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue =  (String)property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an already typed array, a String array converted element by element,
     * or a single String wrapped into a one-element array. For example {"2","3"} becomes [2,3],
     * and "7" becomes [7].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[] )
            {
                propertyValue =  (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    if(property.getValue() instanceof String[] )
                    {
                        String[] strValueArr =  (String[])property.getValue();
                        if(strValueArr != null)
                        {
                            // An empty String array yields an empty typed array, not null, so
                            // callers can tell "no entries" apart from "property absent".
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx =0; ndx < propertyValue.length; ndx++){
                                // Each element must be decimal text within 0..65535, the
                                // UnsignedInteger16 range. Anything else throws and is caught
                                // below.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A scalar String is treated as a one-element list, because the property
                        // is declared as an array.
                        String strValue =  (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    // The extrinsic methods below invoke the CIM method without out arguments, and all but
    // createGoalSettings without in arguments.
    public UnsignedInteger16 createGoalSettings(String[] pTemplateGoalSettings,String[] pSupportedGoalSettings) throws WBEMException {

        // Every failure, including a transport error or a return value of an unexpected type, is
        // rethrown as a plain CIM_ERR_FAILED WBEMException without the original exception
        // attached.
        try {
            UnsignedInteger16 lRetCode = null;
            CIMArgument<?>[] inParams = {
                new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
                new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The call targets the current instance's object path. After WS-Man construction, that
            // is the rebuilt path keyed by InstanceID.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGoalSettings", inParams, outParams);
            // A null result passes the cast and is returned as null. A result of another type
            // throws ClassCastException, which the catch turns into CIM_ERR_FAILED.
            lRetCode = (UnsignedInteger16)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    /**
     * The return type is UnsignedInteger32 here and in the methods below, unlike the
     * UnsignedInteger16 of createGoalSettings. The cast must match what the provider returns for
     * each method.
     */
    public UnsignedInteger32 convertSyncTypeToReplicationType(UnsignedInteger16 pSyncType,UnsignedInteger16 pMode,UnsignedInteger16 pLocalOrRemote,UnsignedInteger16 pSupportedReplicationTypes) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ConvertSyncTypeToReplicationType", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 convertReplicationTypeToSyncType(UnsignedInteger16 pReplicationType,UnsignedInteger16 pSyncType,UnsignedInteger16 pMode,UnsignedInteger16 pLocalOrRemote) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ConvertReplicationTypeToSyncType", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }
    public UnsignedInteger32 getSupportedCopyStates(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedCopyStates,Boolean[] pHostAccessible) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedCopyStates", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }
    public UnsignedInteger32 getSupportedGroupCopyStates(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedCopyStates) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedGroupCopyStates", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedWaitForCopyStates(UnsignedInteger16 pReplicationType, UnsignedInteger16 pMethodName, UnsignedInteger16[] pSupportedCopyStates) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedWaitForCopyStates", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedFeatures(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pFeatures) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedFeatures", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedGroupFeatures(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pGroupFeatures) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedGroupFeatures", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedConsistency(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedConsistency) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedConsistency", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }
    public UnsignedInteger32 getSupportedOperations(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedOperations) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedOperations", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedGroupOperations(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedGroupOperations) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedGroupOperations", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedListOperations(UnsignedInteger16 pReplicationType,UnsignedInteger16 pSynchronizationType,UnsignedInteger16[] pSupportedListOperations) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedListOperations", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }
    public UnsignedInteger32 getSupportedSettingsDefineStateOperations(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedOperations) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedSettingsDefineStateOperations", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedThinProvisioningFeatures(UnsignedInteger16 pReplicationType,UnsignedInteger16[] pSupportedThinProvisioningFeatures) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedThinProvisioningFeatures", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSupportedMaximum(UnsignedInteger16 pReplicationType,UnsignedInteger16 pComponent,UnsignedInteger64 pMaxValue) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedMaximum", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getDefaultConsistency(UnsignedInteger16 pReplicationType,UnsignedInteger16 pDefaultConsistency) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetDefaultConsistency", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getDefaultGroupPersistency(UnsignedInteger16 pDefaultGroupPersistency) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetDefaultGroupPersistency", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }
    public UnsignedInteger32 getSupportedReplicationSettingData(UnsignedInteger16 pReplicationType,UnsignedInteger16 pPropertyName,UnsignedInteger16[] pSupportedValues) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedReplicationSettingData", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getDefaultReplicationSettingData(UnsignedInteger16 pReplicationType,String pDefaultInstance) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetDefaultReplicationSettingData", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    /**
     * The path parameter and the array parameters of this and the next method follow the same
     * pattern as the other extrinsic calls. Only the return value comes back to the caller.
     */
    public UnsignedInteger32 getSupportedConnectionFeatures(CIMObjectPath pconnection,UnsignedInteger16[] pSupportedConnectionFeatures) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedConnectionFeatures", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

    public UnsignedInteger32 getSynchronizationSupported(CIMObjectPath pLocalElement,CIMObjectPath pOtherElement,CIMObjectPath pOtherElementAccessPoint,UnsignedInteger16 pMethodName,UnsignedInteger16[] pSyncTypes,UnsignedInteger16[] pModes,UnsignedInteger16[] pLocalElementRole) throws WBEMException {

        try {
            UnsignedInteger32 lRetCode = null;
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSynchronizationSupported", inParams, outParams);
            lRetCode = (UnsignedInteger32)obj;
            return lRetCode;

        }catch (Throwable t){ throw new WBEMException(WBEMException.CIM_ERR_FAILED);}
    }

}
