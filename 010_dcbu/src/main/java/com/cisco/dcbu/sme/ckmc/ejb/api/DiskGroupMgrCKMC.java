package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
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

import javax.ejb.Local;

/**
 * DiskGroup Manager Interface
 */
@Local
public interface DiskGroupMgrCKMC {

	/**
	 * Get disk group object identified by "diskGroupName"
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param diskGroupName name of disk group
	 * 
	 * @return disk group object
	 */
	DiskGroupInfo getDiskGroup(SMEContext context, String clusterId, String diskGroupName);
	
	/**
	 * Add disk group object
	 * 
	 * @param clusterId cluster identifier
	 * @param diskGroupName name of disk group
	 * @param status status of disk group
	 * 
	 * @return operation status
	 */
	OperationStatus addDiskGroup(String clusterId, String diskGroupName, DiskGroupStatusEnum status);

	/**
	 * Get list of DiskGroupInfo objects associated with cluster
	 * 
	 * @param clusterId cluster identifier
	 * @param list List of DiskGroupInfo objects.  This can be an empty list.
	 * 
	 * @return List of DiskGroupInfo objects
	 */
	ArrayList<DiskGroupInfo> getDiskGroupInfoList(String clusterId, ArrayList<DiskGroupInfo> list);

	/**
	 * Get tree nodes of type disk group
	 * 
	 * @param context client context
	 * @param diskGroupTreeNodes array list of disk group tree nodes
	 * 
	 * @return array of disk group tree nodes
	 */
	ArrayList<DiskGroupTreeNode> getDiskGroupTreeNodes(SMEContext context, ArrayList<DiskGroupTreeNode> diskGroupTreeNodes);

	/**
	 * Delete disk group identified by "diskGroupName"
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param diskGroupName name of disk group
	 * 
	 * @return operation status
	 */
	OperationStatus deleteDiskGroup(SMEContext context, String clusterId, String diskGroupName);

    /**
     * Delete all of the disk groups in the database
     * 
     * @return operation status
     */
    OperationStatus deleteAllDiskGroups();
	
    /**
     * Delete all of the disk groups for the cluster
     * 
     * @param context client context
     * @param clusterId cluster ID
     * 
     * @return operation status
     */
    OperationStatus deleteDiskGroupsByCluster(SMEContext context, String clusterId);
    
	/**
	 * Get disk info list
	 * 
	 * @param clusterId cluster identifier
	 * @param diskGroupName name of disk group
	 * @param diskInfoList array of disk information
	 * 
	 * @return array of disk information for a disk group
	 */
	ArrayList<DiskInfo> getDiskInfoList(String clusterId, String diskGroupName, ArrayList<DiskInfo> diskInfoList);

	/**
	 * Get disk tree nodes
	 * 
	 * @param diskGroupTreeNode DiskGroup tree node
	 * @param diskTreeNodes Array of disk tree nodes
	 * 
	 * @return array of disk tree nodes
	 */
	ArrayList<DiskTreeNode> getDiskTreeNodes(DiskGroupTreeNode diskGroupTreeNode, ArrayList<DiskTreeNode> diskTreeNodes);

	/**
	 * Purge disk identified by "diskName"
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param diskGroupName disk group name
	 * @param diskName disk name
	 * 
	 * @return operation status
	 */
	OperationStatus purgeDisk(SMEContext context, String clusterId, String diskGroupName, String diskName);

	/**
	 * Archive disk identified by "diskName"
	 * 
	 * @param clusterId cluster identifier
	 * @param diskGroupName disk group name
	 * @param diskName disk name
	 * 
	 * @return operation status
	 */
	OperationStatus archiveDisk(String clusterId, String diskGroupName, String diskName);

    /**
     * Delete all of the disks in the database
     * 
     * @return operation status
     */
    OperationStatus deleteAllDisks();

	/**
	 * Update disk identified by "diskName"
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param diskGroupName disk group name
	 * @param diskName disk name
	 * @param vdiskId virtual disk identifier
	 * @param serial disk serial number
	 * @param deviceName device name
	 * @param diskStatus disk status
	 * 
	 * @return operation status
	 */
	OperationStatus updateDisk(SMEContext context, String clusterId, String diskGroupName, String diskName, String vdiskId, String serial, String deviceName, DiskStatusEnum diskStatus);
	
	/**
	 * Update disk identified by "diskName" without changing its status
	 */
	OperationStatus updateDiskNoStatus(SMEContext context, String clusterId, String diskGroupName, String diskName, String vdiskId, String serial, String deviceName);

