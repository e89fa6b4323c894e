package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;
import com.cisco.dcbu.sme.tree.TapeVolumeGroupTreeNode;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.util.ArrayList;

/**
 * The delete source and destination replication methods here share their signatures with the disk
 * ones, so CKMCFacade has only one of each for both. The remaining disk and tape counterparts are
 * overloads told apart by TapeVolumeGroupInfo versus DiskInfo or ArrayList<DiskInfo>.
 */
public interface TapeGroupMgrCKMCFacade {

	/**
	 * Get the list of Volume Group information for a given Cluster
	 *
	 * @param clusterName
	 * @param tapeGroupInfoList
	 */
	public ArrayList<TapeGroupInfo> getTapeGroupInfoList(String clusterName,
			ArrayList<TapeGroupInfo> tapeGroupInfoList);

	/**
	 * Get the list of tape volume group information for a given Tape Group
	 *
	 * @param clusterName
	 * @param tapeGroupName
	 * @param volumeGroupInfoList
	 */
	public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(String clusterName, String tapeGroupName,
			ArrayList<TapeVolumeGroupInfo> volumeGroupInfoList);

	/**
	 * Get the list of tape volumes for a given Tape Group and tape volume group
	 *
	 * @param clusterName
	 * @param tapeGroupName
	 * @param volumeGroupName
	 * 
	 * @return TapeVolumes
	 */
	public TapeVolumes getTapeVolumeInfoList(SMEContext context, String clusterName, String tapeGroupName, String volumeGroupName);

	/**
	 * This the method is used to get the Tree node information for a list of
	 * tape group names;
	 *
	 */
	public ArrayList<TapeGroupTreeNode> getTapeGroupTreeNodes(SMEContext context, ArrayList<TapeGroupTreeNode> tapeGroupTreeNodeList);

	/**
	 * This the method is used to get the tree node information for a list of
	 * tape volume group names;
	 *
	 */
	public ArrayList<TapeVolumeGroupTreeNode> getVolumeGroupTreeNodes(TapeGroupTreeNode tapeGroupTreeNode,
			ArrayList<TapeVolumeGroupTreeNode> tapeVolumeGroupTreeNodeList);

	/**
	 * To delete a Tape Group, a cluster containing the Tape Group has to be
	 * deleted. When a cluster is deleted, all certs and keys must be deleted.
	 * This is done for the full cluster.
	 *
	 */
	public OperationStatus deleteTapeGroup(SMEContext context, String clusterName, String tapeGroupName);

	/**
	 * To delete an empty Tape Volume Group, remove the tape volume group from
	 * the tape group info node. with input: Within a cluster, give tape group
	 * name and volume group name A script is used to remove the key
	 * certificates. Manifest to be updated. Removes any ccsd that can be
	 * reclaimed.
	 * 
	 */
	public OperationStatus deleteTapeVolumeGroup(SMEContext context, String clusterName, String tapeGroupName, String volumeGroupName);

