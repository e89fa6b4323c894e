/*
 * Declares tape management calls over objects addressed by a chain of names: cluster, then tape
 * group, then tape device or tape volume group, then tape volume. Lookups and deletes pass one
 * more name for each level down. Create, add and modify calls take a whole info object instead.
 * Every method takes an SMEContext first.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.KeyInfo;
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

import java.util.ArrayList;

public interface TapeGroupFacade {

	/**
	 * List getters take names only down to the parent level: tape groups need just the cluster,
	 * while devices and volume groups also need the tape group name.
	 */
	public ArrayList<TapeGroupInfo> getTapeGroupInfoList(SMEContext context,String clusterName);
	public ArrayList<TapeDeviceInfo> getTapeDeviceInfoList(SMEContext context,String clusterName, String tapeGroupName);
	public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(SMEContext context, String clusterName, String tapeGroupName);
	/**
	 * This is the only method here that declares a checked exception, and it returns a TapeVolumes
	 * object rather than an ArrayList like the other list getters.
	 */
	public TapeVolumes getTapeVolumeInfoList(SMEContext context, String clusterName,
			String tapeGroupName, String tapeVolumeGroupName) throws SMEException;
	public TapeGroupInfo getTapeGroup(SMEContext context, String clusterName,
			String tapeGroupName);
	public TapeDeviceInfo getTapeDevice(SMEContext context, String clusterName,
			String tapeGroupName, String tapeDeviceName);
	public ArrayList<TapeDevicePathInfo> getTapeDevicePathInfoList(SMEContext context, String clusterName, String tapeGroupName, String tapeDeviceName);
	public TapeDeviceDetailInfo getTapeDeviceDetailInfo(SMEContext context, String clusterName, String tapeGroupName, String tapeDeviceName);
	public TapeVolumeGroupInfo getTapeVolumeGroup(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName);
	public TapeVolumeInfo getTapeVolume(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName);
	
	/**
	 * These calls carry the object's address inside the info argument rather than as separate name
	 * arguments.
	 */
	public OperationStatus createTapeGroup(SMEContext context,TapeGroupInfo tapeGroup);
	public OperationStatus addTapeDevice(SMEContext context, TapeDeviceInfo tapeDevice);
	public OperationStatus enableTapeDevice(SMEContext context, TapeDeviceInfo tapeDevice);
	public OperationStatus addTapeDevicePath(SMEContext context, TapeDevicePathInfo tapeDevice);

	/**
	 * Rekey and purge calls use the same name addressing as delete, down to the level they act on.
	 */
	public OperationStatus deleteTapeGroup(SMEContext context, String clusterName, String tapeGroupName);
	public OperationStatus deleteTapeDevice(SMEContext context, String clusterName, String tapeGroupName, String tapeDeviceName);
	public OperationStatus deleteTapeVolumeGroup(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName);
	public OperationStatus rekeyTapeVolumeGroup(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName);
	/**
	 * Volume-level calls name a key by tapeVolumeKeyID alongside the volume name, while
	 * purgeTapeVolumeGroupKey names only a keyId at volume group level.
	 */
	public OperationStatus purgeActiveTapeVolume(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName, String tapeVolumeKeyID);
	public OperationStatus purgeTapeVolumeGroupKey(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String keyId);
	public OperationStatus purgeArchivedTapeVolume(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName, String tapeVolumeKeyID);
	public OperationStatus deleteTapeVolume(SMEContext context, String clusterName, String tapeGroupName, String tapeVolumeGroupName, String tapeVolumeName, String tapeVolumeKeyID);
	
	public OperationStatus addTapeVolumeGroup(SMEContext context, TapeVolumeGroupInfo tapeVolumeGroup);
	public OperationStatus modifyTapeVolumeGroup(SMEContext context, TapeVolumeGroupInfo tapeVolumeGroup);
	public OperationStatus deleteTapeDevicePath(SMEContext context, TapeDevicePathInfo tapePath);
	/**
	 * Takes a host name and the discovered tapes and returns a list of the same element type.
	 */
	public ArrayList<TapeInfo> tapeDeviceNameFix(SMEContext context, String hostName, ArrayList<TapeInfo> discoveredTapes);

	/**
	 * Unlike the other volume calls, this one passes no tape group name: only the cluster, volume
	 * group and volume names.
	 */
	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext context, String clusterName, String tapeVolumeGroupName, String tapeVolumeName);

	/**
	 * A replication link is given by two TapeVolumeGroupInfo objects with the source first.
	 * getReplicationRelationships takes a single group and returns SMEReplicationRelationship
	 * entries.
	 */
	public OperationStatus createReplicationRelationship(SMEContext context, TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination);
	public OperationStatus deleteReplicationRelationship(SMEContext context, TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination);
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext context, TapeVolumeGroupInfo tapeVolumeGroupInfo);
}
