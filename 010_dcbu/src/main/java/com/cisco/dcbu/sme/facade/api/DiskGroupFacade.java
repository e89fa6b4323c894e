package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.DiskDetailInfo;
import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskOperation;
import com.cisco.dcbu.sme.common.DiskPathInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SignatureModeConversionInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMEClusterMasterKeyFile;

import java.util.ArrayList;

/**
 * Disk group facade
 */
public interface DiskGroupFacade { //NOSONAR

    /**
     * Get a list of disk groups for a cluster
     * 
     * @param ctx invocation context
     * @param clusterName cluster name
     * @return List of disk groups
     */
    ArrayList<DiskGroupInfo> getDiskGroupInfoList(SMEContext ctx, String clusterName);

    /**
     * Get a disk group for a cluster
     * 
     * @param ctx invocation context
     * @param clusterName
     * @param diskGroupName disk group name
     * @return DiskGroupInfo information
     */
    DiskGroupInfo getDiskGroup(SMEContext ctx, String clusterName, String diskGroupName);

    /**
     * Get disks for a disk group part of a cluster
     * 
     * @param ctx Invocation context
     * @param clusterName Name of cluster
     * @param diskGroupName Name of disk group
     * @return List of disk information for the disk group
     */
    ArrayList<DiskInfo> getDiskInfoList(SMEContext ctx, String clusterName, String diskGroupName);

