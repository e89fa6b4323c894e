package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.DiskGroupTreeNode;
import com.cisco.dcbu.sme.tree.DiskTreeNode;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.util.ArrayList;

/**
 * deleteSrcReplicationRelationship and deleteDestReplicationRelationship have the same parameter
 * types and return type as the tape versions in TapeGroupMgrCKMCFacade. In CKMCFacade each pair
 * therefore collapses into one method. Its implementation cannot tell from the types whether the
 * three names are cluster, disk group and disk, or cluster, tape group and volume group. Changing
 * either signature splits or re-merges them. getMasterKeyGuids, getCurrentMasterKeyGuid,
 * getReplicationRelationships and the create and delete relationship methods stay separate only
 * because their parameter types differ from the tape ones.
 */
public interface DiskGroupMgrCKMCFacade {

	/**
	 * Get the Disk Group information for a given Disk Group In case when there
	 * is no Disk Group found, this method returns null.
	 *
	 * @param clusterName
	 * @param groupName
	 */
	public DiskGroupInfo getDiskGroup(SMEContext context, String clusterName, String groupName);

	/**
	 * Get the list of Disk Group information for a given Cluster
	 *
	 * @param clusterName
	 * @param diskGroupInfoList
	 */
	public ArrayList<DiskGroupInfo> getDiskGroupInfoList(String clusterName,
			ArrayList<DiskGroupInfo> diskGroupInfoList);

	/**
	 * Updates the Disk Group information for all the disk groups passed in the
	 * disk group tree node list
	 *
	 * @param diskGroupTreeNodeList
	 * @return ArrayList<DiskGroupTreeNode>
	 */
	public ArrayList<DiskGroupTreeNode> getDiskGroupTreeNodes(SMEContext context,
			ArrayList<DiskGroupTreeNode> diskGroupTreeNodeList);

	/**
	 * This is used to delete the single empty portal disk group corresponding
	 * the portal name being passed Requirements: 1. Delete the disks in the
	 * disk group physically 2. Delete the clients associated to the disk group
	 * from the ISNS server 3. Delete the disk group node from XML tree 4. Write
	 * the change to the disk
	 *
	 */
	public OperationStatus deleteDiskGroup(SMEContext context, String clusterName, String diskgroupName);

	/**
	 * Get the Disk information for a given Disk In case when there is no Disk
	 * found, this method returns null.
	 *
	 * @param clusterName
	 * @param groupName
	 * @param diskName
	 */
	public DiskInfo getDisk(SMEContext context, String clusterName, String groupName, String diskName);

	/**
	 * Get the Disk information for a given Disk In case when there is no Disk
	 * found, this method returns null.
	 *
	 * @param clusterName
	 * @param groupName
	 * @param diskName
	 * @param diskId
	 */
	public DiskInfo getDisk(SMEContext context, String clusterName, String groupName, String diskName, String diskId);

	/**
	 * Get the list of Disk information for a given Cluster Name, Disk Group
	 * Name
	 *
	 * @param clusterName
	 * @param groupName
	 * @param diskInfoList
	 */
	public ArrayList<DiskInfo> getDiskInfoList(String clusterName, String groupName,
			ArrayList<DiskInfo> diskInfoList);

	/**
	 * Get the Disk information tree for a given Disk Group
	 *
	 * @param diskGroupNode
	 * @param diskNodeList
	 */
	public ArrayList<DiskTreeNode> getDiskTreeNodes(DiskGroupTreeNode diskGroupNode, ArrayList<DiskTreeNode> diskNodeList);

	/**
	 * This is used to delete a specific disk The Enclosure information corresponding to the disk is also deleted from the XML
	 */
	public OperationStatus deleteDisk(SMEContext context, String clusterName, String diskGroupName, String diskName);

	/**
	 * Retrieves the active key for a disk
	 *
	 * @return KeyInfo
	 */
	public KeyInfo getActiveDiskKey(SMEContext context, String clusterName, String diskGroupName, String diskName);

	/**
	 * Reads the active key from primary KMC to replicate to secondary KMC
	 *
	 * @param key
	 * @param sourceDisk
	 */
	public KeyInfo replicateDiskKey(SMEContext context, KeyInfo key, DiskInfo sourceDisk);

	/**
	 * Get the list of disk keys for a disk
	 *
	 * @param clusterName
	 * @param diskGroupName
	 * @param diskName
	 * @return ArrayList<KeyInfo>
	 */
	public ArrayList<KeyInfo> getDiskKeyList(SMEContext context, String clusterName, String diskGroupName, String diskName);

