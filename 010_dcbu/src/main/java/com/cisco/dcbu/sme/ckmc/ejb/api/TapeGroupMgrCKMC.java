/*
 * Declares the local EJB contract for managing tape groups, tape volume groups and tape volumes,
 * which are addressed by a chain of string names: cluster, tape group, volume group, then volume.
 * Callers receive an OperationStatus for changes, plain lists or counts for queries, and byte
 * arrays from the export methods. Most mutating calls also take an SMEContext, which the
 * implementation receives alongside the names. Replication relationships are created and removed
 * as pairs of source and destination TapeVolumeGroupInfo objects.
 */
package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;
import com.cisco.dcbu.sme.tree.TapeVolumeGroupTreeNode;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.util.ArrayList;

import javax.ejb.Local;

@Local
public interface TapeGroupMgrCKMC {

	/**
	 * Creates a tape group under the named cluster with an initial status; the outcome is reported
	 * in the returned OperationStatus, not by a declared exception.
	 */
	public OperationStatus addTapeGroup(String clusterName, String tape_group, TapeGroupStatusEnum status);
	
	/**
	 * Takes the full name path of group and volume plus an initial volume-group status.
	 */
	public OperationStatus addTapeVolumeGroup(String clusterName, String tape_group, String tape_volume, TapeVolumeGroupStatusEnum status);

	/**
	 * The caller passes a list of the same element type that is returned; how the implementation
	 * uses it is not fixed by this contract.
	 */
	public ArrayList<TapeGroupInfo> getTapeGroupInfoList(String clusterName, ArrayList<TapeGroupInfo> tapeGroups);

	public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(String clusterName, String tapeGroup, ArrayList<TapeVolumeGroupInfo> volumeGroups);

	/**
	 * Volume, shared and wrap versions are reported as plain ints, each looked up by the same
	 * cluster, group and volume-group name path.
	 */
	public int getTapeVolumeVersion(String clusterName, String tapeGroup, String tapeVolumeGroup, String tapeVolume);

	public TapeVolumes getTapeVolumeInfoList(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup);

	public ArrayList<TapeGroupTreeNode> getTapeGroupTreeNodes(SMEContext ctx, ArrayList<TapeGroupTreeNode> tapeGroupNodes);
	
	public ArrayList<TapeVolumeGroupTreeNode> getVolumeGroupTreeNodes(TapeGroupTreeNode tapeGroupNode, ArrayList<TapeVolumeGroupTreeNode> tapeGroupNodes);

	/**
	 * Deleting a whole tape group needs only the cluster and group names; the volume-group variant
	 * below adds the volume-group name.
	 */
	public OperationStatus deleteTapeGroup(SMEContext ctx, String clusterName, String tapeGroup);

	public OperationStatus deleteTapeVolumeGroup(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup);

	public OperationStatus archiveTapeVolumeGroup(String clusterName, String tapeGroup, String tapeVolumeGroup);

	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup);

	public int getTapeVolumeGroupSharedVersion(String clusterName, String tapeGroup, String tapeVolumeGroup);
	
	public int getTapeVolumeGroupWrapVersion(String clusterName, String tapeGroup, String tapeVolumeGroup);

    /**
     * The two doExport overloads and the two doExportFilter overloads form a grid: adding an
     * SMEKey selects a caller-supplied key, and adding a FilterInfo narrows the export. All four
     * return the exported bytes and may throw SMEException.
     */
    public byte[] doExport(SMEContext ctx, String clusterName, TapeVolumeGroupInfo info, String passPhrase) throws SMEException;

	public byte[] doExportFilter(SMEContext ctx, String clusterName, TapeVolumeGroupInfo info, String passPhrase, FilterInfo filter)
			throws SMEException;
    
    public byte[] doExport(SMEContext ctx, String clusterName, TapeVolumeGroupInfo info, String passPhrase, SMEKey userKey) throws SMEException;

	public byte[] doExportFilter(SMEContext ctx, String clusterName, TapeVolumeGroupInfo info, String passPhrase, SMEKey userKey,
			FilterInfo filter) throws SMEException;

	/**
	 * Master key GUIDs are returned as plain strings, both the full list and the single current
	 * one for a volume group.
	 */
	public ArrayList<String> getMasterKeyGuids(TapeVolumeGroupInfo info);
	
	public String getCurrentMasterKeyGuid(TapeVolumeGroupInfo info);
	
    /**
     * Takes no cluster or context, unlike the per-cluster deleteTapeGroupsByCluster further down.
     */
    public OperationStatus deleteAllTapeVolumeGroups();

    public OperationStatus deleteAllTapeGroups();

	/**
	 * The delete and purge operations on volumes take an extra msg string beside the name path;
	 * active and archived volumes have separate purge calls.
	 */
	public OperationStatus deleteActiveTapeVolume(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup,
			String tapeVolume, String msg);

	public OperationStatus purgeActiveTapeVolume(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup,
			String tapeVolume, String msg);

	public OperationStatus purgeArchivedTapeVolume(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup,
			String tapeVolume, String msg);

	public OperationStatus purgeTapeVolumeGroupKey(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup,
			String keyGuid);

	/**
	 * Imports into the given volume group from an ImportObject, using the passphrase supplied with
	 * it.
	 */
	public OperationStatus doImport(SMEContext ctx, TapeVolumeGroupInfo tvgi, ImportObject io, String passPhrase);

	/**
	 * Copies volume-group keys from one cluster to another, both named by string.
	 */
	public OperationStatus cloneVolumeGroupKeys(SMEContext ctx, String clusterName, String destinationClusterName);
	
	public OperationStatus deleteTapeGroupsByCluster(SMEContext ctx, String clusterName);

    /**
     * Source and destination are both identified by TapeVolumeGroupInfo; the matching delete takes
     * the same pair.
     */
    public OperationStatus createReplicationRelationship(SMEContext ctx, TapeVolumeGroupInfo sourceVolumeGroupInfo, TapeVolumeGroupInfo destinationVolumeGroupInfo);

    public OperationStatus deleteReplicationRelationship(SMEContext ctx, TapeVolumeGroupInfo sourceVolumeGroupInfo,
			TapeVolumeGroupInfo destinationVolumeGroupInfo);

	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(TapeVolumeGroupInfo volumeGroupInfo);
	
	/**
	 * Removes relationships by the volume group's role, source or destination, given only its name
	 * path.
	 */
	public OperationStatus deleteSrcReplicationRelationship(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup);

	public OperationStatus deleteDestReplicationRelationship(SMEContext ctx, String clusterName, String tapeGroup, String tapeVolumeGroup);
	
	/**
	 * Lists tape keys wrapped by a given GUID; the method below returns only their count as an
	 * int.
	 */
	public ArrayList<KeyInfo> getTapeKeysWrappedByGUID(SMEContext ctx, String cluster, String guid);
	
	public int getCountTapeKeysWrappedByGUID(SMEContext ctx, String cluster, String guid);
}
