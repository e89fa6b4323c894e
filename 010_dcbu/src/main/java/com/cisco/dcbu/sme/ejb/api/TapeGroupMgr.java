/*
 * Defines the remote contract for tape groups, tape devices and their paths, volume groups,
 * volumes, keys, import and export, replication, and master-key rekey. Objects are located by name
 * strings in the order cluster, tape group, volume group, volume. Every method takes an SMEContext
 * first. Only getTapeVolumeInfoList, doExport and doExportFilter declare SMEException; the other
 * operations report through OperationStatus or return data directly.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeDeviceDetailInfo;
import com.cisco.dcbu.sme.common.TapeDeviceInfo;
import com.cisco.dcbu.sme.common.TapeDevicePathInfo;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeInfo;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;

import java.util.ArrayList;

import javax.ejb.Remote;

/**
 * As a remote view, all arguments and results are passed by value, including byte arrays and info
 * lists.
 */
@Remote
public interface TapeGroupMgr {
	public OperationStatus createTapeGroup(SMEContext c, TapeGroupInfo tapeGroupInfo);

	/**
	 * The parameter here shares its name with its type. Inside an implementing method, the name
	 * TapeDeviceInfo in an expression therefore refers to the parameter.
	 */
	public OperationStatus addTapeDevice(SMEContext c, TapeDeviceInfo TapeDeviceInfo);

	public OperationStatus enableTapeDevice(SMEContext c, TapeDeviceInfo TapeDeviceInfo);

	public OperationStatus addTapeDevicePath(SMEContext c, TapeDevicePathInfo tapeDevicePathInfo);

	public OperationStatus addTapeVolumeGroup(SMEContext c, TapeVolumeGroupInfo tapeVolumeGroup);

	/**
	 * addTapeVolumeGroup and modifyTapeVolumeGroup both take a whole TapeVolumeGroupInfo rather
	 * than names.
	 */
	public OperationStatus modifyTapeVolumeGroup(SMEContext c, TapeVolumeGroupInfo tapeVolumeGroup);

	public TapeGroupInfo getTapeGroup(SMEContext c, String clusterName, String tapeGroupName);

	public ArrayList<TapeGroupInfo> getTapeGroupInfoList(SMEContext c, String clusterName);

	public TapeDeviceInfo getTapeDevice(SMEContext c, String clusterName, String tapeGroupName, String tapeDeviceAlias);

	public ArrayList<TapeDeviceInfo> getTapeDeviceInfoList(SMEContext c, String clusterName, String tapeGroupName);

	public ArrayList<TapeDevicePathInfo> getTapeDevicePathInfoList(SMEContext c, String clusterName, String tapeGroupName, String deviceName);

	public TapeDeviceDetailInfo getTapeDeviceDetailInfo(SMEContext c, String clusterName, String tapeGroupName, String tapeDeviceAlias);

	public TapeVolumeGroupInfo getTapeVolumeGroup(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupname);

	public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(SMEContext c, String clusterName, String tapeGroupName);

	public TapeVolumeInfo getTapeVolume(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName);

	/**
	 * It returns a TapeVolumes object instead of an ArrayList and may throw SMEException, unlike
	 * the other listing methods here.
	 */
	public TapeVolumes getTapeVolumeInfoList(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupname) throws SMEException;

	public ArrayList<TapeGroupTreeNode> getTapeGroupTreeNodes(SMEContext c);

	public OperationStatus deleteTapeGroup(SMEContext c, String clusterName, String tapeGroupName);

	public OperationStatus deleteTapeDevice(SMEContext c, String clusterName, String tapeGroupName, String tapeDeviceAlias);

	public OperationStatus deleteTapeVolumeGroup(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupname);

	/**
	 * It rekeys one volume group by name, while rekeyVolumeGroups takes only the context.
	 */
	public OperationStatus rekeyTapeVolumeGroup(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupname);

	public OperationStatus deleteTapeVolume(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName);

	/**
	 * forceDelete is a String and not a boolean, so the implementation decides which text values
	 * mean force.
	 */
	public OperationStatus deleteActiveTapeVolume(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName,
			String forceDelete);

	/**
	 * The active and archived purge methods have the same parameters, with a String forcePurge;
	 * the method name decides which kind of volume is targeted.
	 */
	public OperationStatus purgeActiveTapeVolume(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName,
			String forcePurge);

	public OperationStatus purgeArchivedTapeVolume(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName,
			String forcePurge);

	/**
	 * The key is named by keyName, whereas the disk-side key methods use a keyId.
	 */
	public OperationStatus purgeTapeVolumeGroupKey(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String keyName);

	public OperationStatus deleteTapeDevicePath(SMEContext c, TapeDevicePathInfo tapeDevicePathInfo);

	// Import/export
	public byte[] doExport(SMEContext c, String clusterName, TapeVolumeGroupInfo volumeInfo, String keyFilePassphrase) throws SMEException;
	
	/**
	 * It is the same as doExport with an added FilterInfo, and it names its context parameter
	 * context.
	 */
	public byte[] doExportFilter(SMEContext context, String clusterName, TapeVolumeGroupInfo volumeGroupInfo, String keyFilePassphrase, FilterInfo filterInfo) throws SMEException;

	/**
	 * Import takes an ImportObject and a passphrase for a target volume group, and it reports
	 * through OperationStatus without declaring SMEException.
	 */
	public OperationStatus doImport(SMEContext c, TapeVolumeGroupInfo volumeInfo, ImportObject importObject, String keyFilePassphrase);

	/**
	 * It takes the existing TapeInfo list and a supervisor IP string and returns a TapeInfo list.
	 */
	public ArrayList<TapeInfo> tapeDeviceNameFix(SMEContext c, String primarySupervisorIP, ArrayList<TapeInfo> existingTapeInfo);

	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext c, String clusterName, String tapeGroupName, String tapeVolumeGroupname);

	/**
	 * No cluster or group names are passed, so the set of volume groups affected comes from the
	 * implementation and the context.
	 */
	public OperationStatus rekeyVolumeGroups(SMEContext c);

	/**
	 * The create and delete calls take the same source and target pair of TapeVolumeGroupInfo.
	 */
	public OperationStatus createReplicationRelationship(SMEContext c, TapeVolumeGroupInfo sourceVolumeGroupInfo, TapeVolumeGroupInfo targetVolumeGroupInfo);

	public OperationStatus deleteReplicationRelationship(SMEContext c, TapeVolumeGroupInfo sourceVolumeGroupInfo, TapeVolumeGroupInfo targetVolumeGroupInfo);

	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext c, TapeVolumeGroupInfo volumeInfo);
	
	/**
	 * These overloads match the masterKeyRekey pair in DiskGroupMgr: one starts from a cluster
	 * name and the other takes a MasterkeyRekeyInfo.
	 */
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext c, String clusterName);
	
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext c, MasterkeyRekeyInfo masterkeyRekeyInfo);
}
