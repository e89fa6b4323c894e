/*
 * Defines the remote EJB contract for cluster administration: creating and deleting clusters,
 * recovery officers and smartcard refresh, cluster interfaces and nodes, trust points, and SSL
 * settings. Every method takes an SMEContext first except one updateClusterRecoveryOfficer
 * overload and doForceRekey. Results mostly come back as OperationStatus values rather than
 * exceptions; getRecoveryShare is the only method that declares the checked SMEException.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sme.common.ClusterBasicModeOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.InterfaceStats;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.RefreshSmartcardStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TrustPointInfo;
import com.cisco.dcbu.sme.exception.SMEException;

import java.util.ArrayList;

import javax.ejb.Remote;

/**
 * As a remote EJB view, arguments and results are passed by value, so a caller that changes a
 * returned ArrayList or info object does not change server state.
 */
@Remote
public interface ClusterMgr {
	public OperationStatus createCluster(SMEContext c, ClusterInfo ci, String adminPassword);
	
	public OperationStatus deleteCluster(SMEContext c, String clusterName);
	
	public OperationStatus deleteClusterBypassKMC(SMEContext c, String clusterName);
	
	public OperationStatus updateClusterPSK(SMEContext c, ClusterInfo ci, String adminPassword);
	
	/**
	 * This is the only updateClusterRecoveryOfficer overload without an SMEContext. Overload
	 * resolution picks it only when the call passes exactly a ClusterRecoveryOfficerInfo and then
	 * a String.
	 */
	public OperationStatus updateClusterRecoveryOfficer(ClusterRecoveryOfficerInfo recoveryOfficer, String clusterName);
	
	public OperationStatus enableClusterDiskMetaDataMode(SMEContext c, String clusterName);
	
	public ClusterInfo getClusterInfo(SMEContext c, String clusterName);
	
	public ArrayList<ClusterInfo> getClusterInfoList(SMEContext c);
	
	/**
	 * Callers must catch or rethrow SMEException here, because failures are not reported through
	 * an OperationStatus.
	 */
	public ClusterRecoveryShareInfo getRecoveryShare(SMEContext c, ClusterRecoveryOfficerInfo officer, String adminPassword) throws SMEException;
	
	public OperationStatus updateClusterPrimaryCKMCServer(SMEContext c, ClusterInfo ci);

    /**
     * This overload takes a ClusterBasicModeOfficerInfo, which is the same type
     * getMasterKeyFileBasicMode accepts.
     */
    public OperationStatus updateClusterRecoveryOfficer(SMEContext c, ClusterBasicModeOfficerInfo basicModeOfficer);
	
	public String getMasterKeyFileBasicMode(SMEContext c, ClusterBasicModeOfficerInfo basicModeOfficer);
	
	public OperationStatus addClusterInterface(SMEContext c, InterfaceInfo existingInterfaceInfo);
	
	public ArrayList<InterfaceInfo> getClusterInterfaceInfoList(SMEContext c, String clusterName);
	
	public ArrayList<ClusterNodeInfo> getClusterNodeInfoList(SMEContext c, String clusterName);

	public OperationStatus deleteClusterInterface(SMEContext c, InterfaceInfo existingInterfaceInfo);
	
	public OperationStatus addClusterRemoteNode(SMEContext c, ClusterNodeInfo existingNodeInfo);
	
	public OperationStatus deleteClusterNode(SMEContext c, ClusterNodeInfo existingNodeInfo);
	
	public OperationStatus updateClusterFabric(SMEContext c, String clusterName, String fabricName);
	
	public OperationStatus verifyRecoveryOfficer(SMEContext c, ClusterRecoveryOfficerInfo recoveryOfficer);
	
	/**
	 * It shares its full parameter list and its RefreshSmartcardStatus result with
	 * initRefreshSmartcardReKey, so only the method name separates the two.
	 */
	public RefreshSmartcardStatus initRefreshSmartcard(SMEContext c, String clusterName, String currentSmartcard, int numRecoveryOfficers, String exportPin, String adminPassword);
	
	public RefreshSmartcardStatus initRefreshSmartcardReKey(SMEContext c, String clusterName, String currentSmartcard, int numRecoveryOfficers, String exportPin, String adminPassword);
	
	/**
	 * This third overload has a String newRecoveryOfficer ahead of the officer info and an
	 * adminPassword after it.
	 */
	public OperationStatus updateClusterRecoveryOfficer(SMEContext c, String newRecoveryOfficer, ClusterRecoveryOfficerInfo recoveryOfficer, String adminPassword);
	
	/**
	 * The longer overload also takes lists of new officers and new smartcard names; both overloads
	 * return a ClusterRecoveryShareInfo.
	 */
	public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext c, String currentRecoveryOfficerName, ClusterRecoveryOfficerInfo recoveryOfficer, ArrayList<ClusterRecoveryOfficerInfo> newRecoveryOfficers, ArrayList<String> newSmartcardNames, String adminPassword);
	
	public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext c, String currentRecoveryOfficerName, ClusterRecoveryOfficerInfo recoveryOfficer, String adminPassword);
	
	/**
	 * The smartcards are identified only by their old and new name strings.
	 */
	public OperationStatus commitRefreshSmartcard(SMEContext c, String oldSmartcardName, String newSmartcardName);

	public OperationStatus cloneVolumeGroupKeys(SMEContext c, String destinationVolumeGroupMetaData);
	
	public TrustPointInfo getTrustPoints(SMEContext c, String clusterName);
	
    public String getTrustPoint(SMEContext c);

    public OperationStatus updateTrustPoint(SMEContext c, String certResponse, String publicCertificate);
    
    public OperationStatus saveClusterConfig(SMEContext c, String clusterName);
    
	public ArrayList<InterfaceStats> getInterfaceStats(SMEContext c);
	
	/**
	 * enableSSL, enableKMCSSL and enableClusterSSL have the same (SMEContext, boolean) shape, so a
	 * call to the wrong one still compiles.
	 */
	public OperationStatus enableSSL(SMEContext c, boolean sslEnabled);
	
	public OperationStatus enableKMCSSL(SMEContext c, boolean sslEnabled);
	
	public OperationStatus enableClusterSSL(SMEContext c, boolean sslEnabled);
	
	/**
	 * Unlike the other mutating methods, doForceRekey takes no context and returns a primitive
	 * boolean rather than an OperationStatus.
	 */
	public boolean doForceRekey(String basicModeOfficer);
	
	public OperationStatus updateClusterCKMCServerPair(SMEContext c, ClusterInfo clusterInfo);
	
	public OperationStatus resyncKMCCluster(SMEContext c, ClusterInfo clusterInfo);
}
