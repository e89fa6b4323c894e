/*
 * Stateless remote session bean that offers one API over eight injected manager beans covering
 * clusters, tape groups, disk groups, offline keys, the local KMC, keys, replication and RKC
 * relationships. Most methods pass their arguments unchanged to one manager and return its result.
 * A few add logic of their own. deleteCluster removes a cluster's tape or disk groups before the
 * cluster record. archiveCluster archives the cluster and then each of its master keys. The
 * address-taking queries look up this same facade on another KMC through EjbRegistry, and
 * isClusterConnected asks a JMX MBean. Apart from the shared logger, the only state is the
 * injected manager references.
 */
package com.cisco.dcbu.sme.ckmc.facade.impl;

import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.DiskGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.RKCRelationshipMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.TapeGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.service.CKMCMgrMMBean;
import com.cisco.dcbu.sme.comm.service.CKMCWorkerInterface;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.KMCStatusEnum;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.replication.SMEReplicationContext;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;
import com.cisco.dcbu.sme.tree.DiskGroupTreeNode;
import com.cisco.dcbu.sme.tree.DiskTreeNode;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;
import com.cisco.dcbu.sme.tree.TapeVolumeGroupTreeNode;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Facade class to provide a common API for CKMC Mgr, ClusterMgr, OfflineKeys,
 * etc.
 */
@Stateless
@Remote(CKMCFacade.class)
public class CKMCFacadeBean implements CKMCFacade {

	private ClusterMgrCKMC clusterMgrCKMCBean;
	private TapeGroupMgrCKMC tapeGroupMgrCKMCBean;
	private DiskGroupMgrCKMC diskGroupMgrCKMCBean;
	private OfflineKeyMgrCKMC offlineKeyMgrCKMCBean;
	private CKMCMgr mgrCKMCBean;
	private KeyMgrFacade keyMgrBean;
	private ReplicationMgr replicationMgrBean;
	private RKCRelationshipMgr rkcMgrBean;

	/**
	 * Setter injection: the container resolves the ClusterMgrCKMC business interface and hands the
	 * bean reference in, and deleteCluster, archiveCluster and the cluster queries use it.
	 */
	@EJB
	public void setClusterMgrCKMCBean(ClusterMgrCKMC clusterMgrCKMCBean) {
		this.clusterMgrCKMCBean = clusterMgrCKMCBean;
	}

	/**
	 * Injected tape group manager, which serves every tape-related delegate and the tape branch of
	 * deleteCluster.
	 */
	@EJB
	public void setTapeGroupMgrCKMCBean(TapeGroupMgrCKMC tapeGroupMgrCKMCBean) {
		this.tapeGroupMgrCKMCBean = tapeGroupMgrCKMCBean;
	}

	/**
	 * Injected disk group manager, which serves every disk-related delegate and the non-tape
	 * branch of deleteCluster.
	 */
	@EJB
	public void setDiskGroupMgrCKMCBean(DiskGroupMgrCKMC diskGroupMgrCKMCBean) {
		this.diskGroupMgrCKMCBean = diskGroupMgrCKMCBean;
	}

	/**
	 * Injected offline key manager, used only by assembleMasterkey and unwrapPasswordKey.
	 */
	@EJB
	public void setOfflineKeyMgrCKMCBean(OfflineKeyMgrCKMC offlineKeyMgrCKMCBean) {
		this.offlineKeyMgrCKMCBean = offlineKeyMgrCKMCBean;
	}

	/**
	 * Injects the local KMC manager into mgrCKMCBean; every no-argument status, role and restart
	 * call is answered by it.
	 */
	@EJB
	public void setMgrCkmcBean(CKMCMgr mgrCKMCBean) {
		this.mgrCKMCBean = mgrCKMCBean;
	}

	/**
	 * Injected key manager, used by the key lookup helpers and by archiveCluster to list and
	 * archive master keys.
	 */
	@EJB
	public void setKeyMgrBean(KeyMgrFacade keyMgrBean) {
		this.keyMgrBean = keyMgrBean;
	}

	/**
	 * Injected replication manager, used by the replicated-key export and import calls and by the
	 * replication context calls.
	 */
	@EJB
	public void setReplicationMgrBean(ReplicationMgr replicationMgrBean) {
		this.replicationMgrBean = replicationMgrBean;
	}

	/**
	 * Injected RKC relationship manager, used by create, delete, modify, switchover and the RKC
	 * queries at the end of the class.
	 */
	@EJB
	public void setRKCRelationshipMgrBean(RKCRelationshipMgr rkcMgrBean) {
		this.rkcMgrBean = rkcMgrBean;
	}

	// Shared KMC logger
	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * Signal KMC to restart application
	 */
	@Override
	public OperationStatus restartKMC() {
		// Acts on the local KMC only; no peer lookup is made, unlike the overloads that take an
		// address.
		return mgrCKMCBean.restartKMC();
	}

	/**
	 * KMC Status for non-secure thread
	 */
	@Override
	public KMCStatusEnum getNonSecureKMCStatus() {
		return mgrCKMCBean.getNonSecureKMCStatus();
	}