	/**
	 * Get the list of disk keys for a disk group
	 *
	 * @param clusterName
	 * @param diskGroupName
	 * @return ArrayList<KeyInfo>
	 */
	public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext context, String clusterName, String diskGroupName);

	/**
	 * Export the Disk Group Information for given Cluster
	 *
	 * @param clusterName
	 * @param diskList
	 * @param passphrase
	 * @return zipped byte array
	 * @throws SMEException
	 */
	public byte[] doExport(SMEContext context, String clusterName, ArrayList<DiskInfo> diskList, String passphrase) throws SMEException;
    /**
     * Same shape as the tape doExportFilter except for the third argument. Through CKMCFacade, a
     * null literal there is ambiguous and needs a cast to ArrayList<DiskInfo>.
     */
    public byte[] doExportFilter(SMEContext context, String clusterName, ArrayList<DiskInfo> diskInfoList, String passphrase, FilterInfo filter) throws SMEException;
	/**
	 * Variant taking an SMEKey as well as the filter. The filter stays the last argument in both
	 * doExportFilter forms.
	 */
	public byte[] doExportFilter(SMEContext context, String clusterName, ArrayList<DiskInfo> diskInfoList, String passphrase, SMEKey wrappedKey, FilterInfo filter) throws SMEException;
	/**
	 * Differs from the four-argument doExport only by the trailing SMEKey, so the two cannot be
	 * mixed up at compile time.
	 */
	public byte[] doExport(SMEContext context, String clusterName, ArrayList<DiskInfo> diskInfoList, String passphrase, SMEKey wrappedKey) throws SMEException;

	/**
	 * Import the Disk Group Information for given Cluster
	 *
	 * @param diskGroupImport
	 * @param clusterName
	 * @param diskInfoList
	 */
	public OperationStatus doImport(SMEContext context, DiskGroupImport diskGroupImport, String clusterName, ArrayList<DiskInfo> diskInfoList);

	/**
	 * Get a list of Master Key guids from target certificate.
	 *
	 * @param diskInfo
	 */
	public ArrayList<String> getMasterKeyGuids(DiskInfo diskInfo);

	/**
	 * Get the current Master Key guid for disk info.
	 *
	 * @param diskInfo
	 */
	public String getCurrentMasterKeyGuid(DiskInfo diskInfo);

	/**
	 * Archive a disk key within a disk This is typically used on a rekey
	 * operation Requirements: 1. Set the disk key status as archive
	 *
	 */
	public OperationStatus archiveDiskKey(SMEContext context, String clusterName, String diskGroupName, String diskName, String keyGuid);

	/**
	 * This is used to delete an archived disk key within disk
	 *
	 *
	 * Requirements: 1. Call the CKMC delete key API to delete the key from the
	 * CKMC store 2. Remove the disk key from the XML tree 3. Write the change
	 * to the disk 4. If there is a change in any of the smartcard keys for e.g.
	 * quorum or HSR, then UpdateClusterInfo
	 *
	 */
	public OperationStatus purgeDiskKey(SMEContext context, String clusterName, String diskGroupName, String diskName, String keyGuid);

	/**
	 * Check whether the disk key is valid for given cluster .
	 *
	 */
	public boolean isValidDiskKey(SMEContext context, String clusterName, String guid);

	/**
	 * Get the list of Active Disk keys wrapped by the target certificate
	 *
	 * @param clusterName
	 * @param guid
	 * @return ArrayList<KeyInfo>
	 */
	public ArrayList<KeyInfo> getActiveDiskKeysWrappedByGUID(SMEContext context, String clusterName, String guid);

	/**
	 * Get the list of Disk keys wrapped by the target certificate
	 *
	 * @param clusterName
	 * @param guid
	 * @return ArrayList<KeyInfo>
	 */
	public ArrayList<KeyInfo> getDiskKeysWrappedByGUID(SMEContext context, String clusterName, String guid);

	/**
	 *
	 * Replicate an archived key from one cluster to another.
	 *
	 * @param key
	 * @param clusterName
	 * @return KeyInfo
	 */
	public KeyInfo cloneDiskKey(SMEContext context, KeyInfo key, String clusterName);

	/**
	 *
	 * Replicate keys for an archived certificate from one cluster to another.
	 *
	 * @param rekeyInfo
	 * @return MasterkeyRekeyInfo
	 */
	public MasterkeyRekeyInfo cloneArchivedDiskKeys(SMEContext context, MasterkeyRekeyInfo rekeyInfo);

	/**
	 * Get the list of disk replication relationships
	 *
	 * @param diskInfo
	 */
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(DiskInfo diskInfo);

	/**
	 * Create a disk replication relationship on src/target disk its peer.
	 *
	 * @param sourceDiskInfo
	 * @param targetDiskInfo
	 */
	public OperationStatus createReplicationRelationship(SMEContext context, DiskInfo sourceDiskInfo,
			DiskInfo targetDiskInfo);

	/**
	 * Delete a disk replication relationship from src/target disk and its peer.
	 * Uses DB
	 *
	 * @param sourceDiskInfo
	 * @param targetDiskInfo
	 */
	public OperationStatus deleteReplicationRelationship(SMEContext context, DiskInfo sourceDiskInfo,
			DiskInfo targetDiskInfo);

	/**
	 * Delete source replication relationships for given disk. Doesn't use DB
	 *
	 * @param clusterName
	 * @param diskGroupName
	 * @param diskName
	 */
	public OperationStatus deleteSrcReplicationRelationship(SMEContext context, String clusterName,
			String diskGroupName, String diskName);

	/**
	 * Delete dest replication relationships for given disk. Doesn't use DB
	 *
	 * @param clusterName
	 * @param diskGroupName
	 * @param diskName
	 */
	public OperationStatus deleteDestReplicationRelationship(SMEContext context, String clusterName,
			String diskGroupName, String diskName);
}
