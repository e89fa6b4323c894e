/*
 * Wraps one CIM storage replication capabilities instance behind typed getters and setters, each
 * tied to one property-name constant. The constructor looks at the text of the client's toString
 * to decide how to store the instance. For a WS-Management client, typeConversion rebuilds the
 * instance. It turns 33 properties into UnsignedInteger16, UnsignedInteger16 arrays,
 * UnsignedInteger8 or Boolean values, and gives the instance an object path keyed only by
 * InstanceID. For any other client, the instance is stored as given. The private get*Value helpers
 * do the per-property conversion and turn a missing property or a failed parse into null. Setters
 * refuse null and pass name, CIMDataType and value to the inherited setPropertyValue, while
 * getters cast whatever the stored instance holds.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implements the CIM_StorageReplicationCapabilities accessor interface on top of CIMBase, from
 * which mCimInstance, setCIMInstance and setPropertyValue are inherited, since none of them is
 * declared here.
 */
public class StorageReplicationCapabilities extends CIMBase implements CIM_StorageReplicationCapabilities
{

    /*
     * CIM version on which wrappers are built
     */
    private final static String mClassVersion = "2.10.0";

    /*
     * CIM property names
     */
    private static final String CPN_SUPPORTEDSYNCHRONIZATIONTYPE = "SupportedSynchronizationType";
    /**
     * Each CPN_ constant is the exact CIM property name used to read the value in the getter and
     * to write it in the setter; for the 33 converted properties it is also the name of the
     * rebuilt property in typeConversion, so one edit here changes all of these uses together.
     */
    private static final String CPN_SUPPORTEDASYNCHRONOUSACTIONS = "SupportedAsynchronousActions";
    private static final String CPN_SUPPORTEDSYNCHRONOUSACTIONS = "SupportedSynchronousActions";
    private static final String CPN_INITIALREPLICATIONSTATE = "InitialReplicationState";
    private static final String CPN_SUPPORTEDSPECIALIZEDELEMENTS = "SupportedSpecializedElements";
    private static final String CPN_SUPPORTEDMODIFYOPERATIONS = "SupportedModifyOperations";
    private static final String CPN_REPLICAHOSTACCESSIBILITY = "ReplicaHostAccessibility";
    private static final String CPN_HOSTACCESSIBLESTATE = "HostAccessibleState";
    private static final String CPN_SPACELIMITSUPPORTED = "SpaceLimitSupported";
    private static final String CPN_SPACERESERVATIONSUPPORTED = "SpaceReservationSupported";
    private static final String CPN_LOCALMIRRORSNAPSHOTSUPPORTED = "LocalMirrorSnapshotSupported";
    private static final String CPN_REMOTEMIRRORSNAPSHOTSUPPORTED = "RemoteMirrorSnapshotSupported";
    private static final String CPN_INCREMENTALDELTASSUPPORTED = "IncrementalDeltasSupported";
    private static final String CPN_PERSISTENTREPLICASSUPPORTED = "PersistentReplicasSupported";
    private static final String CPN_BIDIRECTIONALCONNECTIONSSUPPORTED = "BidirectionalConnectionsSupported";
    private static final String CPN_MAXIMUMREPLICASPERSOURCE = "MaximumReplicasPerSource";
    private static final String CPN_MAXIMUMPORTSPERCONNECTION = "MaximumPortsPerConnection";
    private static final String CPN_MAXIMUMCONNECTIONSPERPORT = "MaximumConnectionsPerPort";
    private static final String CPN_MAXIMUMPEERCONNECTIONS = "MaximumPeerConnections";
    private static final String CPN_MAXIMUMLOCALREPLICATIONDEPTH = "MaximumLocalReplicationDepth";
    private static final String CPN_MAXIMUMREMOTEREPLICATIONDEPTH = "MaximumRemoteReplicationDepth";
    private static final String CPN_INITIALSYNCHRONIZATIONDEFAULT = "InitialSynchronizationDefault";
    private static final String CPN_REPLICATIONPRIORITYDEFAULT = "ReplicationPriorityDefault";
    private static final String CPN_LOWSPACEWARNINGTHRESHOLDDEFAULT = "LowSpaceWarningThresholdDefault";
    private static final String CPN_SPACELIMITWARNINGTHRESHOLDDEFAULT = "SpaceLimitWarningThresholdDefault";
    private static final String CPN_REMOTEREPLICATIONSERVICEPOINTACCESS = "RemoteReplicationServicePointAccess";
    private static final String CPN_ALTERNATEREPLICATIONSERVICEPOINTACCESS = "AlternateReplicationServicePointAccess";
    private static final String CPN_DELTAREPLICAPOOLACCESS = "DeltaReplicaPoolAccess";
    private static final String CPN_REMOTEBUFFERELEMENTTYPE = "RemoteBufferElementType";
    private static final String CPN_REMOTEBUFFERHOST = "RemoteBufferHost";
    private static final String CPN_REMOTEBUFFERLOCATION = "RemoteBufferLocation";
    private static final String CPN_REMOTEBUFFERSUPPORTED = "RemoteBufferSupported";
    private static final String CPN_USEREPLICATIONBUFFERDEFAULT = "UseReplicationBufferDefault";
    private static final String CPN_PEERCONNECTIONPROTOCOL = "PeerConnectionProtocol";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    
    /**
     * Single-entry key list holding InstanceID; typeConversion builds the rebuilt object path with
     * exactly this one key, so the two must change together. getKeyPropertyNames hands out this
     * same array object on every call.
     */
    private static final String mKeys[] = { CPN_INSTANCEID };

