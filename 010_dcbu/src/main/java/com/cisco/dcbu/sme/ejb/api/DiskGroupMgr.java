/*
 * Defines the remote contract for disk groups, disks, disk paths, disk keys, replication
 * relationships, master-key rekey and signature-mode conversion. Every method takes an SMEContext
 * first; that parameter is named context or spexContext in three of them. Disks are located by
 * name strings in the order cluster, disk group, disk. Most operations report through
 * OperationStatus. doExport and doExportFilter return raw bytes and declare SMEException, and
 * diskCleanup returns nothing.
 */
package com.cisco.dcbu.sme.ejb.api;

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
import com.cisco.dcbu.sme.tree.DiskGroupTreeNode;
import com.cisco.dcbu.sme.tree.DiskTreeNode;

import java.util.ArrayList;

import javax.ejb.Remote;

/**
 * Being remote, each call serializes its arguments, including the info objects and lists, and the
 * caller receives copies of the results.
 */
@Remote
public interface DiskGroupMgr {
	public OperationStatus createDiskGroup(SMEContext c, DiskGroupInfo diskGroupInfo);

	public OperationStatus deleteDiskGroup(SMEContext c, String clusterName, String diskGroupName);

	/**
	 * A DiskOperation value goes with the DiskGroupInfo, which is the same pairing modifyDisk uses
	 * for single disks.
	 */
	public OperationStatus modifyDiskGroup(SMEContext c, DiskGroupInfo diskGroupInfo, DiskOperation diskOperation);

	public DiskGroupInfo getDiskGroup(SMEContext c, String clusterName, String diskGroupName);

	public ArrayList<DiskGroupInfo> getDiskGroupInfoList(SMEContext c, String clusterName);

	public ArrayList<DiskGroupTreeNode> getDiskGroupTreeNodes(SMEContext c);

	public ArrayList<DiskTreeNode> getDiskTreeNodes(SMEContext c, String diskGroupName);

	public OperationStatus addDisk(SMEContext c, DiskInfo diskInfo);

	public OperationStatus deleteDisk(SMEContext c, String clusterName, String diskGroupName, String diskName);

	/**
	 * Because it returns void, the caller gets no status from this call.
	 */
	public void diskCleanup(SMEContext c);

	public OperationStatus modifyDisk(SMEContext c, DiskInfo diskInfo, DiskOperation diskOperation);

	/**
	 * This overload adds a forceModify flag; the three-argument form takes no such flag.
	 */
	public OperationStatus modifyDisk(SMEContext c, DiskInfo diskInfo, DiskOperation diskOperation, boolean forceModify);

	public OperationStatus stopDiskDataPreparation(SMEContext c, String clusterName, String diskGroupName, String diskName);

	public DiskInfo getDisk(SMEContext c, String clusterName, String diskGroupName, String diskName);

	public OperationStatus verifyDisk(SMEContext c, String clusterName, String diskGroupName, String diskName);

	public DiskDetailInfo getDiskDetailInfo(SMEContext c, String clusterName, String diskGroupName, String diskName);

	public ArrayList<DiskInfo> getDiskInfoList(SMEContext c, String clusterName, String diskGroupName);

	/**
	 * The supervisor server is passed as a plain IP string, along with the zone members to
	 * consider.
	 */
	public ArrayList<PathInfo> getCandidatePathsForDisk(SMEContext c, String primarySupervisorCKMCServerIP, String clusterName, String diskGroupName, ArrayList<ZoneInfo> zoneMembers);

	public OperationStatus addDiskPath(SMEContext c, DiskPathInfo diskPathInfo);

	public OperationStatus removeDiskPath(SMEContext c, DiskPathInfo diskPathInfo);

	public ArrayList<DiskPathInfo> getDiskPathInfoList(SMEContext c, String clusterName, String diskGroupName, String diskName);

	/**
	 * The key file passphrase goes as a plain String argument of the remote call, and the export
	 * comes back as a byte array.
	 */
	public byte[] doExport(SMEContext c, String clusterName, ArrayList<DiskInfo> diskInfoList, String keyFilePassphrase) throws SMEException;

	/**
	 * It is the same as doExport plus a FilterInfo, and it names its context parameter context.
	 */
	public byte[] doExportFilter(SMEContext context, String clusterName, ArrayList<DiskInfo> diskInfoList, String keyFilePassphrase, FilterInfo filterInfo) throws SMEException;

	/**
	 * Unlike the export pair, import declares no checked exception and reports failure through its
	 * OperationStatus.
	 */
	public OperationStatus doImport(SMEContext c, DiskGroupImport diskGroupImport, String keyFilePassphrase);

	public OperationStatus rekeyDiskGroup(SMEContext c, String clusterName, String diskGroupName);

	public OperationStatus rekeyDisk(SMEContext c, String clusterName, String diskGroupName, String diskName);

	/**
	 * archiveDiskKey and purgeDiskKey take the same five parameters, and each picks the key by its
	 * keyId string.
	 */
	public OperationStatus archiveDiskKey(SMEContext c, String clusterName, String diskGroupName, String diskName, String keyId);

	public OperationStatus purgeDiskKey(SMEContext c, String clusterName, String diskGroupName, String diskName, String keyId);

	public ArrayList<KeyInfo> getDiskKeyList(SMEContext c, String clusterName, String diskGroupName, String diskName);

	/**
	 * It lists keys across a whole disk group, where getDiskKeyList is scoped to one named disk.
	 */
	public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext c, String clusterName, String diskGroupName);

	public OperationStatus createReplicationRelationship(SMEContext c, DiskInfo sourceDiskInfo, DiskInfo targetDiskInfo);

	public OperationStatus deleteReplicationRelationship(SMEContext c, DiskInfo sourceDiskInfo, DiskInfo targetDiskInfo);

	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext c, DiskInfo diskInfo);

	/**
	 * One overload starts from a cluster name; the other takes a MasterkeyRekeyInfo. Both return a
	 * MasterkeyRekeyInfo.
	 */
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext c, String clusterName);
	
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext c, MasterkeyRekeyInfo masterkeyRekeyInfo);

	/**
	 * The lock and unlock calls form a pair, and each is addressed only by cluster name.
	 */
	public OperationStatus masterKeyRekeyUnLock(SMEContext c, String clusterName);

	public OperationStatus masterKeyRekeyLock(SMEContext c, String clusterName);

	public SignatureModeConversionInfo signatureModeConversion(SMEContext spexContext, SignatureModeConversionInfo signatureModeConversionInfo);

	/**
	 * The retry variant takes only the context and no SignatureModeConversionInfo.
	 */
	public SignatureModeConversionInfo signatureModeConversionInitRetry(SMEContext spexContext);
}