    /**
     * Get Disk
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param diskGroupName diskGroupName
     * @param diskName diskName
     * 
     * @return Disk
     */
    DiskInfo getDisk(SMEContext context, String clusterId, String diskGroupName, String diskName);

    /**
     * Get Virtual Disk
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param diskGroupName diskGroupName
     * @param diskName diskName
     * @param diskId diskId
     * 
     * @return DiskInfo
     */
    DiskInfo getDisk(SMEContext context, String clusterId, String diskGroupName, String diskName, String diskId);
	
	/**
     * Get list of security key objects associated with a disk
	 * 
	 * @param context client context
     * @param clusterId cluster identifier
     * @param diskGroupName disk group name
     * @param diskName disk name
	 * 
     * @return security key object list
	 */
	ArrayList<KeyInfo> getDiskKeyList(SMEContext context, String clusterId, String diskGroupName, String diskName);
	
	/**
     * Get list of security key objects associated with a disk group
     * 
     * @param context client context
	 * @param clusterId cluster identifier
     * @param diskGroupName disk group name
     * 
     * @return security key object list
     */
	ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext context, String clusterId, String diskGroupName);

	/**
	 * Get the version of a disk key
	 */
	int getDiskKeyVersion(String guid, String clusterId, String diskGroupName, String diskName, String diskId, String keyType);

	/**
	 * Get the current master key version for disk group
	 * 
	 * @param clusterId cluster identifier
     * @param diskGroupName disk group name
	 * 
	 * @return current key version for disk group
	 */
	int getDiskGroupKeyVersion(String clusterId, String diskGroupName);

	/**
	 * Export the disks in "disks" from cluster "clusterId", with "exportToClusterGuid" naming the
	 * export target, and return the result as a byte array. This form takes a target cluster GUID
	 * where the five-argument doExport below takes a master key GUID and an SMEKey zone key. The
	 * two overloads differ in argument count, so a null last argument still selects exactly one of
	 * them. Failure is reported through the checked SMEException rather than an OperationStatus,
	 * unlike doImport, so callers must catch it instead of testing a status.
	 */
	byte[] doExport(SMEContext context, String clusterId, ArrayList<DiskInfo> disks, String exportToClusterGuid) throws SMEException;
	
	/**
	 * Filtered export of "disks" from cluster "clusterId", returned as a byte array. It takes
	 * "password" in the position where doExport takes "exportToClusterGuid", and adds a FilterInfo
	 * as the last argument. Its name differs from doExport, so it can never be picked in place of
	 * doExport by overload resolution, even with null arguments. The six-argument doExportFilter
	 * below is the filtered counterpart of the zone-key doExport instead. Errors arrive as the
	 * checked SMEException, so callers must handle the exception rather than inspect a returned
	 * status.
	 */
	byte[] doExportFilter(SMEContext context, String clusterId, ArrayList<DiskInfo> disks, String password, FilterInfo filter) throws SMEException;

	/**
	 * Perform Disk(s) Export operation
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param disks disks to export
	 * @param masterkeyGuid master key guid
	 * @param exportToZoneKey key used for the export
	 * 
	 * @return byte array
	 */
	byte[] doExport(SMEContext context, String clusterId, ArrayList<DiskInfo> disks, String masterkeyGuid, SMEKey exportToZoneKey) throws SMEException;
	
	/**
	 * Filtered counterpart of the zone-key doExport above. It has the same first five parameters,
	 * "masterkeyGuid" and "exportToZoneKey" included, plus a FilterInfo at the end, and it returns
	 * the export as a byte array. Only this overload and the password overload share the name
	 * doExportFilter. They differ in argument count (six against five), so calls cannot be
	 * ambiguous between them. Callers must handle the checked SMEException on failure.
	 */
	byte[] doExportFilter(SMEContext context, String clusterId, ArrayList<DiskInfo> disks, String masterkeyGuid, SMEKey exportToZoneKey, FilterInfo filter) throws SMEException;

	/**
	 * Get list of disk master keys
	 * 
	 * @param disk Disk object
	 * 
	 * @return list of disk master keys
	 */
	ArrayList<String> getMasterKeyGuids(DiskInfo disk);

	/**
	 * Get disk master key record ID
	 * 
	 * @param disk disk object
	 * 
	 * @return current disk master key record ID
	 */
	String getCurrentMasterKeyGuid(DiskInfo disk);	

	/**
	 * Archive disk master key
	 * 
	 * @param context client context
     * @param clusterId cluster identifier
     * @param diskGroupName disk group name
     * @param diskName disk name
	 * @param version key version
	 * 
	 * @return operation status
	 */
	OperationStatus archiveDiskKey(SMEContext context, String clusterId, String diskGroupName, String diskName, String version);

    /**
     * Purge disk master key
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param diskGroupName Disk Group Name
     * @param diskName Disk Name
     * @param version Key Version
     * 
     * @return operation status
     */
    OperationStatus purgeDiskKey(SMEContext context, String clusterId, String diskGroupName, String diskName, String version);

    /**
	 * Disk(s) Import
	 * 
	 * @param context client context
	 * @param importInfo contains import configuration
	 * @param clusterId cluster identifier
	 * @param diskList disks to be imported
	 * 
	 * @return operation status
	 */
	OperationStatus doImport(SMEContext context, DiskGroupImport importInfo, String clusterId, ArrayList<DiskInfo> diskList);

	/**
	 * Get all disk keys wrapped by "masterKeyGuid" 
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param masterKeyGuid Master key guid
	 * 
	 * @return list of security key objects
	 */
	ArrayList<KeyInfo> getActiveDiskKeysWrappedByGUID(SMEContext context, String clusterId, String masterKeyGuid);

	/**
	 * Get all disk keys wrapped by master key guid 
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param masterKeyGuid Master key guid
	 * 
	 * @return list of security key objects
	 */
	ArrayList<KeyInfo> getDiskKeysWrappedByGUID(SMEContext context, String clusterId, String masterKeyGuid);

	/**
	 * Clone archived master key wrapped by master key
	 * 
	 * @param context client context
	 * @param masterKeyRekeyInfo masterkey rekey information
	 * 
	 * @return master key rekey object
	 */
	MasterkeyRekeyInfo cloneArchivedDiskKeys(SMEContext context, MasterkeyRekeyInfo masterKeyRekeyInfo);

	/**
	 * Replicate disk key
	 * 
	 * @param context client context
	 * @param secKeyToReplicate security key object
	 * @param disk disk information
	 * 
	 * @return replicated key
	 */
	KeyInfo replicateDiskKey(SMEContext context, KeyInfo secKeyToReplicate, DiskInfo disk);
	
	/**
	 * Get active disk master key
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param diskGroupName disk group name
	 * @param diskName disk name
	 * 
	 * @return security key object
	 */
	KeyInfo getActiveDiskKey(SMEContext context, String clusterId, String diskGroupName, String diskName);

	/**
	 * Clone disk key
	 * 
	 * @param context client context
	 * @param key security key object
	 * @param masterKeyToReplicate master key used to wrap "key"
	 * 
	 * @return cloned key
	 */
	KeyInfo cloneDiskKey(SMEContext context, KeyInfo key, String masterKeyToReplicate);

	/**
	 * Verify that the disk key is a valid key.
	 * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param masterKeyId Master key ID
	 * 
	 * @return true if key is a valid disk master key
	 */
	boolean isValidDiskKey(SMEContext context, String clusterId, String masterKeyId);

	/**
	 * Create disk replication relationship
	 * 
	 * @param context Client context
	 * @param srcDisk source disk
	 * @param dstDisk destination disk
	 * 
	 * @return operation status
	 */
	OperationStatus createReplicationRelationship(SMEContext context, DiskInfo srcDisk, DiskInfo dstDisk);

	/**
	 * Delete disk replication relationship
	 * 
	 * @param context Client context
	 * @param srcDisk source disk
	 * @param dstDisk destination disk
	 * 
	 * @return operation status
	 */
	OperationStatus deleteReplicationRelationship(SMEContext context, DiskInfo srcDisk, DiskInfo dstDisk);

	/**
	 * Get disk replication relationship
	 * 
	 * @param disk Disk
	 * 
	 * @return replication relationship
	 */
	ArrayList<SMEReplicationRelationship> getReplicationRelationships(DiskInfo disk);

	/**
	 * Delete source replication relationship
	 * 
	 * @param context Client context
	 * @param clusterId Cluster ID
	 * @param srcDiskGroupName Source disk group name
     * @param srcDiskName Source disk name
	 * 
	 * @return operation status
	 */
	OperationStatus deleteSrcReplicationRelationship(SMEContext context, String clusterId, String srcDiskGroupName, String srcDiskName);

	/**
	 * Delete destination replication relationship
	 * 
	 * @param context Client context
	 * @param clusterId Cluster ID
	 * @param destDiskGroupName Destination disk group name
	 * @param destDiskName Destination disk name
	 * 
	 * @return operation status
	 */
	OperationStatus deleteDestReplicationRelationship(SMEContext context, String clusterId, String destDiskGroupName, String destDiskName);
	
}