	/**
	 * KMC Status for secure thread
	 */
	@Override
	public KMCStatusEnum getSecureKMCStatus() {
		return mgrCKMCBean.getSecureKMCStatus();
	}

	/**
	 * Get KMC Status for peer KMC
	 */
	@Override
	public KMCStatusEnum getKMCStatus(String kmcIPAddr) {
		// Resolves the facade on the remote KMC at kmcIPAddr; a null result means the lookup
		// failed and gives None rather than Stopped.
		CKMCFacade peerKMC = getPeerCKMCBean(kmcIPAddr);

		if (peerKMC != null) {
			KMCStatusEnum secureStatus = peerKMC.getSecureKMCStatus();
			KMCStatusEnum nonSecureStatus = peerKMC.getNonSecureKMCStatus();

			// The peer counts as Running if either thread reports Running, and Stopped only when
			// neither does; for example secure=Stopped with nonSecure=Running returns Running.
			if (secureStatus != KMCStatusEnum.Running
					&& nonSecureStatus != KMCStatusEnum.Running) {
				return KMCStatusEnum.Stopped;
			}

			return KMCStatusEnum.Running;
		}
		return KMCStatusEnum.None;
	}

	/**
	 * Is KMC configured as primary
	 */
	@Override
	public boolean isKMCPrimary(String kmcIPAddr) {
		// The false default makes an unreachable peer read the same as a peer that is not primary.
		boolean status = false;
		CKMCFacade peerKMC = getPeerCKMCBean(kmcIPAddr);

		// Calls the no-argument isKMCPrimary on the remote facade, so the answer is that KMC's own
		// view of itself.
		if (peerKMC != null)
			status = peerKMC.isKMCPrimary();
		return status;
	}

	/**
	 * Is KMC configured as "secure" (traffic encrypted via SSL)
	 */
	@Override
	public boolean isKMCSecure(String kmcIPAddr) {
		// The false default makes an unreachable peer read the same as a peer that is not secure.
		boolean status = false;
		CKMCFacade peerKMC = getPeerCKMCBean(kmcIPAddr);

		if (peerKMC != null)
			status = peerKMC.isKMCSecure();
		return status;
	}

	/**
	 * IP Address of peer KMC
	 */
	@Override
	public String getPeerKMC(String kmcIPAddr) {
		// Stays null when the peer cannot be reached, so callers must handle a null address.
		String peerKMCAddr = null;
		CKMCFacade peerKMC = getPeerCKMCBean(kmcIPAddr);

		// Asks the remote KMC for its own peer, which is not necessarily the address passed in.
		if (peerKMC != null)
			peerKMCAddr = peerKMC.getPeerKMC();
		return peerKMCAddr;
	}

	/**
	 * Is KMC configured as primary
	 * 
	 * @return True if KMC is primary, else false
	 */
	@Override
	public boolean isKMCPrimary() {
		// The no-argument forms answer for the local KMC; the address-taking overloads above
		// invoke these same methods on a remote instance.
		return mgrCKMCBean.isKMCPrimary();
	}

	/**
	 * Is KMC configured as "secure" (traffic encrypted via SSL)
	 * 
	 * @return True if KMC is secure
	 */
	@Override
	public boolean isKMCSecure() {
		return mgrCKMCBean.isKMCSecure();
	}

	/**
	 * IP Address of peer KMC
	 * 
	 * @return IP Address of peer KMC
	 */
	@Override
	public String getPeerKMC() {
		return mgrCKMCBean.getPeerKMC();
	}

	/**
	 * IP Address of primary KMC
	 * 
	 * @return IP Address of primary KMC
	 */
	@Override
	public String getPrimaryKMCServer() {
		// Reads the configured primary address from the local KMC manager, without contacting that
		// server.
		return mgrCKMCBean.getPrimaryKMCServer();
	}

	/**
	 * IP Address of secondary KMC
	 * 
	 * @return IP Address of secondary KMC
	 */
	@Override
	public String getSecondaryKMCServer() {
		return mgrCKMCBean.getSecondaryKMCServer();
	}

	/**
	 * Set the Primary KMC
	 * 
	 * @return success if primary is set
	 */
	@Override
	public OperationStatus setPrimaryKMCServer(String primaryKMCIPAddr) {
		// The returned OperationStatus comes straight from the KMC manager, so failure reasons are
		// set there.
		return mgrCKMCBean.setPrimaryKMCServer(primaryKMCIPAddr);
	}

	/**
	 * Set the Secondary KMC
	 * 
	 * @return success if secondary is set
	 */
	@Override
	public OperationStatus setSecondaryKMCServer(String secondaryKMCIPAddr) {
		return mgrCKMCBean.setSecondaryKMCServer(secondaryKMCIPAddr);
	}

	@Override
	public SMEKey assembleMasterkey(
			ArrayList<ClusterRecoveryShareInfo> recoveryShares,
			int recoveryThreshold) throws SMEException {
		// The recovery shares and threshold pass through unchanged; SMEException from the offline
		// key manager reaches the caller.
		return offlineKeyMgrCKMCBean.assembleMasterkey(recoveryShares,
				recoveryThreshold);
	}