	/**
	 * Get the list of keys for a volume group
	 *
	 * @param clusterName
	 * @param tapeGroupName
	 * @param volumeGroupName
	 * @return ArrayList<KeyInfo>
	 */
	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext context, String clusterName, String tapeGroupName, String volumeGroupName);

	/**
	 * Export the Volumer Group Information for given Cluster
	 *
	 * @param clusterName
	 * @param tapeVolumeGroupInfo
	 * @param passphrase
	 * @return zipped byte array
	 * @throws SMEException
	 */
	public byte[] doExport(SMEContext context, String clusterName, TapeVolumeGroupInfo tapeVolumeGroupInfo, String passphrase) throws SMEException;
	/**
	 * Through CKMCFacade, passing a null TapeVolumeGroupInfo here, or to either doExport, needs a
	 * cast. Otherwise it is ambiguous with the disk overload taking ArrayList<DiskInfo>.
	 */
	public byte[] doExportFilter(SMEContext context, String clusterName, TapeVolumeGroupInfo tapeVolumeGroupInfo, String passphrase, FilterInfo filter) throws SMEException;
	public byte[] doExportFilter(SMEContext context, String clusterName, TapeVolumeGroupInfo tapeVolumeGroupInfo, String passphrase, SMEKey wrappedKey, FilterInfo filter) throws SMEException;
	public byte[] doExport(SMEContext context, String clusterName, TapeVolumeGroupInfo tapeVolumeGroupInfo, String passphrase, SMEKey wrappedKey) throws SMEException;

	/**
	 * Get a list of Master Key guids from target certificate.
	 *
	 * @param tapeVolumeGroupInfo
	 */
	public ArrayList<String> getMasterKeyGuids(TapeVolumeGroupInfo tapeVolumeGroupInfo);

	/**
	 * Get the current Master Key guid for tape volume group info.
	 *
	 * @param tapeVolumeGroupInfo
	 */
	public String getCurrentMasterKeyGuid(TapeVolumeGroupInfo tapeVolumeGroupInfo);

	/**
	 * Unlike the purge methods below, this one picks the volume by tapeVolumeName and keyName
	 * rather than keyUid and keyId.
	 */
	public OperationStatus deleteActiveTapeVolume(SMEContext context, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String tapeVolumeName, String keyName);

	/**
	 * @param context
	 * @param clusterName
	 * @param tapeGroupName
	 * @param tapeVolumeGroupName
	 * @param keyUid
	 * @param keyId
	 * @return OperationStatus
	 */
	public OperationStatus purgeActiveTapeVolume(SMEContext context, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String keyUid, String keyId);

	/**
	 * Same parameter list as purgeActiveTapeVolume, so only the method name chooses between the
	 * active and archived path. A call routed to the wrong one still compiles.
	 */
	public OperationStatus purgeArchivedTapeVolume(SMEContext context, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String keyUid, String keyId);

	/**
	 * Purge a tape volume group key This is typically used on an archived
	 * certificate (aka masterkey). Requirements: 1. Set key status to delete.
	 * 
	 */
	public OperationStatus purgeTapeVolumeGroupKey(SMEContext context, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String guid);

	/**
	 * Import the Volume Group Information for given Cluster
	 *
	 * @param tapeVolumeGroupInfo
	 * @param importObject
	 * @param passphrase
	 */
	public OperationStatus doImport(SMEContext context, TapeVolumeGroupInfo tapeVolumeGroupInfo,
			ImportObject importObject, String passphrase);

	/**
	 * Takes only the cluster and guid, with no tape group or volume group names, so the scope is
	 * set by the guid within that cluster.
	 */
	public OperationStatus cloneVolumeGroupKeys(SMEContext context, String clusterName, String guid);

	/**
	 * Create a tape replication relationship on src/target tape.
	 *
	 * @param sourceTapeInfo
	 * @param targetTapeInfo
	 */
	public OperationStatus createReplicationRelationship(SMEContext context, TapeVolumeGroupInfo sourceTapeInfo,
			TapeVolumeGroupInfo targetTapeInfo);

	/**
	 * Delete a tape replication relationship from src/target tape. Uses DB
	 *
	 * @param sourceTapeInfo
	 * @param targetTapeInfo
	 */
	public OperationStatus deleteReplicationRelationship(SMEContext context, TapeVolumeGroupInfo sourceTapeInfo,
			TapeVolumeGroupInfo targetTapeInfo);

	/**
	 * Delete source replication relationships for given tape. Doesn't use DB
	 *
	 * @param clusterName
	 * @param tapeGroupName
	 * @param tapeVolumeGroupName
	 */
	public OperationStatus deleteSrcReplicationRelationship(SMEContext context, String clusterName,
			String tapeGroupName, String tapeVolumeGroupName);

	/**
	 * Delete dest replication relationships for given tape. Doesn't use DB
	 *
	 * @param clusterName
	 * @param tapeGroupName
	 * @param tapeVolumeGroupName
	 */
	public OperationStatus deleteDestReplicationRelationship(SMEContext context, String clusterName,
			String tapeGroupName, String tapeVolumeGroupName);
	
	/**
	 * Get the list of tape replication relationships
	 * 
	 * @param tapeVolumeGroupInfo
	 */
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(TapeVolumeGroupInfo tapeVolumeGroupInfo);

	/**
	 * Get the list of Tape keys wrapped by the target certificate
	 *
	 * @param clusterName
	 * @param guid
	 * @return ArrayList<KeyInfo>
	 */
	public ArrayList<KeyInfo> getTapeKeysWrappedByGUID(SMEContext context, String clusterName, String guid);
	
	/**
	 * Same arguments as getTapeKeysWrappedByGUID but returns only an int, for callers that need
	 * the number and not the KeyInfo list.
	 */
	public int getCountTapeKeysWrappedByGUID(SMEContext context, String clusterName, String guid);
}