    /**
     * Get specific disk for a disk group part of a cluster
     * 
     * @param ctx Invocation context
     * @param clusterName Name of cluster
     * @param diskGroupName Name of disk group
     * @param diskName Name of disk
     * @return Disk information for the disk
     */
    DiskInfo getDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName);

    /**
     * Verify disk
     * 
     * @param ctx Invocation context
     * @param clusterName Name of cluster
     * @param diskGroupName Name of disk group
     * @param diskName Name of disk
     * @return Operation status
     */
    OperationStatus verifyDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName);

    /**
     * Create a disk group
     * @param ctx Invocation context
     * @param diskGroupInfo Disk group information
     * @return Operation status
     */
    OperationStatus createDiskGroup(SMEContext ctx, DiskGroupInfo diskGroupInfo);

    /**
     * Add a disk
     * @param ctx Invocation context
     * @param diskInfo Disk information
     * @return Operation status
     */
    OperationStatus addDisk(SMEContext ctx, DiskInfo diskInfo);

    /**
     * Get the candidate paths for a disk
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskName
     * @param zones
     * @return
     */
    ArrayList<PathInfo> getCandidatePathsForDisk(SMEContext ctx, String clusterName, String diskGroupName,
            String diskName,
            ArrayList<ZoneInfo> zones);

    /**
     * Add a disk path
     * @param ctx
     * @param diskPathInfo
     * @return
     */
    OperationStatus addDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo);

    /**
     * Remove a disk path
     * @param ctx
     * @param diskPathInfo
     * @return
     */
    OperationStatus removeDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo);

    /**
     * Delete a disk group
     * 
     * @param ctx
     * @param clusterName Name of cluster
     * @param diskGroupName Name of disk group
     * @return operation status
     */
    OperationStatus deleteDiskGroup(SMEContext ctx, String clusterName, String diskGroupName);

    /**
     * Perform a master key rekey on a cluster
     * @param ctx
     * @param clusterName Name of cluster
     * @return {@link MasterkeyRekeyInfo} containing the task id. 
     */
    public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, String clusterName);

    /**
     * Perform a master key rekey (specifying subset of disk groups)
     * @param ctx
     * @param masterkeyRekeyInfo
     * @return
     */
    public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, MasterkeyRekeyInfo masterkeyRekeyInfo);

    /**
     * Master Key Rekey lock 
     * @param ctx
     * @param clusterName
     * @return Operation Status 
     */
    public OperationStatus masterKeyRekeyLock(SMEContext ctx, String clusterName);

    /**
     * Master Key Rekey unlock.
     * @param ctx
     * @param clusterName
     * @return Operation Status
     */
    public OperationStatus masterKeyRekeyUnLock(SMEContext ctx, String clusterName);

    /**
     * Perform a signature mode conversion on a disk group
     * 
     * @param ctx
     * @param signatureModeConversionInfo Signature Mode Conversion Info
     * @return the signature mode conversion info
     */
    public SignatureModeConversionInfo signatureModeConversion(SMEContext ctx,
            SignatureModeConversionInfo signatureModeConversionInfo);

    /**
     * Retry rekey signature mode conversion
     * @param ctx
     * @return
     */
    public SignatureModeConversionInfo signatureModeConversionInitRetry(SMEContext ctx);

    /**
     * Delete a list of disks
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskNames
     * @return operation status for each disk
     */
    public ArrayList<OperationStatus> deleteDiskList(SMEContext ctx, String clusterName, String diskGroupName,
            ArrayList<String> diskNames);

    /**
     * Get disk detail info.
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskName
     * @return
     */
    public DiskDetailInfo getDiskDetailInfo(SMEContext ctx, String clusterName, String diskGroupName, String diskName);

    /**
     * Get list of keys on a disk.
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskName
     * @return
     */
    public ArrayList<KeyInfo> getDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName, String diskName);

    /**
     * Get list of keys on a disk group.
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @return
     */
    public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName);

    /**
     * Modify a disk
     * @param ctx
     * @param diskInfo
     * @param diskOperation
     * @return OperationStatus
     */
    public OperationStatus modifyDisk(SMEContext ctx, DiskInfo diskInfo, DiskOperation diskOperation);

    /**
     * Stop disk data preparation
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskName
     * @return
     */
    public OperationStatus stopDiskDataPreparation(SMEContext ctx, String clusterName, String diskGroupName,
            String diskName);

    /**
     * Modify the disk group
     * @param ctx
     * @param diskGroupInfo
     * @param diskOperation
     * @return
     */
    public OperationStatus modifyDiskGroup(SMEContext ctx, DiskGroupInfo diskGroupInfo, DiskOperation diskOperation);

    /**
     *  Export master key file for a disk group
     * @param ctx the sme context
     * @param clusterName the cluster for which the export must be done
     * @param disks an array with disks from which the master key must be exported
     * @param password the master key file password
     * @return the MKF which is encoded as:
     *         <Value><NumberOfBytes1><Value1><NumberOfBytes2><Value2>.... where Value1 and Value2 are values coded with number of bytes NumberOfBytes1 and NumberOfBytes2.
     *         If MKF creation fails, then the array is empty and Value is MKFCreationFailKey
     *         If MKF does not exist then the array is empty and Value is "2" which is coded as:
     *         "000000010" 0x30 :
     *         ---> 1 byte with value 0 (for recovery officer)
     *         ---> 1 byte with value 0 (for SME smartcard)
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, String clusterName, ArrayList<DiskInfo> disks, String password)
            throws SMEException;

    /**
     *  Export master key file for a disk group
     * @param ctx the sme context
     * @param clusterName the cluster for which the export must be done
     * @param disks an array with disks from which the master key must be exported
     * @param password the master key file password
     * @param filterinfo for export filter
     * @return the MKF which is encoded as:
     *         <Value><NumberOfBytes1><Value1><NumberOfBytes2><Value2>.... where Value1 and Value2 are values coded with number of bytes NumberOfBytes1 and NumberOfBytes2.
     *         If MKF creation fails, then the array is empty and Value is MKFCreationFailKey
     *         If MKF does not exist then the array is empty and Value is "2" which is coded as:
     *         "000000010" 0x30 :
     *         ---> 1 byte with value 0 (for recovery officer)
     *         ---> 1 byte with value 0 (for SME smartcard)
     * @throws SMEException
     */
    public byte[] doExportFilter(SMEContext ctx, String clusterName, ArrayList<DiskInfo> disks, String password,
            FilterInfo filterinfo) throws SMEException;

    /**
     * Export master key file for a disk group to the smartcard of the recovery officer that has the share recoveryShare
     *     Export the even if RO and SME_SC are not authorized for Disk Group. Can export the key if cluster is exported 
     * @param ctx context
     * @param disks Disk to get master key from
     * @param clusterName Cluster name where Key is located
     * @param recoveryShare recovery share.
     * @param threshold  Threshold to use on Recovery Share. if unknown, use 1 
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, ArrayList<DiskInfo> disks, String clusterName,
            ArrayList<ClusterRecoveryShareInfo> recoveryShare, int threshold) throws SMEException;

    /**
     * Export master key file for a disk group to the smartcard of the recovery officer that has the share recoveryShare
     *     Export the even if RO and SME_SC are not authorized for Disk Group. Can export the key if cluster is exported 
     * @param ctx context
     * @param disks Disk to get master key from
     * @param clusterName Cluster name where Key is located
     * @param recoveryShare recovery share.
     * @param threshold Threshold to use on Recovery Share. if unknown, use 1
     * @param filterInfo to exclude the vsans
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExportFilter(SMEContext ctx, ArrayList<DiskInfo> disks, String clusterName,
            ArrayList<ClusterRecoveryShareInfo> recoveryShare, int threshold, FilterInfo filterInfo)
            throws SMEException;

    /**
     * Export master key file for a disk group
     * @param ctx context
     * @param disks Disk to get master key from
     * @param clusterName Cluster name where Key is located
     * @param existingMasterKeyFile Existing master key file we want to export into
     * @param masterKeyFilePassword the master key file password
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, ArrayList<DiskInfo> disks, String clusterName,
            SMEClusterMasterKeyFile existingMasterKeyFile, String masterKeyFilePassword) throws SMEException;

    /**
     * Export master key file for a disk group
     * @param ctx context
     * @param disks Disk to get master key from
     * @param clusterName Cluster name where Key is located
     * @param existingMasterKeyFile Existing master key file we want to export into
     * @param masterKeyFilePassword the master key file password
     * @param filterInfo to exclude the vsans
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExportFilter(SMEContext ctx, ArrayList<DiskInfo> disks, String clusterName,
            SMEClusterMasterKeyFile existingMasterKeyFile, String masterKeyFilePassword, FilterInfo filterInfo)
            throws SMEException;

    /**
     * Import master key(s) to a disk group
     * 
     * @param ctx context
     * @param diskGroupImport Disk group import information
     * @param clusterName The cluster name
     * @return Operation Status
     */
    public OperationStatus doImport(SMEContext ctx, DiskGroupImport diskGroupImport, String clusterName);

    /**
     * Rekey a disk group
     * @param ctx
     * @param diskGroupName
     * @param clusterName
     * @return
     */
    public OperationStatus rekeyDiskGroup(SMEContext ctx, String diskGroupName, String clusterName);

    /**
     * Rekey a disk
     * @param ctx
     * @param diskGroupName
     * @param clusterName
     * @param diskName
     * @return
     */
    public OperationStatus rekeyDisk(SMEContext ctx, String diskGroupName, String clusterName, String diskName);

    /**
     * Archive the disk.
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskName
     * @param keyId  
     * @return
     */
    public OperationStatus archiveDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName,
            String keyId);

    /**
     * Purge disk key.
     * @param ctx
     * @param clusterName
     * @param diskGroupName
     * @param diskName
     * @param keyId for that disk 
     * @return
     */
    public OperationStatus purgeDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName,
            String keyId);

    /**
     * Create a replication relationship
     * @param ctx
     * @param sourceDisk
     * @param targetDisk
     * @return
     */
    public OperationStatus createReplicationRelationship(SMEContext ctx, DiskInfo sourceDisk, DiskInfo targetDisk);

    /**
     * Delete a replication relationship
     * @param ctx
     * @param sourceDisk
     * @param targetDisk
     * @return
     */
    public OperationStatus deleteReplicationRelationship(SMEContext ctx, DiskInfo sourceDisk, DiskInfo targetDisk);

    /**
     * Get all the replication relationships for a disk
     * @param ctx
     * @param disk
     * @return
     */
    public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext ctx, DiskInfo disk);
}