	@Override
	public SMEKey unwrapPasswordKey(SMEKey sourceKey, String password)
			throws SMEException {
		// Password unwrapping is done by the offline key manager; this layer neither checks nor
		// keeps the password.
		return offlineKeyMgrCKMCBean.unwrapPasswordKey(sourceKey, password);
	}

	public boolean checkKeyClusterId(SMEKey key, String clusterId) {
		// Key helpers without @Override, delegated to the key manager bean with their arguments
		// unchanged.
		return keyMgrBean.checkKeyClusterId(key, clusterId);
	}

	public HashMap<String, SMEKey> getWrapKeysbyEntity(
			TapeVolumeGroupInfo tapeVolumeGroup) {
		return keyMgrBean.getWrapKeysbyEntity(tapeVolumeGroup);
	}

	public ArrayList<SMEKey> getMediaKeyListbyEntity(
			TapeVolumeGroupInfo tapeVolumeGroup) {
		return keyMgrBean.getMediaKeyListbyEntity(tapeVolumeGroup);
	}

	@Override
	public OperationStatus deleteTapeGroup(SMEContext ctx, String clusterName,
			String tapeGroupName) {
		// Tape group and tape volume group deletes go straight to the tape group manager; no
		// cluster lookup or lock check happens here.
		return tapeGroupMgrCKMCBean.deleteTapeGroup(ctx, clusterName,
				tapeGroupName);
	}

	@Override
	public OperationStatus deleteTapeVolumeGroup(SMEContext ctx,
			String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
		return tapeGroupMgrCKMCBean.deleteTapeVolumeGroup(ctx, clusterName,
				tapeGroupName, tapeVolumeGroupName);
	}


	@Override
	public byte[] doExport(SMEContext ctx, String clusterId,
			TapeVolumeGroupInfo tapeVolumeGroup, String password)
			throws SMEException {
		// Tape export overloads, with or without an explicit master key or filter, all return the
		// byte array produced by the tape group manager, and any SMEException propagates.
		return tapeGroupMgrCKMCBean.doExport(ctx, clusterId, tapeVolumeGroup,
				password);
	}

	@Override
	public byte[] doExportFilter(SMEContext ctx, String clusterId,
			TapeVolumeGroupInfo tapeVolumeGroup, String password,
			FilterInfo filter) throws SMEException {
		// The filtered variant adds a FilterInfo; how it selects keys is decided inside the tape
		// group manager.
		return tapeGroupMgrCKMCBean.doExportFilter(ctx, clusterId,
				tapeVolumeGroup, password, filter);
	}

	@Override
	public byte[] doExportFilter(SMEContext ctx, String clusterId,
			TapeVolumeGroupInfo tapeVolumeGroup, String password,
			SMEKey masterKey, FilterInfo filter) throws SMEException {
		return tapeGroupMgrCKMCBean.doExportFilter(ctx, clusterId,
				tapeVolumeGroup, password, masterKey, filter);
	}

	@Override
	public byte[] doExport(SMEContext ctx, String clusterId,
			TapeVolumeGroupInfo tapeVolumeGroup, String password,
			SMEKey masterKey) throws SMEException {
		return tapeGroupMgrCKMCBean.doExport(ctx, clusterId, tapeVolumeGroup,
				password, masterKey);
	}

	@Override
	public String getCurrentMasterKeyGuid(TapeVolumeGroupInfo tapeVolumeGroup) {
		// Overloaded with a DiskInfo version further down; the compile-time argument type picks
		// the tape or disk manager.
		return tapeGroupMgrCKMCBean.getCurrentMasterKeyGuid(tapeVolumeGroup);
	}

	@Override
	public ArrayList<String> getMasterKeyGuids(
			TapeVolumeGroupInfo tapeVolumeGroup) {
		return tapeGroupMgrCKMCBean.getMasterKeyGuids(tapeVolumeGroup);
	}

	@Override
	public ArrayList<TapeGroupInfo> getTapeGroupInfoList(String clusterName,
			ArrayList<TapeGroupInfo> ignoreTapeGroups) {
		// The ignore list is handed through so the manager can leave out groups the caller already
		// holds.
		return tapeGroupMgrCKMCBean.getTapeGroupInfoList(clusterName,
				ignoreTapeGroups);
	}

	@Override
	public ArrayList<TapeGroupTreeNode> getTapeGroupTreeNodes(SMEContext ctx,
			ArrayList<TapeGroupTreeNode> ignoreTapeGroups) {
		return tapeGroupMgrCKMCBean
				.getTapeGroupTreeNodes(ctx, ignoreTapeGroups);
	}

	@Override
	public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(
			String clusterName, String tapeGroupName,
			ArrayList<TapeVolumeGroupInfo> ignoreVolumeGroups) {
		return tapeGroupMgrCKMCBean.getTapeVolumeGroupInfoList(clusterName,
				tapeGroupName, ignoreVolumeGroups);
	}