    /**
     * Constructor
     * 
     * @param pCIMInstance CIM profile to be wrapped
     */
    public StorageReplicationCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The superclass constructor runs first, as Java requires; only after it returns is the
        // client's string form inspected to choose how the instance is stored.
        super(pWBEMClient, pCIMInstance);
        // The choice rests on the substring WSManClient appearing in the client's toString text,
        // not on the client's class, so a client whose string form lacks it takes the else branch.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // On this path property values may arrive as strings, so typeConversion parses them
            // into the typed values the getters cast to, and typeConversion itself calls
            // setCIMInstance with the rebuilt instance.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Here the instance is stored as received, so no value is parsed or retyped and the
            // object path keeps its original keys.
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion()
    {
        // Returns the fixed mClassVersion string; nothing is read from the wrapped instance.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Every setter follows this shape: a null argument throws IllegalArgumentException before
     * anything is written, otherwise the name, a CIMDataType matching the argument's Java type and
     * the value go to setPropertyValue. UINT16_T pairs with UnsignedInteger16, whose constructor
     * already limits values to 0 through 65535, so an out-of-range number fails when the argument
     * is built, not here.
     */
    @Override
    public void setSupportedSynchronizationType(UnsignedInteger16 pSupportedSynchronizationType) throws IllegalArgumentException
    {
        if (pSupportedSynchronizationType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDSYNCHRONIZATIONTYPE, CIMDataType.UINT16_T, pSupportedSynchronizationType);
    }

    @Override
    public UnsignedInteger16 getSupportedSynchronizationType()
    {
        // Every getter reads the named value and casts it to the declared return type; a value of
        // another Java type, such as a String, makes the cast throw ClassCastException, which is
        // why the WS-Management path converts strings first.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONIZATIONTYPE);
    }

    /**
     * Array-valued setters pass UINT16_ARRAY_T; only the array reference is checked for null, so
     * an array containing null elements is passed on unchanged.
     */
    @Override
    public void setSupportedAsynchronousActions(UnsignedInteger16[] pSupportedAsynchronousActions) throws IllegalArgumentException
    {
        if (pSupportedAsynchronousActions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousActions);
    }

    @Override
    public UnsignedInteger16[] getSupportedAsynchronousActions()
    {
        // Returns the array as held by the instance; on the WS-Management path a source value that
        // was a single string such as "4" arrives here as the one-element array [4] built by
        // getUnsignedInteger16ArrValue.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS);
    }

    @Override
    public void setSupportedSynchronousActions(UnsignedInteger16[] pSupportedSynchronousActions) throws IllegalArgumentException
    {
        if (pSupportedSynchronousActions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousActions);
    }

    @Override
    public UnsignedInteger16[] getSupportedSynchronousActions()
    {
        // Like the asynchronous list above, this is an array property, so a provider that sent one
        // plain string still reaches callers as a one-element array after conversion.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS);
    }

    @Override
    public void setInitialReplicationState(UnsignedInteger16 pInitialReplicationState) throws IllegalArgumentException
    {
        if (pInitialReplicationState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INITIALREPLICATIONSTATE, CIMDataType.UINT16_T, pInitialReplicationState);
    }

    @Override
    public UnsignedInteger16 getInitialReplicationState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INITIALREPLICATIONSTATE);
    }

    @Override
    public void setSupportedSpecializedElements(UnsignedInteger16[] pSupportedSpecializedElements) throws IllegalArgumentException
    {
        if (pSupportedSpecializedElements == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDSPECIALIZEDELEMENTS, CIMDataType.UINT16_ARRAY_T, pSupportedSpecializedElements);
    }

    @Override
    public UnsignedInteger16[] getSupportedSpecializedElements()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSPECIALIZEDELEMENTS);
    }

    @Override
    public void setSupportedModifyOperations(UnsignedInteger16[] pSupportedModifyOperations) throws IllegalArgumentException
    {
        if (pSupportedModifyOperations == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SUPPORTEDMODIFYOPERATIONS, CIMDataType.UINT16_ARRAY_T, pSupportedModifyOperations);
    }

    @Override
    public UnsignedInteger16[] getSupportedModifyOperations()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDMODIFYOPERATIONS);
    }

    @Override
    public void setReplicaHostAccessibility(UnsignedInteger16 pReplicaHostAccessibility) throws IllegalArgumentException
    {
        if (pReplicaHostAccessibility == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REPLICAHOSTACCESSIBILITY, CIMDataType.UINT16_T, pReplicaHostAccessibility);
    }

    @Override
    public UnsignedInteger16 getReplicaHostAccessibility()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REPLICAHOSTACCESSIBILITY);
    }

    /**
     * Unlike ReplicaHostAccessibility above, this property is an array, and typeConversion reads
     * it with the array helper; the setter's data type, the getter's cast and the conversion
     * helper must stay aligned or the getter cast fails.
     */
    @Override
    public void setHostAccessibleState(UnsignedInteger16[] pHostAccessibleState) throws IllegalArgumentException
    {
        if (pHostAccessibleState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HOSTACCESSIBLESTATE, CIMDataType.UINT16_ARRAY_T, pHostAccessibleState);
    }

    @Override
    public UnsignedInteger16[] getHostAccessibleState()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_HOSTACCESSIBLESTATE);
    }

    /**
     * Boolean setters pass BOOLEAN_T; the boxed type lets null be refused here, and it also lets
     * the getter return null when conversion produced no value.
     */
    @Override
    public void setSpaceLimitSupported(Boolean pSpaceLimitSupported) throws IllegalArgumentException
    {
        if (pSpaceLimitSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SPACELIMITSUPPORTED, CIMDataType.BOOLEAN_T, pSpaceLimitSupported);
    }

    @Override
    public Boolean getSpaceLimitSupported()
    {
        // After WS-Management conversion this is null when the source lacked the property or held
        // a value that was neither Boolean nor String, since getBooleanValue maps both cases to
        // null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_SPACELIMITSUPPORTED);
    }

    @Override
    public void setSpaceReservationSupported(Boolean pSpaceReservationSupported) throws IllegalArgumentException
    {
        if (pSpaceReservationSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SPACERESERVATIONSUPPORTED, CIMDataType.BOOLEAN_T, pSpaceReservationSupported);
    }

    @Override
    public Boolean getSpaceReservationSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_SPACERESERVATIONSUPPORTED);
    }

    @Override
    public void setLocalMirrorSnapshotSupported(Boolean pLocalMirrorSnapshotSupported) throws IllegalArgumentException
    {
        if (pLocalMirrorSnapshotSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_LOCALMIRRORSNAPSHOTSUPPORTED, CIMDataType.BOOLEAN_T, pLocalMirrorSnapshotSupported);
    }

    @Override
    public Boolean getLocalMirrorSnapshotSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_LOCALMIRRORSNAPSHOTSUPPORTED);
    }

    @Override
    public void setRemoteMirrorSnapshotSupported(Boolean pRemoteMirrorSnapshotSupported) throws IllegalArgumentException
    {
        if (pRemoteMirrorSnapshotSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOTEMIRRORSNAPSHOTSUPPORTED, CIMDataType.BOOLEAN_T, pRemoteMirrorSnapshotSupported);
    }

    @Override
    public Boolean getRemoteMirrorSnapshotSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_REMOTEMIRRORSNAPSHOTSUPPORTED);
    }

    @Override
    public void setIncrementalDeltasSupported(Boolean pIncrementalDeltasSupported) throws IllegalArgumentException
    {
        if (pIncrementalDeltasSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INCREMENTALDELTASSUPPORTED, CIMDataType.BOOLEAN_T, pIncrementalDeltasSupported);
    }

    @Override
    public Boolean getIncrementalDeltasSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCREMENTALDELTASSUPPORTED);
    }

    @Override
    public void setPersistentReplicasSupported(Boolean pPersistentReplicasSupported) throws IllegalArgumentException
    {
        if (pPersistentReplicasSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PERSISTENTREPLICASSUPPORTED, CIMDataType.BOOLEAN_T, pPersistentReplicasSupported);
    }

    @Override
    public Boolean getPersistentReplicasSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_PERSISTENTREPLICASSUPPORTED);
    }

    @Override
    public void setBidirectionalConnectionsSupported(Boolean pBidirectionalConnectionsSupported) throws IllegalArgumentException
    {
        if (pBidirectionalConnectionsSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_BIDIRECTIONALCONNECTIONSSUPPORTED, CIMDataType.BOOLEAN_T, pBidirectionalConnectionsSupported);
    }

    @Override
    public Boolean getBidirectionalConnectionsSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_BIDIRECTIONALCONNECTIONSSUPPORTED);
    }

    /**
     * The Maximum* limits are plain UINT16 values; apart from the non-null check, no bound is
     * enforced here beyond what UnsignedInteger16 itself allows, so for example a limit of 0 is
     * accepted.
     */
    @Override
    public void setMaximumReplicasPerSource(UnsignedInteger16 pMaximumReplicasPerSource) throws IllegalArgumentException
    {
        if (pMaximumReplicasPerSource == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMREPLICASPERSOURCE, CIMDataType.UINT16_T, pMaximumReplicasPerSource);
    }

    @Override
    public UnsignedInteger16 getMaximumReplicasPerSource()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMREPLICASPERSOURCE);
    }

    @Override
    public void setMaximumPortsPerConnection(UnsignedInteger16 pMaximumPortsPerConnection) throws IllegalArgumentException
    {
        if (pMaximumPortsPerConnection == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMPORTSPERCONNECTION, CIMDataType.UINT16_T, pMaximumPortsPerConnection);
    }

    @Override
    public UnsignedInteger16 getMaximumPortsPerConnection()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMPORTSPERCONNECTION);
    }

    @Override
    public void setMaximumConnectionsPerPort(UnsignedInteger16 pMaximumConnectionsPerPort) throws IllegalArgumentException
    {
        if (pMaximumConnectionsPerPort == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMCONNECTIONSPERPORT, CIMDataType.UINT16_T, pMaximumConnectionsPerPort);
    }

    @Override
    public UnsignedInteger16 getMaximumConnectionsPerPort()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMCONNECTIONSPERPORT);
    }

    @Override
    public void setMaximumPeerConnections(UnsignedInteger16 pMaximumPeerConnections) throws IllegalArgumentException
    {
        if (pMaximumPeerConnections == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMPEERCONNECTIONS, CIMDataType.UINT16_T, pMaximumPeerConnections);
    }

    @Override
    public UnsignedInteger16 getMaximumPeerConnections()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMPEERCONNECTIONS);
    }

    @Override
    public void setMaximumLocalReplicationDepth(UnsignedInteger16 pMaximumLocalReplicationDepth) throws IllegalArgumentException
    {
        if (pMaximumLocalReplicationDepth == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMLOCALREPLICATIONDEPTH, CIMDataType.UINT16_T, pMaximumLocalReplicationDepth);
    }

    @Override
    public UnsignedInteger16 getMaximumLocalReplicationDepth()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMLOCALREPLICATIONDEPTH);
    }

    @Override
    public void setMaximumRemoteReplicationDepth(UnsignedInteger16 pMaximumRemoteReplicationDepth) throws IllegalArgumentException
    {
        if (pMaximumRemoteReplicationDepth == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXIMUMREMOTEREPLICATIONDEPTH, CIMDataType.UINT16_T, pMaximumRemoteReplicationDepth);
    }

    @Override
    public UnsignedInteger16 getMaximumRemoteReplicationDepth()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMREMOTEREPLICATIONDEPTH);
    }

    @Override
    public void setInitialSynchronizationDefault(UnsignedInteger16 pInitialSynchronizationDefault) throws IllegalArgumentException
    {
        if (pInitialSynchronizationDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INITIALSYNCHRONIZATIONDEFAULT, CIMDataType.UINT16_T, pInitialSynchronizationDefault);
    }

    @Override
    public UnsignedInteger16 getInitialSynchronizationDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INITIALSYNCHRONIZATIONDEFAULT);
    }

    @Override
    public void setReplicationPriorityDefault(UnsignedInteger16 pReplicationPriorityDefault) throws IllegalArgumentException
    {
        if (pReplicationPriorityDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REPLICATIONPRIORITYDEFAULT, CIMDataType.UINT16_T, pReplicationPriorityDefault);
    }

    @Override
    public UnsignedInteger16 getReplicationPriorityDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REPLICATIONPRIORITYDEFAULT);
    }

    /**
     * The two warning-threshold defaults are the only UINT8 properties: the setter passes UINT8_T
     * with an UnsignedInteger8 value, limited to 0 through 255, so a value like 300 cannot even be
     * constructed.
     */
    @Override
    public void setLowSpaceWarningThresholdDefault(UnsignedInteger8 pLowSpaceWarningThresholdDefault) throws IllegalArgumentException
    {
        if (pLowSpaceWarningThresholdDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_LOWSPACEWARNINGTHRESHOLDDEFAULT, CIMDataType.UINT8_T, pLowSpaceWarningThresholdDefault);
    }

    @Override
    public UnsignedInteger8 getLowSpaceWarningThresholdDefault()
    {
        // Cast to UnsignedInteger8; on the WS-Management path a source string such as "80" was
        // parsed to 80 in typeConversion, while "300" failed there and left the property null.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_LOWSPACEWARNINGTHRESHOLDDEFAULT);
    }

    @Override
    public void setSpaceLimitWarningThresholdDefault(UnsignedInteger8 pSpaceLimitWarningThresholdDefault) throws IllegalArgumentException
    {
        if (pSpaceLimitWarningThresholdDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SPACELIMITWARNINGTHRESHOLDDEFAULT, CIMDataType.UINT8_T, pSpaceLimitWarningThresholdDefault);
    }

    @Override
    public UnsignedInteger8 getSpaceLimitWarningThresholdDefault()
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_SPACELIMITWARNINGTHRESHOLDDEFAULT);
    }

    @Override
    public void setRemoteReplicationServicePointAccess(UnsignedInteger16 pRemoteReplicationServicePointAccess) throws IllegalArgumentException
    {
        if (pRemoteReplicationServicePointAccess == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOTEREPLICATIONSERVICEPOINTACCESS, CIMDataType.UINT16_T, pRemoteReplicationServicePointAccess);
    }

    @Override
    public UnsignedInteger16 getRemoteReplicationServicePointAccess()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOTEREPLICATIONSERVICEPOINTACCESS);
    }

    @Override
    public void setAlternateReplicationServicePointAccess(UnsignedInteger16 pAlternateReplicationServicePointAccess) throws IllegalArgumentException
    {
        if (pAlternateReplicationServicePointAccess == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ALTERNATEREPLICATIONSERVICEPOINTACCESS, CIMDataType.UINT16_T, pAlternateReplicationServicePointAccess);
    }

    @Override
    public UnsignedInteger16 getAlternateReplicationServicePointAccess()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALTERNATEREPLICATIONSERVICEPOINTACCESS);
    }

    @Override
    public void setDeltaReplicaPoolAccess(UnsignedInteger16 pDeltaReplicaPoolAccess) throws IllegalArgumentException
    {
        if (pDeltaReplicaPoolAccess == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DELTAREPLICAPOOLACCESS, CIMDataType.UINT16_T, pDeltaReplicaPoolAccess);
    }

    @Override
    public UnsignedInteger16 getDeltaReplicaPoolAccess()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DELTAREPLICAPOOLACCESS);
    }

    /**
     * All four RemoteBuffer properties are UINT16 values, so their setters and typeConversion both
     * use the UnsignedInteger16 path.
     */
    @Override
    public void setRemoteBufferElementType(UnsignedInteger16 pRemoteBufferElementType) throws IllegalArgumentException
    {
        if (pRemoteBufferElementType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOTEBUFFERELEMENTTYPE, CIMDataType.UINT16_T, pRemoteBufferElementType);
    }

    @Override
    public UnsignedInteger16 getRemoteBufferElementType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOTEBUFFERELEMENTTYPE);
    }

    @Override
    public void setRemoteBufferHost(UnsignedInteger16 pRemoteBufferHost) throws IllegalArgumentException
    {
        if (pRemoteBufferHost == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOTEBUFFERHOST, CIMDataType.UINT16_T, pRemoteBufferHost);
    }

    @Override
    public UnsignedInteger16 getRemoteBufferHost()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOTEBUFFERHOST);
    }

    @Override
    public void setRemoteBufferLocation(UnsignedInteger16 pRemoteBufferLocation) throws IllegalArgumentException
    {
        if (pRemoteBufferLocation == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOTEBUFFERLOCATION, CIMDataType.UINT16_T, pRemoteBufferLocation);
    }

    @Override
    public UnsignedInteger16 getRemoteBufferLocation()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOTEBUFFERLOCATION);
    }

    @Override
    public void setRemoteBufferSupported(UnsignedInteger16 pRemoteBufferSupported) throws IllegalArgumentException
    {
        if (pRemoteBufferSupported == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REMOTEBUFFERSUPPORTED, CIMDataType.UINT16_T, pRemoteBufferSupported);
    }

    @Override
    public UnsignedInteger16 getRemoteBufferSupported()
    {
        // Although its name reads like a flag, this getter returns UnsignedInteger16, not Boolean,
        // matching the UINT16_T used by its setter and by typeConversion.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REMOTEBUFFERSUPPORTED);
    }

    @Override
    public void setUseReplicationBufferDefault(UnsignedInteger16 pUseReplicationBufferDefault) throws IllegalArgumentException
    {
        if (pUseReplicationBufferDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_USEREPLICATIONBUFFERDEFAULT, CIMDataType.UINT16_T, pUseReplicationBufferDefault);
    }

    @Override
    public UnsignedInteger16 getUseReplicationBufferDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USEREPLICATIONBUFFERDEFAULT);
    }

    /**
     * PeerConnectionProtocol is the only capability-specific string property and is not among the
     * properties typeConversion rebuilds.
     */
    @Override
    public void setPeerConnectionProtocol(String pPeerConnectionProtocol) throws IllegalArgumentException
    {
        if (pPeerConnectionProtocol == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PEERCONNECTIONPROTOCOL, CIMDataType.STRING_T, pPeerConnectionProtocol);
    }

    @Override
    public String getPeerConnectionProtocol()
    {
        return (String) mCimInstance.getPropertyValue(CPN_PEERCONNECTIONPROTOCOL);
    }

    /**
     * InstanceID is the single key listed in mKeys; this setter writes it through setPropertyValue
     * like any other property, and typeConversion is the only code here that also copies it into
     * an object path's key list.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * ElementName, Caption and Description follow the same null-check-then-STRING_T pattern and,
     * like PeerConnectionProtocol, are not rebuilt by typeConversion.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Provider initialization hook; does nothing.
     * 
     * @param handle Provider handle
     * 
     * @throws WBEMException
     */
    public void initialize(ProviderHandle handle) throws WBEMException
    {
    }

    /**
     * Note - Only the CIM_StorageReplicationCapabilities properties are only explicitly set for the derived instance.
     * 
     * @param pInstance {@link CIMInstance}
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Builds the 33 typed replacement properties, one for each capability property that is not
        // a string. Each pairs the name, the declared CIMDataType and a helper matching that type.
        // A helper that finds nothing usable yields null, so a property missing from the source
        // still appears here with a null value rather than being dropped.
        CIMProperty<?>[] propList =
        { new CIMProperty<>(CPN_SUPPORTEDSYNCHRONIZATIONTYPE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_SUPPORTEDSYNCHRONIZATIONTYPE)),
                new CIMProperty<>(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDASYNCHRONOUSACTIONS)),
                new CIMProperty<>(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSYNCHRONOUSACTIONS)),
                new CIMProperty<>(CPN_INITIALREPLICATIONSTATE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_INITIALREPLICATIONSTATE)),
                new CIMProperty<>(CPN_SUPPORTEDSPECIALIZEDELEMENTS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDSPECIALIZEDELEMENTS)),
                new CIMProperty<>(CPN_SUPPORTEDMODIFYOPERATIONS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDMODIFYOPERATIONS)),
                new CIMProperty<>(CPN_REPLICAHOSTACCESSIBILITY, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REPLICAHOSTACCESSIBILITY)),
                new CIMProperty<>(CPN_HOSTACCESSIBLESTATE, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_HOSTACCESSIBLESTATE)),
                new CIMProperty<>(CPN_SPACELIMITSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_SPACELIMITSUPPORTED)),
                new CIMProperty<>(CPN_SPACERESERVATIONSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_SPACERESERVATIONSUPPORTED)),
                new CIMProperty<>(CPN_LOCALMIRRORSNAPSHOTSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_LOCALMIRRORSNAPSHOTSUPPORTED)),
                new CIMProperty<>(CPN_REMOTEMIRRORSNAPSHOTSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_REMOTEMIRRORSNAPSHOTSUPPORTED)),
                new CIMProperty<>(CPN_INCREMENTALDELTASSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_INCREMENTALDELTASSUPPORTED)),
                new CIMProperty<>(CPN_PERSISTENTREPLICASSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_PERSISTENTREPLICASSUPPORTED)),
                new CIMProperty<>(CPN_BIDIRECTIONALCONNECTIONSSUPPORTED, CIMDataType.BOOLEAN_T,
                getBooleanValue(pInstance, CPN_BIDIRECTIONALCONNECTIONSSUPPORTED)),
                new CIMProperty<>(CPN_MAXIMUMREPLICASPERSOURCE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_MAXIMUMREPLICASPERSOURCE)),
                new CIMProperty<>(CPN_MAXIMUMPORTSPERCONNECTION, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_MAXIMUMPORTSPERCONNECTION)),
                new CIMProperty<>(CPN_MAXIMUMCONNECTIONSPERPORT, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_MAXIMUMCONNECTIONSPERPORT)),
                new CIMProperty<>(CPN_MAXIMUMPEERCONNECTIONS, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_MAXIMUMPEERCONNECTIONS)),
                new CIMProperty<>(CPN_MAXIMUMLOCALREPLICATIONDEPTH, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_MAXIMUMLOCALREPLICATIONDEPTH)),
                new CIMProperty<>(CPN_MAXIMUMREMOTEREPLICATIONDEPTH, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_MAXIMUMREMOTEREPLICATIONDEPTH)),
                new CIMProperty<>(CPN_INITIALSYNCHRONIZATIONDEFAULT, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_INITIALSYNCHRONIZATIONDEFAULT)),
                new CIMProperty<>(CPN_REPLICATIONPRIORITYDEFAULT, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REPLICATIONPRIORITYDEFAULT)),
                new CIMProperty<>(CPN_LOWSPACEWARNINGTHRESHOLDDEFAULT, CIMDataType.UINT8_T,
                getUnsignedInteger8Value(pInstance, CPN_LOWSPACEWARNINGTHRESHOLDDEFAULT)),
                new CIMProperty<>(CPN_SPACELIMITWARNINGTHRESHOLDDEFAULT, CIMDataType.UINT8_T,
                getUnsignedInteger8Value(pInstance, CPN_SPACELIMITWARNINGTHRESHOLDDEFAULT)),
                new CIMProperty<>(CPN_REMOTEREPLICATIONSERVICEPOINTACCESS, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REMOTEREPLICATIONSERVICEPOINTACCESS)),
                new CIMProperty<>(CPN_ALTERNATEREPLICATIONSERVICEPOINTACCESS, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_ALTERNATEREPLICATIONSERVICEPOINTACCESS)),
                new CIMProperty<>(CPN_DELTAREPLICAPOOLACCESS, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_DELTAREPLICAPOOLACCESS)),
                new CIMProperty<>(CPN_REMOTEBUFFERELEMENTTYPE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REMOTEBUFFERELEMENTTYPE)),
                new CIMProperty<>(CPN_REMOTEBUFFERHOST, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REMOTEBUFFERHOST)),
                new CIMProperty<>(CPN_REMOTEBUFFERLOCATION, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REMOTEBUFFERLOCATION)),
                new CIMProperty<>(CPN_REMOTEBUFFERSUPPORTED, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REMOTEBUFFERSUPPORTED)),
                new CIMProperty<>(CPN_USEREPLICATIONBUFFERDEFAULT, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_USEREPLICATIONBUFFERDEFAULT)) };

        // The first deriveInstance produces a new instance carrying these typed properties; the
        // original object path, with its original keys, is still in place at this point.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key list is rebuilt with InstanceID alone, read as a String through getStringValue;
        // if the source value is absent or not a String, the key is created with a null value.
        CIMProperty<?>[] keyProps =
        { new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)), };

        // Every part of the original path except its keys is copied, in the argument order of the
        // seven-argument CIMObjectPath constructor: scheme, host, port, namespace, class name,
        // keys, XML schema name.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
        new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
            op.getXmlSchemaName());

        // The second deriveInstance swaps in the rebuilt path, and only this final instance is
        // passed to setCIMInstance; the intermediate tempInst is not kept.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Utility method to get {@link UnsignedInteger16} property value.
     * 
     * @param pInstance
     * @param pPropName
     * @return {@link UnsignedInteger16}
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        // Starts as null, and null is returned unless one of the two branches below assigns a
        // value.
        UnsignedInteger16 propertyValue = null;

        // A property absent from the instance skips all conversion and yields null.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value that is already UnsignedInteger16 is returned unchanged.
            if ((property.getValue()) instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    // Any other value is treated as a string. A non-String such as an Integer
                    // throws ClassCastException here. A string outside 0 to 65535, for example
                    // "70000", or one that is not a number makes the constructor throw. Both
                    // failures land in the catch.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    // The failure is only printed to standard error; propertyValue was never
                    // assigned, so the method returns null and typeConversion still builds the
                    // property, with a null value.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Utility method to get {@link UnsignedInteger16} array property value.
     * 
     * @param pInstance
     * @param pPropName
     * @return {@link UnsignedInteger16} array
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        // Null is returned when the property is absent or when any element fails to convert.
        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // An UnsignedInteger16[] value is returned as the same array object, without copying.
            if ((property.getValue()) instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    // String arrays are parsed element by element: {"2", "3"} becomes [2, 3], and
                    // an empty array gives an empty result.
                    if ((property.getValue()) instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null)
                        {
                            // The result array is assigned before parsing starts, so a failure
                            // part way through, for example {"1", "x"}, would leave [1, null] in
                            // propertyValue; the reset in the catch below turns that into null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A lone string is wrapped into a one-element array, so "4" becomes [4],
                        // letting a single value stand where the CIM type is an array.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    // A failed cast or parse makes the result null and does not propagate.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }

        // The returned array is either the instance's own array from the typed branch or a newly
        // built one from the string branches.
        return propertyValue;
    }

    /**
     * Utility method to get {@link Boolean} property value.
     * 
     * @param pInstance
     * @param pPropName
     * @return {@link Boolean}
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;

        // A missing property gives null without any conversion.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value already of type Boolean is returned unchanged; only other values reach the
            // string handling below.
            if ((property.getValue()) instanceof Boolean)
            {
                propertyValue = (Boolean) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) yields true only for "true" in any letter case; "yes" or
                    // "1" give false, and a null value gives null. For String input this branch
                    // therefore never fails, and the catch only sees non-String values.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Utility method to get {@link UnsignedInteger8} property value.
     * 
     * @param pInstance
     * @param pPropName
     * @return {@link UnsignedInteger8}
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
        // Same flow as getUnsignedInteger16Value but for UnsignedInteger8, whose range is 0
        // through 255: "80" gives 80, while "256" makes the constructor throw, the error is
        // printed and the method returns null.
        UnsignedInteger8 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if ((property.getValue()) instanceof UnsignedInteger8)
            {
                propertyValue = (UnsignedInteger8) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Utility method to get {@link String} property value.
     * 
     * @param pInstance
     * @param pPropName
     * @return {@link String}
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // Strings need no parsing, so the cast is the only conversion; a value of any
                // other type throws ClassCastException, which is caught and leaves null. In this
                // file this helper is called only for the InstanceID key in typeConversion.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

}
