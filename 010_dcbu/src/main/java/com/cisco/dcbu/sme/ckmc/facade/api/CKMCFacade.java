package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.KMCStatusEnum;
import com.cisco.dcbu.sme.common.OperationStatus;

/**
 * Combines the six manager facades into one type. Disk and tape methods with the same name become
 * overloads here, so a bare null where they differ only by parameter type will not compile without
 * a cast.
 */
public interface CKMCFacade extends ClusterMgrCKMCFacade, TapeGroupMgrCKMCFacade, DiskGroupMgrCKMCFacade,
		OfflineKeyMgrCKMCFacade, ReplicationMgrCKMCFacade, RKCRelationshipCKMCFacade {

	OperationStatus restartKMC();

	KMCStatusEnum getNonSecureKMCStatus();

	KMCStatusEnum getSecureKMCStatus();

	KMCStatusEnum getKMCStatus(String kmcUrl);

	String getPrimaryKMCServer();

	OperationStatus setPrimaryKMCServer(String kmcUrl);

	String getSecondaryKMCServer();

	OperationStatus setSecondaryKMCServer(String kmcUrl);

	boolean isKMCPrimary(String kmcUrl);

	boolean isKMCSecure(String kmcUrl);

	String getPeerKMC(String kmcUrl);


	/**
	 * Returns true if the current local KMC is primary.
	 */
	boolean isKMCPrimary();

	/**
	 * Returns true if the current local KMC Server is secure.
	 */
	boolean isKMCSecure();

	/**
	 * Returns the URL of the peer of the current local KMC Server.
	 */
	String getPeerKMC();

	/**
	 * Returns the status of the cluster whether it is connected or not. Also,
	 * returns if a cluster does not exit
	 *
	 * @param clusterName
	 */
	boolean isClusterConnected(String clusterName);
}