	@Override
	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext ctx,
			String clusterName, String tapeGroupName, String volumeGroupName) {
		return tapeGroupMgrCKMCBean.getTapeVolumeGroupKeyList(ctx, clusterName,
				tapeGroupName, volumeGroupName);
	}

	@Override
	public TapeVolumes getTapeVolumeInfoList(SMEContext ctx, String clusterName,
			String tapeGroupName, String volumeGroupName) {
		return tapeGroupMgrCKMCBean.getTapeVolumeInfoList(ctx, clusterName,
				tapeGroupName, volumeGroupName);
	}

	@Override
	public ArrayList<TapeVolumeGroupTreeNode> getVolumeGroupTreeNodes(
			TapeGroupTreeNode tg,
			ArrayList<TapeVolumeGroupTreeNode> ignoreTapeVolumeGroups) {
		return tapeGroupMgrCKMCBean.getVolumeGroupTreeNodes(tg,
				ignoreTapeVolumeGroups);
	}

	/**
	 * The active and archived tape volume operations identify a volume by cluster, group, volume
	 * group, bar code and GUID, all passed through unchanged.
	 */
	@Override
	public OperationStatus deleteActiveTapeVolume(SMEContext ctx,
			String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String barCode, String guid) {
		return tapeGroupMgrCKMCBean.deleteActiveTapeVolume(ctx, clusterName,
				tapeGroupName, tapeVolumeGroupName, barCode, guid);
	}

	@Override
	public OperationStatus purgeActiveTapeVolume(SMEContext ctx,
			String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String barCode, String guid) {
		return tapeGroupMgrCKMCBean.purgeActiveTapeVolume(ctx, clusterName,
				tapeGroupName, tapeVolumeGroupName, barCode, guid);
	}

	@Override
	public OperationStatus purgeArchivedTapeVolume(SMEContext ctx,
			String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String barCode, String guid) {
		return tapeGroupMgrCKMCBean.purgeArchivedTapeVolume(ctx, clusterName,
				tapeGroupName, tapeVolumeGroupName, barCode, guid);
	}

	@Override
	public OperationStatus purgeTapeVolumeGroupKey(SMEContext ctx,
			String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String guid) {
		return tapeGroupMgrCKMCBean.purgeTapeVolumeGroupKey(ctx, clusterName,
				tapeGroupName, tapeVolumeGroupName, guid);
	}

	/**
	 * Tape import returns a status instead of throwing, unlike the exports, which declare
	 * SMEException.
	 */
	@Override
	public OperationStatus doImport(SMEContext ctx,
			TapeVolumeGroupInfo tapeVolumeGroup, ImportObject importObject,
			String password) {
		return tapeGroupMgrCKMCBean.doImport(ctx, tapeVolumeGroup,
				importObject, password);
	}

	/**
	 * Tape replication relationships are managed by the tape group manager, while key transfer
	 * over a relationship uses the replication manager further down.
	 */
	@Override
	public OperationStatus createReplicationRelationship(SMEContext ctx,
			TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {
		return tapeGroupMgrCKMCBean.createReplicationRelationship(ctx, source,
				destination);
	}

	@Override
	public OperationStatus deleteReplicationRelationship(SMEContext ctx,
			TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {
		return tapeGroupMgrCKMCBean.deleteReplicationRelationship(ctx, source,
				destination);
	}

	@Override
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(
			TapeVolumeGroupInfo source) {
		return tapeGroupMgrCKMCBean.getReplicationRelationships(source);
	}

	@Override
	public int getCountTapeKeysWrappedByGUID(SMEContext ctx,
			String entityIndexWC, String wrapGuid) {
		// Returns only a count, for callers that do not need the key list returned by
		// getTapeKeysWrappedByGUID.
		return tapeGroupMgrCKMCBean.getCountTapeKeysWrappedByGUID(ctx,
				entityIndexWC, wrapGuid);
	}

	@Override
	public ArrayList<KeyInfo> getTapeKeysWrappedByGUID(SMEContext ctx,
			String entityIndexWC, String wrapGuid) {
		return tapeGroupMgrCKMCBean.getTapeKeysWrappedByGUID(ctx,
				entityIndexWC, wrapGuid);
	}

	@Override
	public OperationStatus addClusterAttributes(ClusterInfo clusterInfo) {
		return clusterMgrCKMCBean.addClusterAttributes(clusterInfo);
	}

	@Override
	public OperationStatus setClusterLock(String clusterName,
			ClusterLockEnum lockState) {
		// The lock state is applied by the cluster manager; this facade does not consult it before
		// other operations.
		return clusterMgrCKMCBean.setClusterLock(clusterName, lockState);
	}

	@Override
	public OperationStatus deleteCluster(SMEContext ctx, String clusterName) {
		// The default Success status is replaced by the result of the group or cluster delete below.
		OperationStatus ret = new OperationStatus();

		// If no cluster record is found, this Success survives, the group step is skipped and the
		// cluster delete still runs.
		ret.set(OperationStatusEnum.Success, "Cluster deleted");

		// The stored cluster type decides which manager removes the groups.
		ClusterInfo ci = clusterMgrCKMCBean.getClusterInfo(clusterName);

		if (ci != null) {
			// Only Tape clusters take the tape path; every other type, whatever its value, goes
			// through the disk group manager.
			if (ClusterTypeEnum.Tape.equals(ci.getType())) {
				ret = tapeGroupMgrCKMCBean.deleteTapeGroupsByCluster(ctx,
						clusterName);
			} else {
				ret = diskGroupMgrCKMCBean.deleteDiskGroupsByCluster(ctx,
						clusterName);
			}
		}

		// A group delete that is not Success returns at once and leaves the cluster record in
		// place, so the caller sees the group manager's reason.
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}

		// The cluster record is deleted last, after its groups, and only when they were removed.
		// The status this method then returns is the one from this call.
		ret = clusterMgrCKMCBean.deleteCluster(ctx, clusterName);

		return ret;
	}

	@Override
	public OperationStatus archiveCluster(SMEContext ctx, String clusterName) {
		// The cluster is archived first; on anything but Success, that status is returned and no
		// master key is touched.
		OperationStatus ret = clusterMgrCKMCBean.archiveCluster(ctx,
				clusterName);

		if (ret.getStatus() == OperationStatusEnum.Success) {
			// The master key pass runs only after a successful cluster archive; an empty key list
			// leaves the cluster's Success unchanged.
			_Logger.info("Cluster " + clusterName + " marked deactivated in KMC.");

			// mark all the master keys as deactivated

			List<SMEKey> masterKeys = keyMgrBean.getKeysbyExactEntity(clusterName, KeyTypeEnum.MasterKey);

			// The raw Iterator needs the cast below; the list holds the keys the key manager
			// returns for this cluster name with type MasterKey.
			Iterator iter = masterKeys.iterator();
			while (iter.hasNext()) {
				SMEKey key = (SMEKey) iter.next();

				// A new formatter and timestamp are made for each key, with English names for
				// weekday and month whatever the server locale is.
				SimpleDateFormat formatter = new SimpleDateFormat("E MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
				String archivalDate = formatter.format(new Date());

				// Each key is archived by its GUID under this cluster, with the formatted time as
				// its archival date.
				OperationStatus ret1 = keyMgrBean.archiveKey(ctx, clusterName, key.getIndex().getGUID(), archivalDate);

				// A failed key does not stop the loop; the others are still archived, the overall
				// status becomes Failure, and each failing description is appended to the text
				// gathered so far.
				if (ret1.getStatus()!=OperationStatusEnum.Success) {
					_Logger.info("Failed to deactivate master key " + key.getIndex().getGUID() + " for cluster " + clusterName);
					ret.set(OperationStatusEnum.Failure, ret.getDescription() + ret1.getDescription());
				}
			}

		}

		// The caller can therefore get Failure even though the cluster record itself was archived.
		return ret;
	}

	@Override
	public ClusterInfo getClusterInfo(String clusterName) {
		return clusterMgrCKMCBean.getClusterInfo(clusterName);
	}

	@Override
	public ArrayList<ClusterSmartcardInfo> getClusterSmarcardInfo(
			String clusterName, String masterKeyGuid) {
		// The method name is spelled as the cluster manager's own, and both the cluster name and
		// master key GUID pass through.
		return clusterMgrCKMCBean
				.getClusterSmarcardInfo(clusterName, masterKeyGuid);
	}

	@Override
	public ArrayList<ClusterTreeNode> getClusterTreeNodes(SMEContext ctx,
			ArrayList<ClusterTreeNode> onlineClusters) {
		// The cluster manager builds the tree nodes; onlineClusters is passed through unchanged.
		return clusterMgrCKMCBean.getClusterTreeNodes(ctx, onlineClusters);
	}

	@Override
	public OperationStatus updateSmartcard(String userName,
			ClusterRecoveryShareInfo shareInfo) {
		return clusterMgrCKMCBean.updateSmartcard(userName, shareInfo);
	}

	@Override
	public OperationStatus cloneVolumeGroupKeys(SMEContext ctx,
			String masterKeyGuid, String currentMasterKeyGuid) {
		// Clones volume group keys from one master key GUID to the current one through the tape
		// group manager only.
		return tapeGroupMgrCKMCBean.cloneVolumeGroupKeys(ctx, masterKeyGuid,
				currentMasterKeyGuid);
	}

	// Get a ref to the remote EJB running on the KMC at ipAddr
	private CKMCFacade getPeerCKMCBean(String ipAddr) {
		// Boolean.getBoolean is true only when the system property server.useSsl is set to "true",
		// ignoring case; if unset, the lookup does not use SSL.
		boolean _useSsl = Boolean.getBoolean("server.useSsl");
		// Used when server.port is not set.
		String port = System.getProperty("server.port",
				"4447");
		CKMCFacade ckmcBean = null;

		// Port and SSL usage come from the server.port and server.useSsl properties
		try {
			// Both overloads return null when a lookup fails, and every peer query above treats
			// null as an unreachable KMC.
			ckmcBean = getPeerCKMCBean(ipAddr, port, _useSsl);
		} catch (Exception e) {
			_Logger.error(
					"Error looking up Key Manager implementation connecting to "
							+ ipAddr + ":" + port, e);
		}
		return ckmcBean;
	}

	// Get a ref to the remote EJB running on the KMC at ipAddr:port
	private CKMCFacade getPeerCKMCBean(String ipAddr, String port,
			boolean _useSsl) throws Exception {
		try {
			// Looks up the bean named CKMCFacadeBean, this facade, on the remote server through
			// the EjbRegistry singleton and casts it to the remote interface.
			return (CKMCFacade) EjbRegistry.getInstance().getRemoteService(
					ipAddr, port, _useSsl, "CKMCFacadeBean",
					CKMCFacade.class.getName());
		} catch (Exception e) {
			_Logger.error(
					"Error looking up Key Manager implementation connecting to "
							+ ipAddr + ":" + port, e);
		}
		// Reached only after a failed lookup has been logged.
		return null;
	}

	@Override
	public OperationStatus deleteDestReplicationRelationship(SMEContext ctx,
			String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
		// The tape forms take names, and the disk forms below carry a Disk suffix so the two sets
		// of parameters do not clash.
		return tapeGroupMgrCKMCBean.deleteDestReplicationRelationship(ctx,
				clusterName, tapeGroupName, tapeVolumeGroupName);
	}

	@Override
	public OperationStatus deleteSrcReplicationRelationship(SMEContext ctx,
			String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
		return tapeGroupMgrCKMCBean.deleteSrcReplicationRelationship(ctx,
				clusterName, tapeGroupName, tapeVolumeGroupName);
	}

	@Override
	public SMEKey exportReplicatedKey(SMEContext ctx, String guid,
			SMEReplicationContext replicationCtx,
			SMEReplicationRelationship relation, int attempt) {
		// The attempt counter passes through unchanged; what it means is decided by the
		// replication manager.
		return replicationMgrBean.exportReplicatedKey(ctx, guid,
				replicationCtx, relation, attempt);
	}

	@Override
	public SMEReplicationContext getReplicationContext(SMEContext ctx,
			String clusterName, int attempt) {
		// Creates or fetches a replication context for the cluster; callers later hand it back to
		// removeReplicationContext.
		return replicationMgrBean.getReplicationContext(ctx, clusterName,
				attempt);
	}

	@Override
	public OperationStatus importReplicatedKey(SMEContext ctx, SMEKey key,
			SMEReplicationContext replicationCtx,
			SMEReplicationRelationship relation) {
		// The import side of replication, taking a key produced by exportReplicatedKey along with
		// the same context and relationship.
		return replicationMgrBean.importReplicatedKey(ctx, key, replicationCtx,
				relation);
	}

	@Override
	public void removeReplicationContext(SMEReplicationContext context) {
		// Releases a context obtained from getReplicationContext.
		replicationMgrBean.removeReplicationContext(context);
	}

	// Return true if the cluster is connected, queried via JMX through the
	// CKMCMgrMMBean.
	@Override
	public boolean isClusterConnected(String clusterName) {
		CKMCMgrMMBean ckmc = null;
		CKMCWorkerInterface ckmcwi = null;
		ObjectName obj = null;

		try {
			// The ObjectName under which the CKMC manager MBean is looked up on the JVM's platform
			// MBean server.
			obj = new ObjectName("sme:service=CKMCManager");

			MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			// newProxyInstance does not check that the MBean is registered, so a missing one shows
			// up as an exception on the first call and is caught below.
			ckmc = MBeanServerInvocationHandler
					.newProxyInstance(server, obj, CKMCMgrMMBean.class, false);

			if (ckmc == null) {
				return false;
			}

			// Each call makes a new proxy; nothing is cached between calls.
			return ckmc.isClusterConnected(clusterName);
		} catch (Exception e) {
			// Any JMX or lookup failure is logged as a warning and reported as not connected, so a
			// failure reads the same as a disconnected cluster.
			_Logger.warn("Failed to communicate with master switch for cluster"
					+ clusterName);
			return false;
		}
	}

	@Override
	public ArrayList<KeyInfo> getActiveDiskKeysWrappedByGUID(
			SMEContext ctx, String entityIndexWC, String wrapGuid) {
		// Returns only the active disk keys wrapped by wrapGuid, while getDiskKeysWrappedByGUID
		// below returns the full set the disk manager finds.
		return diskGroupMgrCKMCBean.getActiveDiskKeysWrappedByGUID(ctx,
				entityIndexWC, wrapGuid);
	}


	@Override
	public ArrayList<KeyInfo> getDiskKeysWrappedByGUID(
			SMEContext ctx, String entityIndexWC, String wrapGuid) {
		return diskGroupMgrCKMCBean.getDiskKeysWrappedByGUID(ctx,
				entityIndexWC, wrapGuid);
	}

	@Override
	public KeyInfo cloneDiskKey(SMEContext ctx, KeyInfo importKey,
			String wrapGUID) {
		// Clones an imported disk key under the wrapping key identified by wrapGUID.
		return diskGroupMgrCKMCBean.cloneDiskKey(ctx, importKey, wrapGUID);
	}

	@Override
	public MasterkeyRekeyInfo cloneArchivedDiskKeys(SMEContext ctx,
			MasterkeyRekeyInfo stateMgr) {
		// The stateMgr object is passed in and a MasterkeyRekeyInfo is returned, so rekey progress
		// travels with each call.
		return diskGroupMgrCKMCBean.cloneArchivedDiskKeys(ctx, stateMgr);
	}

	@Override
	public OperationStatus deleteDisk(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName) {
		// A facade deleteDisk is served by the disk manager's purgeDisk, not by a method of the
		// same name.
		return diskGroupMgrCKMCBean.purgeDisk(ctx, clusterName, diskGroupName,
				diskName);
	}

	@Override
	public OperationStatus deleteDiskGroup(SMEContext ctx, String clusterName,
			String diskGroupName) {
		// Removes a single disk group; deleteCluster uses deleteDiskGroupsByCluster instead.
		return diskGroupMgrCKMCBean.deleteDiskGroup(ctx, clusterName,
				diskGroupName);
	}


	/**
	 * Overrides the transaction timeout for this disk export to 7200 seconds; the tape exports
	 * above have no such annotation.
	 */
	@Override
	@TransactionTimeout(7200L)
	public byte[] doExport(SMEContext ctx, String clusterId,
			ArrayList<DiskInfo> diskList, String password) throws SMEException {
		return diskGroupMgrCKMCBean.doExport(ctx, clusterId, diskList, password);
	}

	@Override
	@TransactionTimeout(7200L)
	public byte[] doExport(SMEContext ctx, String clusterId,
			ArrayList<DiskInfo> diskList, String password, SMEKey masterKey)
			throws SMEException {
		// Same timeout; the explicit master key is passed along with the password.
		return diskGroupMgrCKMCBean.doExport(ctx, clusterId, diskList,
				password, masterKey);
	}

	@Override
	@TransactionTimeout(7200L)
	public byte[] doExportFilter(SMEContext ctx, String clusterId,
			ArrayList<DiskInfo> diskList, String password, FilterInfo filter)
			throws SMEException {
		// Filtered disk export, under the same longer transaction timeout.
		return diskGroupMgrCKMCBean.doExportFilter(ctx, clusterId, diskList,
				password, filter);
	}

	@Override
	@TransactionTimeout(7200L)
	public byte[] doExportFilter(SMEContext ctx, String clusterId,
			ArrayList<DiskInfo> diskList, String password, SMEKey masterKey,
			FilterInfo filter) throws SMEException {
		return diskGroupMgrCKMCBean.doExportFilter(ctx, clusterId, diskList,
				password, masterKey, filter);
	}

	@Override
	public OperationStatus doImport(SMEContext ctx,
			DiskGroupImport importObject, String password,
			ArrayList<DiskInfo> diskList) {
		// Disk import takes the import object, the password and the target disks, and returns a
		// status rather than throwing.
		return diskGroupMgrCKMCBean.doImport(ctx, importObject, password,
				diskList);
	}

	@Override
	public String getCurrentMasterKeyGuid(DiskInfo disk) {
		// Disk overload of getCurrentMasterKeyGuid, served by the disk group manager.
		return diskGroupMgrCKMCBean.getCurrentMasterKeyGuid(disk);
	}

	@Override
	public ArrayList<DiskGroupInfo> getDiskGroupInfoList(String clusterName,
			ArrayList<DiskGroupInfo> ignoreDiskGroups) {
		return diskGroupMgrCKMCBean.getDiskGroupInfoList(clusterName,
				ignoreDiskGroups);
	}

	@Override
	public ArrayList<DiskGroupTreeNode> getDiskGroupTreeNodes(SMEContext ctx,
			ArrayList<DiskGroupTreeNode> ignoreDiskGroups) {
		return diskGroupMgrCKMCBean.getDiskGroupTreeNodes(ctx,
				ignoreDiskGroups);
	}

	@Override
	public DiskGroupInfo getDiskGroup(SMEContext ctx, String clusterName,
			String diskGroupName) {
		// Looks up a disk group by cluster and group name.
		return diskGroupMgrCKMCBean.getDiskGroup(ctx, clusterName,
				diskGroupName);
	}

	@Override
	public DiskInfo getDisk(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName) {
		// Looks up a disk by its group and disk name; the overload below finds it by vendor,
		// product and device instead.
		return diskGroupMgrCKMCBean.getDisk(ctx, clusterName, diskGroupName,
				diskName);
	}

	@Override
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String vendor,
			String product, String device) {
		// Both getDisk overloads take five parameters, and Java tells them apart only by the
		// position of SMEContext and the number of String arguments.
		return diskGroupMgrCKMCBean.getDisk(ctx, clusterName, vendor, product,
				device);
	}

	@Override
	public ArrayList<DiskInfo> getDiskInfoList(String clusterName,
			String DiskGroupName, ArrayList<DiskInfo> ignoreDisks) {
		return diskGroupMgrCKMCBean.getDiskInfoList(clusterName, DiskGroupName,
				ignoreDisks);
	}

	@Override
	public KeyInfo getActiveDiskKey(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName) {
		// Returns the single active key for a disk, while getDiskKeyList below returns every key
		// the manager holds for it.
		return diskGroupMgrCKMCBean.getActiveDiskKey(ctx, clusterName,
				diskGroupName, diskName);
	}

	@Override
	public KeyInfo replicateDiskKey(SMEContext ctx, KeyInfo sourceKey,
			DiskInfo diskInfo) {
		// Copies sourceKey onto the given disk through the disk group manager.
		return diskGroupMgrCKMCBean.replicateDiskKey(ctx, sourceKey, diskInfo);
	}

	@Override
	public ArrayList<KeyInfo> getDiskKeyList(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName) {
		return diskGroupMgrCKMCBean.getDiskKeyList(ctx, clusterName,
				diskGroupName, diskName);
	}

	@Override
	public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext ctx,
			String clusterName, String diskGroupName) {
		// Returns the keys for every disk in a group at once, not for a single disk.
		return diskGroupMgrCKMCBean.getDiskGroupDiskKeyList(ctx, clusterName,
				diskGroupName);
	}

	@Override
	public ArrayList<DiskTreeNode> getDiskTreeNodes(DiskGroupTreeNode diskGroup,
			ArrayList<DiskTreeNode> ignoreDisks) {
		return diskGroupMgrCKMCBean.getDiskTreeNodes(diskGroup, ignoreDisks);
	}

	@Override
	public ArrayList<String> getMasterKeyGuids(DiskInfo disk) {
		return diskGroupMgrCKMCBean.getMasterKeyGuids(disk);
	}

	@Override
	public OperationStatus archiveDiskKey(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName, String guid) {
		// Archive and purge of one disk key, picked by GUID within cluster, group and disk.
		return diskGroupMgrCKMCBean.archiveDiskKey(ctx, clusterName,
				diskGroupName, diskName, guid);
	}

	@Override
	public OperationStatus purgeDiskKey(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName, String guid) {
		return diskGroupMgrCKMCBean.purgeDiskKey(ctx, clusterName,
				diskGroupName, diskName, guid);
	}

	@Override
	public OperationStatus createReplicationRelationship(SMEContext ctx,
			DiskInfo source, DiskInfo destination) {
		// Disk replication relationships are overloads of the tape ones, chosen by DiskInfo
		// argument type.
		return diskGroupMgrCKMCBean.createReplicationRelationship(ctx, source,
				destination);
	}

	@Override
	public OperationStatus deleteReplicationRelationship(SMEContext ctx,
			DiskInfo source, DiskInfo destination) {
		return diskGroupMgrCKMCBean.deleteReplicationRelationship(ctx, source,
				destination);
	}
	
	public OperationStatus deleteSrcReplicationRelationshipDisk(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName) {
		return diskGroupMgrCKMCBean.deleteSrcReplicationRelationship(ctx,
				clusterName, diskGroupName, diskName);
	}

	/**
	 * The destination side of the same pair, forwarded to the disk manager's
	 * deleteDestReplicationRelationship.
	 */
	public OperationStatus deleteDestReplicationRelationshipDisk(SMEContext ctx, String clusterName,
			String diskGroupName, String diskName) {
		return diskGroupMgrCKMCBean.deleteDestReplicationRelationship(ctx, clusterName,
				diskGroupName, diskName);
	}
	
	@Override
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(
			DiskInfo source) {
		return diskGroupMgrCKMCBean.getReplicationRelationships(source);
	}

	@Override
	public boolean isValidDiskKey(SMEContext ctx, String clusterName,
			String guid) {
		// Checks a key GUID within the given cluster through the disk group manager.
		return diskGroupMgrCKMCBean.isValidDiskKey(ctx, clusterName, guid);
	}

	@Override
	public OperationStatus create(RKCRelationshipInfo relationship) {
		// RKC relationship operations go straight to the relationship manager with the
		// relationship object unchanged.
		return rkcMgrBean.create(relationship);
	}

	@Override
	public OperationStatus delete(RKCRelationshipInfo relationship) {
		return rkcMgrBean.delete(relationship);
	}

	@Override
	public OperationStatus modify(RKCRelationshipInfo relationship) {
		return rkcMgrBean.modify(relationship);
	}

	@Override
	public OperationStatus switchover(RKCRelationshipInfo relationship) {
		// Switchover is forwarded like the other RKC operations; its effect is set by the
		// relationship manager.
		return rkcMgrBean.switchover(relationship);
	}

	@Override
	public RKCRelationshipInfo getRKCRelationship(
			RKCRelationshipInfo relationship) {
		// The argument acts as a lookup key, and the stored relationship comes back from the
		// manager.
		return rkcMgrBean.getRKCRelationship(relationship);
	}

	@Override
	public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(
			ArrayList<RKCFilterInfo> filterList) {
		// The list of filters is passed through unchanged, and the manager decides how they select
		// relationships.
		return rkcMgrBean.getRKCRelationshipList(filterList);
	}

	@Override
	public RKCRelationshipMapInfo getRKCRelationshipMap(String cluster, String vendor, String product, String wwn) {
		// Looks up the relationship map for one device, named by cluster, vendor, product and WWN.
		return rkcMgrBean.getRKCRelationshipMap(cluster, vendor, product, wwn);
	}
}
