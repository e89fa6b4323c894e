/*
 * Manages tape groups, their volume groups and the encryption keys filed under them for a cluster.
 * Group records are JPA entities found by composite keys, while key records are reached through
 * keyBean using colon-joined entity indexes such as cluster:tapeGroup:volumeGroup, with a fourth
 * barcode part for tape volume keys. Online export, import and rekey cloning send batched XML
 * requests to the switch returned by getSMEClusterMaster and then store or stream what it sends
 * back. The overloads that take a master key instead unwrap and rewrap keys locally through
 * offlineKeyMgrBean. Many state-changing operations report to accountingBean, whose own failures
 * are only logged, and the setter-injected beans must be in place before any method runs.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.TapeGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.entity.TapeGroup;
import com.cisco.dcbu.sme.ckmc.entity.TapeVolumeGroup;
import com.cisco.dcbu.sme.ckmc.entity.pk.TapeGroupPK;
import com.cisco.dcbu.sme.ckmc.entity.pk.TapeVolumeGroupPK;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeInfo;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.common.mapper.KeyStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.KeyTypeSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.exception.SMEMessageException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.message.ExportImportMessage;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;
import com.cisco.dcbu.sme.tree.TapeVolumeGroupTreeNode;
import com.cisco.dcbu.sme.xml.SMEImportKeyEntry;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * The Class TapeGroupMgrCKMCBean.
 */
@Stateless
public class TapeGroupMgrCKMCBean extends MgrHelper implements Serializable, TapeGroupMgrCKMC {

	/**
	 * JPA entity manager for the "sme" unit. It serves the find, persist and remove calls on
	 * TapeGroup and TapeVolumeGroup and runs the named queries that list groups or bulk-delete
	 * them.
	 */
	@PersistenceContext(unitName = "sme")
	private EntityManager manager;

	/**
	 * Replication bean that the relationship methods below delegate to. It is null until
	 * setReplicationBean has been called by the container.
	 */
	private ReplicationConfigMgr replicationBean;

	/**
	 * Set the ModelMgrBean.
	 *
	 * @param modelBean
	 *            the new model bean
	 */

	@EJB
	public void setModelBean(ModelMgr modelBean) {
		// The assigned field is not declared in this class, so it belongs to the MgrHelper
		// superclass.
		this.modelBean = modelBean;
	}

	/**
	 * Set the ClusterMgrBean.
	 * 
	 * @param clusterBean
	 *            the new cluster bean
	 */
	@EJB
	public void setClusterBean(ClusterMgrCKMC clusterBean) {
		// Like modelBean, this field is declared in MgrHelper and is not read directly anywhere in
		// this class.
		this.clusterBean = clusterBean;
	}

	/**
	 * Set the ReplicationMgrBean.
	 * 
	 * @param replicationBean
	 *            the new replication config mgr bean
	 */
	@EJB
	public void setReplicationBean(ReplicationConfigMgr replicationBean) {
		this.replicationBean = replicationBean;
	}

	/** The Logger. */
	static Logger _Logger = Logger.getLogger("KMC");

	/** The Key Mgr Bean Facade. */
	private KeyMgrFacade keyBean;

	/** The Offline Key Mgr Bean. */
	private OfflineKeyMgrCKMC offlineKeyMgrBean;

	/** The accounting logger. */
	private Accounting accountingBean;

	/**
	 * Set the AccountingBean.
	 * 
	 * @param aBean
	 *            the new accounting bean
	 */
	@EJB
	public void setAccountingBean(Accounting aBean) {
		// Receives every audit record written here. Each call site wraps accountingBean.log in its
		// own try/catch so that a logging failure never changes the returned status.
		accountingBean = aBean;
	}

	/**
	 * Set the KeyMgrFacade.
	 * 
	 * @param keyBean
	 *            - the KeyMgrFacade reference.
	 */
	@EJB
	public void setKeyMgrFacadeBean(KeyMgrFacade keyBean) {
		// Key lookups, version queries, additions, archives and deletions in this class all go
		// through keyBean, so this setter must run before any key-related method.
		this.keyBean = keyBean;
	}

	/**
	 * Set the OfflineKeyMgrCKMC.
	 * 
	 * @param offlineKeyMgrBean
	 *            - the OfflineKeyMgrCKMC reference.
	 */
	@EJB
	public void setOfflineKeyMgrCKMCBean(OfflineKeyMgrCKMC offlineKeyMgrBean) {
		// The master-key export overloads use this bean to unwrap stored keys and to rewrap them
		// under the caller's password.
		this.offlineKeyMgrBean = offlineKeyMgrBean;
	}

	/**
	 * Creates a tape group with the given status only when no row exists for the (clusterName,
	 * tapeGroupName) pair. An existing group is reported as Success and its stored status is left
	 * as it was, unlike addTapeVolumeGroup, which overwrites the status. Persist exceptions are
	 * caught and turned into a Failure status whose text includes the exception message.
	 */
	@Override
	public OperationStatus addTapeGroup(String clusterName, String tapeGroupName, TapeGroupStatusEnum status) {
		OperationStatus ret = new OperationStatus();

		TapeGroupPK pk = new TapeGroupPK(clusterName, tapeGroupName);
		TapeGroup tapeGroup = manager.find(TapeGroup.class, pk);
		if (tapeGroup == null) {
			// The new entity gets a key object from the no-argument constructor, and its cluster
			// and group names are set through the entity's own setters rather than through that
			// key object.
			pk = new TapeGroupPK();
			tapeGroup = new TapeGroup();
			tapeGroup.setPk(pk);
			tapeGroup.setClusterName(clusterName);
			tapeGroup.setTapeGroupName(tapeGroupName);
			tapeGroup.setStatus(status);
			try {
				manager.persist(tapeGroup);
				String logMsg = "Successfully added Tape Group " + tapeGroupName + " to Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to add Tape Group " + tapeGroupName + " to Cluster " + clusterName
						+ ". Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
		} else {
			// A duplicate is not an error, so callers can invoke this repeatedly for the same
			// pair; only a debug line is logged.
			String logMsg = "Tape Group " + tapeGroupName + " already exists for Cluster " + clusterName;
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.debug(logMsg);
		}
		return ret;
	}

	/**
	 * Behaves as an upsert. A missing volume group is created with the given status, while an
	 * existing one only has its status replaced. Both paths then go through persist, and neither
	 * path logs the resulting message; it is only returned in the status.
	 */
	@Override
	public OperationStatus addTapeVolumeGroup(String clusterName, String tapeGroupName, String volumeGroupName,
			TapeVolumeGroupStatusEnum status) {
		OperationStatus ret = new OperationStatus();
		TapeVolumeGroupPK pk = new TapeVolumeGroupPK(clusterName, tapeGroupName, volumeGroupName);
		TapeVolumeGroup tapeVolumeGroup = manager.find(TapeVolumeGroup.class, pk);
		if (tapeVolumeGroup == null) {
			pk = new TapeVolumeGroupPK();
			tapeVolumeGroup = new TapeVolumeGroup();
			tapeVolumeGroup.setPk(pk);
			tapeVolumeGroup.setClusterName(clusterName);
			tapeVolumeGroup.setTapeGroupName(tapeGroupName);
			tapeVolumeGroup.setVolumeGroupName(volumeGroupName);
			tapeVolumeGroup.setStatus(status);
		} else {
			// The found entity is managed by the persistence context, so this status change is
			// written on flush even though persist below adds nothing new for it.
			tapeVolumeGroup.setStatus(status);
		}
		try {
			// Under JPA, persist on an already-managed entity is ignored, so this single call
			// covers both the new and the updated case.
			manager.persist(tapeVolumeGroup);
			String logMsg = "Successully added Tape Volume Group " + volumeGroupName;
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = "Failed to added Tape Volume Group " + volumeGroupName + " to Tape Group " + tapeGroupName
					+ " in cluster " + clusterName + " Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Marks an existing volume group Archived and nothing more. Its keys and its tape group are
	 * not touched. A missing group yields Failure instead of being created.
	 */
	@Override
	public OperationStatus archiveTapeVolumeGroup(String clusterName, String tapeGroupName, String volumeGroupName) {
		OperationStatus ret = new OperationStatus();
		TapeVolumeGroupPK pk = new TapeVolumeGroupPK(clusterName, tapeGroupName, volumeGroupName);
		TapeVolumeGroup tapeVolumeGroup = manager.find(TapeVolumeGroup.class, pk);
		if (tapeVolumeGroup != null) {
			tapeVolumeGroup.setStatus(TapeVolumeGroupStatusEnum.Archived);
			try {
				manager.persist(tapeVolumeGroup);
				String logMsg = "Successully deactivated Tape Volume Group " + volumeGroupName;
				ret.set(OperationStatusEnum.Success, logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to deactivate Tape Volume Group " + volumeGroupName + " in Tape Group "
						+ tapeGroupName + " in cluster " + clusterName + " Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
			}
		} else {
			String logMsg = "Volume Group " + volumeGroupName + " does not exist in Cluster " + clusterName
					+ " Tape Group " + tapeGroupName;
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Runs the named query getTapeGroups for one cluster and drops every group that equals an
	 * entry of ignoreTapeGroups under TapeGroupInfo.equals. The ignore list is walked once per
	 * group, so the cost is groups times ignored entries. A null ignore list would throw
	 * NullPointerException in the for-each loop, so callers pass an empty list when nothing is to
	 * be skipped.
	 */
	@Override
	public ArrayList<TapeGroupInfo> getTapeGroupInfoList(String clusterName, ArrayList<TapeGroupInfo> ignoreTapeGroups) {
		boolean found = false;
		ArrayList<TapeGroupInfo> tapeGroupInfoList = new ArrayList<TapeGroupInfo>();
		Query q1 = manager.createNamedQuery("getTapeGroups");
		q1.setParameter("clusterName", clusterName);
		List tapeGroups = q1.getResultList();
		Iterator it = tapeGroups.iterator();
		while (it.hasNext()) {
			// The flag is reset for every group so that a match on an earlier group does not
			// suppress later ones.
			found = false;
			TapeGroup tapeGroup = (TapeGroup) it.next();
			TapeGroupInfo tg = new TapeGroupInfo();
			tg.setClusterName(tapeGroup.getClusterName());
			tg.setTapeGroupName(tapeGroup.getTapeGroupName());
			for (TapeGroupInfo itg : ignoreTapeGroups) {
				if (itg.equals(tg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				// Every returned item is labelled Archived. The stored TapeGroup status is never
				// read here, so callers cannot use this list to tell active groups from archived
				// ones.
				tg.setStatus(TapeGroupStatusEnum.Archived);
				tapeGroupInfoList.add(tg);
			}
		}
		return tapeGroupInfoList;
	}

	/**
	 * Builds tree nodes for the context's cluster. It first lists all tape groups with an empty
	 * ignore list and then applies the node-level ignore list through TapeGroupTreeNode.equals.
	 * Each kept group triggers one more query through getVolumeGroupTreeNodes, so a cluster with N
	 * groups costs N + 1 queries.
	 */
	@Override
	public ArrayList<TapeGroupTreeNode> getTapeGroupTreeNodes(SMEContext ctx,
			ArrayList<TapeGroupTreeNode> ignoreTapeGroups) {
		boolean found = false;
		ArrayList<TapeGroupTreeNode> tapeGroupNodes = new ArrayList<TapeGroupTreeNode>();
		ArrayList<TapeGroupInfo> tapeGroups = getTapeGroupInfoList(ctx.getCluster().getClusterName(), new ArrayList<TapeGroupInfo>());

		Iterator it = tapeGroups.iterator();
		while (it.hasNext()) {
			found = false;
			TapeGroupInfo tapeGroup = (TapeGroupInfo) it.next();
			TapeGroupTreeNode tg = new TapeGroupTreeNode();
			tg.setClusterName(tapeGroup.getClusterName());
			tg.setTapeGroupName(tapeGroup.getTapeGroupName());
			for (TapeGroupTreeNode itg : ignoreTapeGroups) {
				if (itg.equals(tg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				// The children are built before the node is added, so every returned node already
				// holds its complete volume-group list with nothing filtered out.
				tg.setVolumeGroups(getVolumeGroupTreeNodes(tg, new ArrayList<TapeVolumeGroupTreeNode>()));
				tg.setStatus(TapeGroupStatusEnum.Archived);
				tapeGroupNodes.add(tg);
			}
		}
		return tapeGroupNodes;
	}

	/**
	 * Lists the volume groups of one tape group through getTapeVolumeGroupInfoList and wraps them
	 * as tree nodes. Only the volume group name is copied onto each node, so the ignore comparison
	 * through TapeVolumeGroupTreeNode.equals sees that name and the status, which is not yet set
	 * at that point.
	 */
	@Override
	public ArrayList<TapeVolumeGroupTreeNode> getVolumeGroupTreeNodes(TapeGroupTreeNode tg,
			ArrayList<TapeVolumeGroupTreeNode> ignoreTapeVolumeGroups) {
		boolean found = false;
		ArrayList<TapeVolumeGroupTreeNode> tapeVolumeGroupNodes = new ArrayList<TapeVolumeGroupTreeNode>();
		ArrayList<TapeVolumeGroupInfo> tapeVolumeGroups = getTapeVolumeGroupInfoList(tg.getClusterName(),
				tg.getTapeGroupName(), new ArrayList<TapeVolumeGroupInfo>());
		Iterator it = tapeVolumeGroups.iterator();
		while (it.hasNext()) {
			found = false;
			TapeVolumeGroupInfo tapeVolumeGroup = (TapeVolumeGroupInfo) it.next();
			TapeVolumeGroupTreeNode tvg = new TapeVolumeGroupTreeNode();
			tvg.setVolumeGroupName(tapeVolumeGroup.getVolumeGroupName());
			for (TapeVolumeGroupTreeNode itvg : ignoreTapeVolumeGroups) {
				if (itvg.equals(tvg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				// As with tape groups, each node is labelled Archived whatever the stored status
				// of the volume group is.
				tvg.setStatus(TapeVolumeGroupStatusEnum.Archived);
				tapeVolumeGroupNodes.add(tvg);
			}
		}
		return tapeVolumeGroupNodes;
	}

	@Override
	public int getTapeVolumeVersion(String clusterName, String tapeGroupName, String tapeVolumeGroupName,
			String barCode) {
		// Builds the four-part exact index, for example "c1:tg1:vg1:BC01" for cluster c1, tape
		// group tg1, volume group vg1 and barcode BC01. keyBean then returns the highest stored
		// version for that index among tape volume keys. The import path adds a new key at this
		// value plus one.
		String entityIndex = clusterName + ":" + tapeGroupName + ":" + tapeVolumeGroupName + ":" + barCode;
		return keyBean.getMaxVersionforKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeKey);
	}

	@Override
	public int getTapeVolumeGroupSharedVersion(String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
		// Shared keys belong to a volume group rather than to a tape, so the index has three parts
		// and no trailing colon, for example "c1:tg1:vg1".
		String entityIndex = clusterName + ":" + tapeGroupName + ":" + tapeVolumeGroupName;
		return keyBean.getMaxVersionforKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupSharedKey);

	}

	@Override
	public int getTapeVolumeGroupWrapVersion(String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
		// Uses the same three-part index as the shared-key version, but queries wrap keys. Import
		// and clone use the result plus one as the version of the next stored wrap key.
		String entityIndex = clusterName + ":" + tapeGroupName + ":" + tapeVolumeGroupName;
		return keyBean.getMaxVersionforKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupWrapKey);
	}

	/**
	 * Runs the named query getTapeVolumeGroups with both names bound and filters through
	 * TapeVolumeGroupInfo.equals against ignoreVolumeGroups. The three name fields are set before
	 * the comparison, so the match depends on those names and on whatever equals reads. Every
	 * returned item is labelled Archived, as in the tape-group listing.
	 */
	@Override
	public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(String clusterName, String tapeGroupName,
			ArrayList<TapeVolumeGroupInfo> ignoreVolumeGroups) {
		boolean found = false;
		ArrayList<TapeVolumeGroupInfo> tapeVolumeGroupInfoList = new ArrayList<TapeVolumeGroupInfo>();
		Query q1 = manager.createNamedQuery("getTapeVolumeGroups");
		q1.setParameter("clusterName", clusterName);
		q1.setParameter("tapeGroupName", tapeGroupName);
		List tapeVolumeGroups = q1.getResultList();
		Iterator it = tapeVolumeGroups.iterator();
		while (it.hasNext()) {
			found = false;
			TapeVolumeGroup tapeVolumeGroup = (TapeVolumeGroup) it.next();
			TapeVolumeGroupInfo tvg = new TapeVolumeGroupInfo();
			tvg.setClusterName(tapeVolumeGroup.getClusterName());
			tvg.setTapeGroupName(tapeVolumeGroup.getTapeGroupName());
			tvg.setVolumeGroupName(tapeVolumeGroup.getVolumeGroupName());
			for (TapeVolumeGroupInfo itvg : ignoreVolumeGroups) {
				if (itvg.equals(tvg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				tvg.setStatus(TapeVolumeGroupStatusEnum.Archived);
				tapeVolumeGroupInfoList.add(tvg);
			}
		}
		return tapeVolumeGroupInfoList;
	}

	/**
	 * Lists the tape volumes of one volume group from their keys, not from any entity table. A
	 * wildcard key search returns every tape volume key under the group, each key becomes one
	 * TapeVolumeInfo, and the results are split into active and archived lists, each sorted by
	 * TapeVolumeInfo's natural order.
	 */
	@Override
	public TapeVolumes getTapeVolumeInfoList(SMEContext ctx, String clusterName, String tapeGroupName,
			String volumeGroupName) {
		ArrayList<TapeVolumeInfo> activeTapeVolumes = new ArrayList<TapeVolumeInfo>();
		ArrayList<TapeVolumeInfo> archivedTapeVolumes = new ArrayList<TapeVolumeInfo>();
		// The trailing colon ends the index right before the barcode part, for example
		// "c1:tg1:vg1:". The wildcard search therefore matches barcoded tape volume keys of this
		// group and not a group whose name only starts with "vg1".
		String entityIndex = clusterName + ":" + tapeGroupName + ":" + volumeGroupName + ":";
		ArrayList<SMEKey> keys = keyBean.getKeysbyEntityWC(entityIndex, KeyTypeEnum.TapeVolumeKey);
		String ctxClusterId = ctx.getCluster().getClusterId();
		// Cluster-ID filtering is applied only when the context carries a non-empty cluster ID.
		// With a null or empty ID every key returned by the search is listed.
		boolean test = false;
		if (ctxClusterId != null && ctxClusterId.length() > 0) {
			test = true;
		}

		for (SMEKey key : keys) {
			String keyClusterId = null;
			if (test && key != null && key.isSetData() && key.getData().isSetKey_Entity()
					&& key.getData().getKey_Entity().isSetTape_Volume_Key()
					&& key.getData().getKey_Entity().getTape_Volume_Key().isSetCluster_ID()) {
				keyClusterId = key.getData().getKey_Entity().getTape_Volume_Key().getCluster_ID();
				// A key is dropped only when it carries a cluster ID that differs from the
				// context's. Keys that have no cluster ID set are kept. For example, with context
				// ID A, keys stamped A or unstamped are shown and keys stamped B are skipped.
				if (keyClusterId != null && !keyClusterId.equals(ctxClusterId)) {
					continue;
				}
			}
			TapeVolumeInfo tv = new TapeVolumeInfo();
			SMETapeVolumeIndex index = key.getData().getKey_Entity().getTape_Volume_Key();
			tv.setClusterName(index.getCluster_Name());
			tv.setTapeGroupName(index.getTape_BackupGroup_Name());
			tv.setVolumeGroupName(index.getTape_VolumeGroup_Name());
			tv.setBarCode(index.getBarcode());
			tv.setGuid(key.getIndex().getGUID());
			tv.setCreationDate(key.getData().getCreation_Time());
			// The stored version is a string. Integer.valueOf throws NumberFormatException if it
			// is not a decimal integer, and that exception ends the whole listing.
			tv.setVersion(Integer.valueOf(key.getData().getVersion()));
			// Any status other than Active, once mapped, lands in the archived list. Only that
			// branch copies the deletion time as the archive date.
			if (KeyStatusSMEMapper.mapKeyStatusCode(key.getData().getStatus()) == KeyStatusEnum.Active) {
				tv.setStatus(TapeVolumeGroupStatusEnum.Active);
				activeTapeVolumes.add(tv);
			} else {
				tv.setArchiveDate(key.getData().getDeletion_Time());
				tv.setStatus(TapeVolumeGroupStatusEnum.Archived);
				archivedTapeVolumes.add(tv);
			}
		}
		Collections.sort(activeTapeVolumes);
		Collections.sort(archivedTapeVolumes);
		return new TapeVolumes(activeTapeVolumes, archivedTapeVolumes);
	}

	/**
	 * Purges a tape group from the bottom up. Each of its volume groups is deleted together with
	 * all of its keys, and only then is the tape group row removed. The first volume group that
	 * fails stops the purge and returns that failure, so earlier groups stay deleted while the
	 * tape group and the remaining volume groups are kept. A missing tape group gives Failure.
	 */
	@Override
	public OperationStatus deleteTapeGroup(SMEContext ctx, String clusterName, String tapeGroupName) {
		OperationStatus ret = new OperationStatus();
		TapeGroupPK pk = new TapeGroupPK(clusterName, tapeGroupName);
		TapeGroup tapeGroup = manager.find(TapeGroup.class, pk);
		if (tapeGroup != null) {
			Query q1 = manager.createNamedQuery("getTapeVolumeGroups");
			q1.setParameter("clusterName", clusterName);
			q1.setParameter("tapeGroupName", tapeGroupName);
			List volumeGroups = q1.getResultList();
			Iterator i = volumeGroups.iterator();

			while (i.hasNext()) {
				TapeVolumeGroup tapeVolumeGroup = (TapeVolumeGroup) i.next();
				// Calls the private overload directly with the entity from the query, which avoids
				// a second lookup per volume group.
				ret = deleteTapeVolumeGroup(ctx, tapeVolumeGroup);
				if (ret.getStatus() != OperationStatusEnum.Success) {
					return ret;
				}
			}

			try {
				// This step is reached only if every volume group was removed, so the tape group
				// is never deleted while a child row still exists.
				manager.remove(tapeGroup);
				String logMsg = "Successully purged Tape Group " + tapeGroupName;
				ret.set(OperationStatusEnum.Success, logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to purged Tape Group " + tapeGroupName + " in cluster " + clusterName
						+ " Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
			}
		} else {
			String logMsg = "Tape Group " + tapeGroupName + " does not exist in Cluster " + clusterName;
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Looks up the volume group by its three-part key and hands the managed entity to the private
	 * overload. A missing group yields Failure, and nothing is deleted in that case.
	 */
	@Override
	public OperationStatus deleteTapeVolumeGroup(SMEContext ctx, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName) {
		OperationStatus ret = new OperationStatus();
		TapeVolumeGroupPK pk = new TapeVolumeGroupPK(clusterName, tapeGroupName, tapeVolumeGroupName);
		TapeVolumeGroup tapeVolumeGroup = manager.find(TapeVolumeGroup.class, pk);
		if (tapeVolumeGroup != null) {
			ret = deleteTapeVolumeGroup(ctx, tapeVolumeGroup);
		} else {
			String logMsg = "Volume Group " + tapeVolumeGroupName + " does not exist in Cluster " + clusterName
					+ " Tape Group " + tapeGroupName;
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Deletes in a fixed order: all tape volume keys under the group, then its shared keys, then
	 * its wrap keys, and finally the TapeVolumeGroup row. Each successful key deletion is reported
	 * to accountingBean. A failed shared-key or wrap-key deletion returns at once and leaves the
	 * row in place, so the group record is removed only after both of those key sets are gone.
	 */
	private OperationStatus deleteTapeVolumeGroup(SMEContext ctx, TapeVolumeGroup tapeVolumeGroup) {
		// The trailing colon makes this a wildcard index over the barcoded tape volume keys of the
		// group, for example "c1:tg1:vg1:".
		String entity = new String(tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
				+ tapeVolumeGroup.getVolumeGroupName() + ":");
		// This status is not tested for an early return. ret is reassigned by the shared-key step
		// below, so only the shared-key and wrap-key steps can stop the purge.
		OperationStatus ret = keyBean.deleteKeysbyEntityWC(entity, KeyTypeEnum.TapeVolumeKey);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", tapeVolumeGroup.getClusterName(), null,
						AccountingOperationEnum.DELETE_ALL_TAPE_VOLUME_KEYS, AccountingStatusEnum.SUCCESS,
						"tape group: %s tape volume group: %s ", tapeVolumeGroup.getTapeGroupName(),
						tapeVolumeGroup.getVolumeGroupName());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Delete Tape Volume Keys for cluster: "
						+ tapeVolumeGroup.getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
						+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName());
			}
		}
		// The index is rebuilt without the trailing colon to address the group-level shared and
		// wrap keys exactly, for example "c1:tg1:vg1".
		entity = new String(tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
				+ tapeVolumeGroup.getVolumeGroupName());
		ret = keyBean.deleteKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeGroupSharedKey);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", tapeVolumeGroup.getClusterName(), null,
						AccountingOperationEnum.DELETE_ALL_TAPE_VOLUME_SHARED_KEYS, AccountingStatusEnum.SUCCESS,
						"tape group: %s tape volume group: %s ", tapeVolumeGroup.getTapeGroupName(),
						tapeVolumeGroup.getVolumeGroupName());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Delete Tape Volume Group Shared Keys for cluster: "
						+ tapeVolumeGroup.getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
						+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName());
			}
		}
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		ret = keyBean.deleteKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeGroupWrapKey);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", tapeVolumeGroup.getClusterName(), null,
						AccountingOperationEnum.DELETE_ALL_TAPE_VOLUME_WRAP_KEYS, AccountingStatusEnum.SUCCESS,
						"tape group: %s tape volume group: %s ", tapeVolumeGroup.getTapeGroupName(),
						tapeVolumeGroup.getVolumeGroupName());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Delete Tape Volume Group Wrap Keys for cluster: "
						+ tapeVolumeGroup.getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
						+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName());
			}
		}
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}

		try {
			// The caller passes a managed entity, either from find or from the named query, which
			// lets remove act on it directly.
			manager.remove(tapeVolumeGroup);
			String logMsg = "Successully purged Tape Volume Group " + tapeVolumeGroup.getVolumeGroupName();
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = "Failed to purged Tape Volume Group " + tapeVolumeGroup.getVolumeGroupName()
					+ " in Tape Group " + tapeVolumeGroup.getTapeGroupName() + " in cluster "
					+ tapeVolumeGroup.getClusterName() + " Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}

		return ret;
	}

	/**
	 * Collects the shared keys first and then the wrap keys of one volume group, both found
	 * through the exact three-part index, and maps each to KeyInfo. The cluster filter keeps a key
	 * when the context has no cluster ID, when the key carries no cluster ID, or when the two IDs
	 * are equal.
	 */
	@Override
	public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext ctx, String clusterName, String tapeGroupName,
			String volumeGroupName) {
		ArrayList<KeyInfo> tapeVolumeGroupKeyList = new ArrayList<KeyInfo>();
		String entity = clusterName + ":" + tapeGroupName + ":" + volumeGroupName;
		ArrayList<SMEKey> keys = keyBean.getKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeGroupSharedKey);

		// Same gate as in getTapeVolumeInfoList: a null or empty context cluster ID turns the
		// filter off entirely.
		String ctxClusterId = ctx.getCluster().getClusterId();
		boolean test = false;
		if (ctxClusterId != null && ctxClusterId.length() > 0) {
			test = true;
		}

		for (SMEKey key : keys) {
			// The mapping runs before the filter, so a key that is later dropped has still been
			// converted.
			KeyInfo k = map(key);
			String keyClusterId = null;
			if (test && key != null && key.isSetData() && key.getData().isSetKey_Entity()
					&& key.getData().getKey_Entity().isSetTape_Volume_Group_Shared_Key()
					&& key.getData().getKey_Entity().getTape_Volume_Group_Shared_Key().isSetCluster_ID()) {
				keyClusterId = key.getData().getKey_Entity().getTape_Volume_Group_Shared_Key().getCluster_ID();
				// Only a key with a set and matching cluster ID is added on this branch. A key
				// stamped with another cluster is silently skipped.
				if (keyClusterId != null && keyClusterId.equals(ctxClusterId)) {
					tapeVolumeGroupKeyList.add(k);
				}
			} else {
				tapeVolumeGroupKeyList.add(k);
			}
		}

		// The wrap-key pass reuses the same index and the same test flag. Its results are appended
		// after the shared keys, so the list order is shared keys first, then wrap keys.
		keys = keyBean.getKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeGroupWrapKey);
		for (SMEKey key : keys) {
			KeyInfo k = map(key);
			String keyClusterId = null;
			if (test && key != null && key.isSetData() && key.getData().isSetKey_Entity()
					&& key.getData().getKey_Entity().isSetTape_Volume_Group_Wrap_Key()
					&& key.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key().isSetCluster_ID()) {
				keyClusterId = key.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key().getCluster_ID();
				if (keyClusterId != null && keyClusterId.equals(ctxClusterId)) {
					tapeVolumeGroupKeyList.add(k);
				}
			} else {
				tapeVolumeGroupKeyList.add(k);
			}
		}
		return tapeVolumeGroupKeyList;
	}

	/**
	 * Exports the keys of one volume group through the cluster's master switch. Media keys and
	 * wrap keys are read from keyBean, media keys are sent in batches together with the wrap keys
	 * that protect them and the export password, and each returned key object is appended as an
	 * XML fragment to an in-memory document, which is then returned as bytes. Any transport or
	 * response problem throws SMEMessageException and abandons the partial document.
	 */
	@Override
	public byte[] doExport(SMEContext ctx, String clusterId, TapeVolumeGroupInfo tapeVolumeGroup, String password)
			throws SMEException {

		ArrayList<SMEKey> keysToExport = keyBean.getMediaKeyListbyEntity(tapeVolumeGroup);
		// Wrap keys arrive keyed by GUID, so a media key's wrapped-by GUID can be looked up
		// directly in this map.
		HashMap<String, SMEKey> wrapkeysToExport = keyBean.getWrapKeysbyEntity(tapeVolumeGroup);
		HashMap<String, SMEKey> wrapkeysToExportByCloneGuid = new HashMap<String, SMEKey>();

		// The export is refused only when the group has neither media keys nor wrap keys. A group
		// that has wrap keys but no media keys still passes, and its loop then sends nothing.
		if ((keysToExport.size() == 0)) {
			if ((wrapkeysToExport.size() == 0)) {
				_Logger.warn("Export keys is allowed only if Key Management Center is configured.");
				throw new SMEMessageException("Export keys is allowed only if Key Management Center is configured.");
			}
		}

		// Builds a second index of wrap keys keyed by cloned-by GUID. A media key that is still
		// wrapped under a pre-clone GUID can then find its wrap key when the direct lookup misses.
		Iterator iter = wrapkeysToExport.keySet().iterator();
		while (iter.hasNext()) {
			SMEKey wrapKey = null;
			wrapKey = wrapkeysToExport.get((String) iter.next());
			_Logger.debug("SMEKey GUID: " + wrapKey.getIndex().getGUID() + "Cloned GUID: "
					+ wrapKey.getData().getCloned_By_GUID());
			// Wrap keys whose cloned-by GUID equals this literal are left out of the clone index,
			// so only keys with some other cloned-by GUID are reachable through it.
			if (!(wrapKey.getData().getCloned_By_GUID().equals("0000000000000000-0000000000000000"))) {
				wrapkeysToExportByCloneGuid.put(wrapKey.getData().getCloned_By_GUID(), wrapKey);
			}

		}

		try {
			// The initiated record is written before any switch traffic. A later exception
			// therefore leaves an initiated entry without a matching success entry.
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT, AccountingStatusEnum.INITIATED,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), null);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export initiated for cluster: " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName());
		}
		int count = 0;
		SMEKey translateKey = null;
		SMEKey wrapKey = null;
		ExportImportMessage eiMessage = new ExportImportMessage();
		// The iterator walks the list returned by keyBean, and the batch loop below removes each
		// element as it takes it, so the list is empty when the export finishes.
		iter = keysToExport.iterator();

		String masterSwitchIP = getSMEClusterMaster(ctx, tapeVolumeGroup.getClusterName());
		// The switch address comes from getSMEClusterMaster for the group's cluster, and the
		// caller's own credentials from the context are used for every batch exchange.
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeVolumeGroup.getClusterName(), masterSwitchIP,
				ctx.getUserName(), ctx.getPassword());
		boolean done = false;
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		String temp1 = "<Msg_Header>" + "<Version>1.0</Version>" + "<Export_TimeStamp>" + new Date().toString()
				+ "</Export_TimeStamp>" + "</Msg_Header>";
		// Opens the Cluster, Table_Data, TapeGroup and outer Tape_VolumeGroup containers. The
		// Tape_BackupGroup and inner Tape_VolumeGroup descriptions are closed here. Table_Data,
		// TapeGroup and the outer Tape_VolumeGroup, along with the SME_Export_Import root, stay
		// open until the closing write after the loop, and the key fragments are written between
		// the two.
		String temp2 = new StringBuilder().append("<Cluster>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("</Cluster>")
				.append("<Table_Data>")
				.append("<TapeGroup><Tape_BackupGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("</Tape_BackupGroup>")
				.append("<Tape_VolumeGroup><Tape_VolumeGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("<Tape_VolumeGroup_Name>")
				.append(tapeVolumeGroup.getVolumeGroupName())
				.append("</Tape_VolumeGroup_Name>")
				.append("</Tape_VolumeGroup>").toString();
		try {
			msg.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>"
					+ "<SME_Export_Import>").getBytes());
			msg.write(temp1.getBytes());
			msg.write(temp2.getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}

		ArrayList<SMEKey> keyArray = new ArrayList<SMEKey>();
		ArrayList<SMEKey> wrapKeyArray = new ArrayList<SMEKey>();

		// Each pass fills one batch. A pass that collects no media keys sets done and ends the
		// loop, so the last pass always sends nothing.
		do {
			keyArray.clear();
			wrapKeyArray.clear();

			while (iter.hasNext()) {
				translateKey = (SMEKey) iter.next();
				// Removing the key as soon as it is read lets the next pass continue exactly where
				// a full batch stopped, without any index bookkeeping.
				iter.remove();

				// Keys that checkKeyClusterId rejects for the requested clusterId are skipped and
				// are neither sent nor counted.
				if (!keyBean.checkKeyClusterId(translateKey, clusterId)) {
					continue;
				}
				// The wrap key is resolved through the GUID found in the media key's symmetric key
				// data, first in the GUID map and then in the clone index. A media key with no
				// wrap key found is still sent, without a wrap key added for it.
				wrapKey = (wrapkeysToExport.get(translateKey.getData().getKey_Data().getEncrypted_Data()
						.getSymmetric_Key_Data().getWrapped_By_GUID()));

				if (wrapKey == null) {
					wrapKey = (wrapkeysToExportByCloneGuid.get(translateKey.getData().getKey_Data().getEncrypted_Data()
							.getSymmetric_Key_Data().getWrapped_By_GUID()));
				}

				if (wrapKey != null) {
					// Several media keys usually share one wrap key, so the batch is scanned by
					// GUID and each wrap key is added to it at most once. The scan is linear in
					// the batch's wrap-key count.
					Iterator wrapKeyIter = wrapKeyArray.iterator();
					boolean wrapKeyIncluded = false;
					while (wrapKeyIter.hasNext()) {
						if (((SMEKey) (wrapKeyIter.next())).getIndex().getGUID().equals(wrapKey.getIndex().getGUID())) {
							wrapKeyIncluded = true;
						}
					}
					if (!wrapKeyIncluded) {
						wrapKeyArray.add(wrapKey);
					}
				}

				keyArray.add(translateKey);
				// A batch closes when either limit is reached. With a key limit of N, for example,
				// the Nth media key ends the pass even if fewer wrap keys were gathered, and the
				// wrap-key limit can end the pass earlier when many distinct wrap keys appear.
				if ((wrapKeyArray.size() == Limits.NUM_EXPORT_REQ_WRAP_KEY_OBJECTS)
						|| (keyArray.size() == Limits.NUM_EXPORT_REQ_KEY_OBJECTS)) {
					break;
				}
			}

			if (keyArray.size() > 0) {
				// The request carries the batch's media keys, their wrap keys and the export
				// password. The switch returns the translated key objects that are written into
				// the document below.
				String msgOut = eiMessage.prepareSMEExportReq(tapeVolumeGroup.getClusterName(), keyArray, wrapKeyArray,
						password);

				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch " + se.getMessage());
					throw new SMEMessageException("Failed to Export keys. Failed to send message to switch "
							+ se.getMessage());
				}

				// A null reply is treated like a transport exception, and the export is aborted
				// with no partial bytes returned.
				if (msgIn == null) {
					_Logger.warn("Failed to send message to switch ");
					throw new SMEMessageException("Failed to Export keys. Failed to send message to switch ");
				}

				SMEMessage smeMessage = eiMessage.parseSMEExportResp(new ByteArrayInputStream(msgIn.getBytes()));
				// A parsed message that is not flagged as a response is rejected before its
				// contents are read.
				if (!smeMessage.getMsg_Header().isIS_Resp()) {
					_Logger.warn("Failed to Export keys. Invalid response received from switch.");
					throw new SMEMessageException("Failed to Export keys. Invalid response received from switch.");
				}
				try {
					// When analyzeResponse returns false, the batch adds no fragments and no
					// count, yet the loop goes on with the next batch.
					if (eiMessage.analyzeResponse(smeMessage)) {
						List exportKeyObjectList = smeMessage.getTable_Data().getKey_Export_Object_Resp()
								.getKey_Export_Object().getData().getKey_Objects();
						Iterator ekeyObjit = exportKeyObjectList.iterator();
						while (ekeyObjit.hasNext()) {
							SMEKey xkey = (SMEKey) ekeyObjit.next();
							_Logger.info("Translated key guid: " + xkey.getIndex().getGUID());
							// The returned key type decides which fragment builder writes the
							// object. Objects of any other type are written nowhere but are still
							// counted below.
							if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) {
								msg = eiMessage.prepareSmeSharedKeyObjectFragment(msg, xkey);
							} else if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY) {
								msg = eiMessage.prepareSmeWrapKeyObjectFragment(msg, xkey);
							} else if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY) {
								msg = eiMessage.prepareSmeTapeVolumeKeyObjectFragment(msg, xkey);
							}
							// count totals the returned objects across all batches, wrap keys
							// included. It therefore reports translated objects, not media keys
							// sent.
							count++;
						}
					}
				} catch (SMEException se) {
					_Logger.warn("Failed to Export keys. Exception: " + se.getMessage());
					throw new SMEMessageException("Failed to Export keys. Exception: " + se.getMessage());
				}
			} else {
				done = true;
			}
			_Logger.info("Translated " + count + " keys ");
		} while (!done);
		_Logger.info("Exported " + count + " keys for cluster " + tapeVolumeGroup.getClusterName() + " tape group "
				+ tapeVolumeGroup.getTapeGroupName() + " tape volume group " + tapeVolumeGroup.getVolumeGroupName());

		try {
			// The success record carries the final count and is written before the document is
			// closed. An IOException on the closing write would therefore follow a logged success.
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT, AccountingStatusEnum.SUCCESS,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), count);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export completed for cluster: " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName() + ". Exported " + count + "keys.");
		}
		try {
			// These closing tags match the containers left open by the header and temp2, in
			// reverse order of opening.
			msg.write(("</Tape_VolumeGroup>" + "</TapeGroup>" + "</Table_Data>" + "</SME_Export_Import>").getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		return msg.toByteArray();
	}

	/**
	 * Works like the online doExport except that the media keys come from a filtered query on the
	 * volume group. The wrap keys are still all of the group's wrap keys, so the document can
	 * contain wrap keys that no selected media key uses.
	 */
	@Override
	public byte[] doExportFilter(SMEContext ctx, String clusterId, TapeVolumeGroupInfo tapeVolumeGroup,
			String password, FilterInfo filter) throws SMEException {

		// The filter narrows only the media keys. An empty filtered result with an empty wrap-key
		// map is rejected just as in doExport.
		ArrayList<SMEKey> keysToExport = keyBean.getMediaKeyListbyEntityFilter(tapeVolumeGroup, filter);
		HashMap<String, SMEKey> wrapkeysToExport = keyBean.getWrapKeysbyEntity(tapeVolumeGroup);
		HashMap<String, SMEKey> wrapkeysToExportByCloneGuid = new HashMap<String, SMEKey>();

		if ((keysToExport.size() == 0)) {
			if ((wrapkeysToExport.size() == 0)) {
				_Logger.warn("Export keys is allowed only if Key Management Center is configured.");
				throw new SMEMessageException("Export keys is allowed only if Key Management Center is configured.");
			}
		}

		// Builds the same cloned-by GUID index as doExport so that media keys wrapped under a
		// pre-clone GUID can still find their wrap key.
		Iterator iter = wrapkeysToExport.keySet().iterator();
		while (iter.hasNext()) {
			SMEKey wrapKey = wrapkeysToExport.get((String) iter.next());
			_Logger.debug("SMEKey GUID: " + wrapKey.getIndex().getGUID() + "Cloned GUID: "
					+ wrapKey.getData().getCloned_By_GUID());
			// As in doExport, wrap keys whose cloned-by GUID equals this literal are kept out of
			// the clone index.
			if (!(wrapKey.getData().getCloned_By_GUID().equals("0000000000000000-0000000000000000"))) {
				wrapkeysToExportByCloneGuid.put(wrapKey.getData().getCloned_By_GUID(), wrapKey);
			}

		}

		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT, AccountingStatusEnum.INITIATED,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), null);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export initiated for cluster: " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName());
		}
		int count = 0;
		SMEKey translateKey = null;
		SMEKey wrapKey = null;
		ExportImportMessage eiMessage = new ExportImportMessage();
		iter = keysToExport.iterator();

		String masterSwitchIP = getSMEClusterMaster(ctx, tapeVolumeGroup.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeVolumeGroup.getClusterName(), masterSwitchIP,
				ctx.getUserName(), ctx.getPassword());
		boolean done = false;
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		String temp1 = "<Msg_Header>" + "<Version>1.0</Version>" + "<Export_TimeStamp>" + new Date().toString()
				+ "</Export_TimeStamp>" + "</Msg_Header>";
		// Writes the same open container structure as doExport. The closing write after the batch
		// loop must match it tag for tag.
		String temp2 = new StringBuilder().append("<Cluster>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("</Cluster>")
				.append("<Table_Data>")
				.append("<TapeGroup><Tape_BackupGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("</Tape_BackupGroup>")
				.append("<Tape_VolumeGroup><Tape_VolumeGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("<Tape_VolumeGroup_Name>")
				.append(tapeVolumeGroup.getVolumeGroupName())
				.append("</Tape_VolumeGroup_Name>")
				.append("</Tape_VolumeGroup>").toString();
		try {
			msg.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>"
					+ "<SME_Export_Import>").getBytes());
			msg.write(temp1.getBytes());
			msg.write(temp2.getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}

		ArrayList<SMEKey> keyArray = new ArrayList<SMEKey>();
		ArrayList<SMEKey> wrapKeyArray = new ArrayList<SMEKey>();

		// The batching, deduplication and limit rules here match doExport exactly, and the loop
		// again ends on the first pass that collects no media key.
		do {
			keyArray.clear();
			wrapKeyArray.clear();

			while (iter.hasNext()) {
				translateKey = (SMEKey) iter.next();
				// Removing each key from the filtered list as it is read is what lets a new pass
				// resume after a full batch.
				iter.remove();
				if (!keyBean.checkKeyClusterId(translateKey, clusterId)) {
					continue;
				}
				// Same two-step wrap-key resolution as doExport: the direct GUID map first, then
				// the clone index.
				wrapKey = (wrapkeysToExport.get(translateKey.getData().getKey_Data().getEncrypted_Data()
						.getSymmetric_Key_Data().getWrapped_By_GUID()));
				if (wrapKey == null) {
					wrapKey = (wrapkeysToExportByCloneGuid.get(translateKey.getData().getKey_Data().getEncrypted_Data()
							.getSymmetric_Key_Data().getWrapped_By_GUID()));
				}
				if (wrapKey != null) {
					Iterator wrapKeyIter = wrapKeyArray.iterator();
					boolean wrapKeyIncluded = false;
					while (wrapKeyIter.hasNext()) {
						if (((SMEKey) (wrapKeyIter.next())).getIndex().getGUID().equals(wrapKey.getIndex().getGUID())) {
							wrapKeyIncluded = true;
						}
					}
					if (!wrapKeyIncluded) {
						wrapKeyArray.add(wrapKey);
					}
				}

				keyArray.add(translateKey);
				// Either limit closes the batch, exactly as in the unfiltered export.
				if ((wrapKeyArray.size() == Limits.NUM_EXPORT_REQ_WRAP_KEY_OBJECTS)
						|| (keyArray.size() == Limits.NUM_EXPORT_REQ_KEY_OBJECTS)) {
					break;
				}
			}

			if (keyArray.size() > 0) {
				String msgOut = eiMessage.prepareSMEExportReq(tapeVolumeGroup.getClusterName(), keyArray, wrapKeyArray,
						password);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch " + se.getMessage());
					throw new SMEMessageException("Failed to Export keys. Failed to send message to switch "
							+ se.getMessage());
				}

				if (msgIn == null) {
					_Logger.warn("Failed to send message to switch ");
					throw new SMEMessageException("Failed to Export keys. Failed to send message to switch ");
				}
				SMEMessage smeMessage = eiMessage.parseSMEExportResp(new ByteArrayInputStream(msgIn.getBytes()));
				if (!smeMessage.getMsg_Header().isIS_Resp()) {
					_Logger.warn("Failed to Export keys. Invalid response received from switch.");
					throw new SMEMessageException("Failed to Export keys. Invalid response received from switch.");
				}
				try {
					// Returned objects are dispatched by key type into fragments and counted. A
					// false result from analyzeResponse skips the batch without raising an error.
					if (eiMessage.analyzeResponse(smeMessage)) {
						List exportKeyObjectList = smeMessage.getTable_Data().getKey_Export_Object_Resp()
								.getKey_Export_Object().getData().getKey_Objects();
						Iterator ekeyObjit = exportKeyObjectList.iterator();
						while (ekeyObjit.hasNext()) {
							SMEKey xkey = (SMEKey) ekeyObjit.next();
							_Logger.info("Translated key guid: " + xkey.getIndex().getGUID());
							if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) {
								msg = eiMessage.prepareSmeSharedKeyObjectFragment(msg, xkey);
							} else if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY) {
								msg = eiMessage.prepareSmeWrapKeyObjectFragment(msg, xkey);
							} else if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY) {
								msg = eiMessage.prepareSmeTapeVolumeKeyObjectFragment(msg, xkey);
							}
							count++;
						}
					}
				} catch (SMEException se) {
					_Logger.warn("Failed to Export keys. Exception: " + se.getMessage());
					throw new SMEMessageException("Failed to Export keys. Exception: " + se.getMessage());
				}
			} else {
				done = true;
			}
			_Logger.info("Translated " + count + " keys ");
		} while (!done);
		_Logger.info("Exported " + count + " keys for cluster " + tapeVolumeGroup.getClusterName() + " tape group "
				+ tapeVolumeGroup.getTapeGroupName() + " tape volume group " + tapeVolumeGroup.getVolumeGroupName());

		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT, AccountingStatusEnum.SUCCESS,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), count);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export completed for cluster: " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName() + ". Exported " + count + "keys.");
		}
		try {
			msg.write(("</Tape_VolumeGroup>" + "</TapeGroup>" + "</Table_Data>" + "</SME_Export_Import>").getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		return msg.toByteArray();
	}

	/**
	 * Exports without contacting any switch, for a cluster whose keys must be recovered with a
	 * supplied master key. Each stored wrap key is unwrapped with the master key and rewrapped
	 * under the password, and its fragment is written first. Each media key whose wrap key was
	 * unwrapped is then unwrapped, rewrapped under the password and written. Every failure is
	 * recorded under EXPORT_ARCHIVED.
	 */
	@Override
	public byte[] doExport(SMEContext ctx, String clusterId, TapeVolumeGroupInfo tapeVolumeGroup, String password,
			SMEKey masterKey) throws SMEException {
		try {
			// The initiated record is written before the master key is checked, so a null master
			// key produces an initiated entry followed by a failure entry.
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.INITIATED,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), null);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export initiated for deactivated cluster: "
					+ ctx.getCluster().getClusterName() + " id: " + clusterId + " tape group: "
					+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
		}
		_Logger.debug("TapeGroupMgrCKMC.doExport - entry");
		ArrayList<SMEKey> keysToExport = keyBean.getMediaKeyListbyEntity(tapeVolumeGroup);

		HashMap<String, SMEKey> wrapkeysToExport = keyBean.getWrapKeysbyEntity(tapeVolumeGroup);
		int count = 0;
		ExportImportMessage eiMessage = new ExportImportMessage();

		// Without a master key no wrap key can be opened. The method records the failure and
		// throws before any document bytes are written.
		if (masterKey == null) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
						AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE,
						"tape group: %s tape volume group: %s keys exported: %s error: %s ",
						tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
						"masterKey was null");
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Export failed for deactivated cluster: "
						+ ctx.getCluster().getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
						+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName()
						+ ". Error: masterKey was null");
			}
			_Logger.debug("TapeGroupMgrCKMC.doExport - masterKey was null");
			throw new SMEProcessingException("Failed to unwrap master key");
		}
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		String temp1 = "<Msg_Header>" + "<Version>1.0</Version>" + "<Export_TimeStamp>" + new Date().toString()
				+ "</Export_TimeStamp>" + "</Msg_Header>";
		String temp2 = new StringBuilder().append("<Cluster>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("</Cluster>")
				.append("<Table_Data>")
				.append("<TapeGroup><Tape_BackupGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("</Tape_BackupGroup>")
				.append("<Tape_VolumeGroup><Tape_VolumeGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("<Tape_VolumeGroup_Name>")
				.append(tapeVolumeGroup.getVolumeGroupName())
				.append("</Tape_VolumeGroup_Name>")
				.append("</Tape_VolumeGroup>").toString();
		try {
			msg.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>"
					+ "<SME_Export_Import>").getBytes());
			msg.write(temp1.getBytes());
			msg.write(temp2.getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}

		HashMap<String, SMEKey> wrapkeys = new HashMap<String, SMEKey>();

		// Every wrap key of the group must unwrap and rewrap. The first one that fails aborts the
		// whole export, even if no media key depends on it.
		Iterator iter = wrapkeysToExport.keySet().iterator();
		while (iter.hasNext()) {
			SMEKey wrapKey = null;
			wrapKey = wrapkeysToExport.get((String) iter.next());
			SMEKey clearWrapKey = offlineKeyMgrBean.unwrapKey(wrapKey, masterKey);
			if (clearWrapKey == null) {
				try {
					accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
							AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE,
							"tape group: %s tape volume group: %s keys exported: %s error: %s ",
							tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
							"failed to unwrap wrapKey");
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: Export failed for deactivated cluster: "
							+ ctx.getCluster().getClusterName() + " tape group: "
							+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
							+ tapeVolumeGroup.getVolumeGroupName()
							+ ". Error: failed to unwrap wrapKey");
				}
				_Logger.debug("TapeGroupMgrCKMC.doExport - failed to unwrap wrapKey");
				throw new SMEProcessingException("Failed to unwrap wrap key");
			}
			// Each clear wrap key is stored under both its own GUID and its cloned-by GUID. A
			// media key wrapped under either the current or the pre-clone GUID can then find it in
			// the media-key loop.
			wrapkeys.put(wrapKey.getIndex().getGUID(), clearWrapKey);
			wrapkeys.put(wrapKey.getData().getCloned_By_GUID(), clearWrapKey);

			SMEKey passwordWrappedWrapKey = offlineKeyMgrBean.wrapPasswordKey(clearWrapKey, password);
			if (passwordWrappedWrapKey == null) {
				try {
					accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
							AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE,
							"tape group: %s tape volume group: %s keys exported: %s error: %s ",
							tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
							"failed to rewrap wrap key w/ password");
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: Export failed for deactivated cluster: "
							+ ctx.getCluster().getClusterName() + " tape group: "
							+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
							+ tapeVolumeGroup.getVolumeGroupName()
							+ ". Error: failed to rewrap wrap key w/ password");
				}
				_Logger.debug("TapeGroupMgrCKMC.doExport - failed to rewrap wrap key w/ password");
				throw new SMEProcessingException("Failed to unwrap wrap key");
			}
			// Only results typed as volume-group wrap keys are written as fragments. A rewrapped
			// key of any other type is unwrapped and kept for lookups but is not emitted.
			if (passwordWrappedWrapKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY) {
				msg = eiMessage.prepareSmeWrapKeyObjectFragment(msg, passwordWrappedWrapKey);
			}
		}

		iter = keysToExport.iterator();
		while (iter.hasNext()) {
			SMEKey translateKey = null;
			translateKey = (SMEKey) iter.next();
			iter.remove();
			// The clear wrap key is found through the media key's wrapped-by GUID in the two-way
			// map built above.
			SMEKey clearWrapKey = wrapkeys.get(translateKey.getData().getKey_Data().getEncrypted_Data()
					.getSymmetric_Key_Data().getWrapped_By_GUID());

			// Media keys with no matching clear wrap key are skipped without an error or a log
			// line, and they are not counted.
			if (clearWrapKey != null) {
				SMEKey clearTapeKey = offlineKeyMgrBean.unwrapKey(translateKey, clearWrapKey);
				SMEKey passwordWrappedTapeKey = offlineKeyMgrBean.wrapPasswordKey(clearTapeKey, password);
				if (passwordWrappedTapeKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) {
					// Only shared and tape volume key types produce fragments here. Wrap-key
					// fragments were already written in the first loop.
					msg = eiMessage.prepareSmeSharedKeyObjectFragment(msg, passwordWrappedTapeKey);
				} else if (passwordWrappedTapeKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY) {
					msg = eiMessage.prepareSmeTapeVolumeKeyObjectFragment(msg, passwordWrappedTapeKey);
				}
				_Logger.info("Translated key guid: " + translateKey.getIndex().getGUID());
				// count covers media keys written in this loop only, so the total excludes the
				// wrap keys emitted earlier.
				count++;
			}
		}
		try {
			msg.write(("</Tape_VolumeGroup>" + "</TapeGroup>" + "</Table_Data>" + "</SME_Export_Import>").getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		_Logger.info("Exported " + count + " keys for cluster " + tapeVolumeGroup.getClusterName() + " tape group "
				+ tapeVolumeGroup.getTapeGroupName() + " tape volume group " + tapeVolumeGroup.getVolumeGroupName());
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.SUCCESS,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), count);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export completed for cluster: " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName() + ". Exported " + count + "keys.");
		}
		return msg.toByteArray();
	}

	/**
	 * Same local unwrap-and-rewrap export as the master-key doExport, but the media keys come from
	 * the filtered query. Every wrap key of the group is still unwrapped, rewrapped and written.
	 */
	@Override
	public byte[] doExportFilter(SMEContext ctx, String clusterId, TapeVolumeGroupInfo tapeVolumeGroup,
			String password, SMEKey masterKey, FilterInfo filter) throws SMEException {
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.INITIATED,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), null);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export initiated for deactivated cluster: "
					+ ctx.getCluster().getClusterName() + " id: " + clusterId + " tape group: "
					+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
		}
		_Logger.debug("TapeGroupMgrCKMC.doExport - entry");
		ArrayList<SMEKey> keysToExport = keyBean.getMediaKeyListbyEntityFilter(tapeVolumeGroup, filter);

		HashMap<String, SMEKey> wrapkeysToExport = keyBean.getWrapKeysbyEntity(tapeVolumeGroup);
		int count = 0;
		ExportImportMessage eiMessage = new ExportImportMessage();

		// A null master key is recorded as an EXPORT_ARCHIVED failure and stops the export before
		// any bytes are produced.
		if (masterKey == null) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
						AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE,
						"tape group: %s tape volume group: %s keys exported: %s error: %s ",
						tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
						"masterKey was null");
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Export failed for deactivated cluster: "
						+ ctx.getCluster().getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
						+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName()
						+ ". Error: masterKey was null");
			}
			_Logger.debug("TapeGroupMgrCKMC.doExport - masterKey was null");
			throw new SMEProcessingException("Failed to unwrap master key");
		}
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		String temp1 = "<Msg_Header>" + "<Version>1.0</Version>" + "<Export_TimeStamp>" + new Date().toString()
				+ "</Export_TimeStamp>" + "</Msg_Header>";
		String temp2 = new StringBuilder().append("<Cluster>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("</Cluster>")
				.append("<Table_Data>")
				.append("<TapeGroup><Tape_BackupGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("</Tape_BackupGroup>")
				.append("<Tape_VolumeGroup><Tape_VolumeGroup>")
				.append("<Cluster_Name>")
				.append(ctx.getCluster().getClusterName())
				.append("</Cluster_Name>")
				.append("<Tape_BackupGroup_Name>")
				.append(tapeVolumeGroup.getTapeGroupName())
				.append("</Tape_BackupGroup_Name>")
				.append("<Tape_VolumeGroup_Name>")
				.append(tapeVolumeGroup.getVolumeGroupName())
				.append("</Tape_VolumeGroup_Name>")
				.append("</Tape_VolumeGroup>").toString();
		try {
			msg.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>"
					+ "<SME_Export_Import>").getBytes());
			msg.write(temp1.getBytes());
			msg.write(temp2.getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}

		HashMap<String, SMEKey> wrapkeys = new HashMap<String, SMEKey>();

		// A single wrap key that cannot be unwrapped or rewrapped aborts the export, even if none
		// of the filtered media keys use it.
		Iterator iter = wrapkeysToExport.keySet().iterator();
		while (iter.hasNext()) {
			SMEKey wrapKey = null;
			wrapKey = wrapkeysToExport.get((String) iter.next());
			SMEKey clearWrapKey = offlineKeyMgrBean.unwrapKey(wrapKey, masterKey);
			if (clearWrapKey == null) {
				try {
					accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
							AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE,
							"tape group: %s tape volume group: %s keys exported: %s error: %s ",
							tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
							"failed to unwrap wrapKey");
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: Export failed for deactivated cluster: "
							+ ctx.getCluster().getClusterName() + " tape group: "
							+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
							+ tapeVolumeGroup.getVolumeGroupName()
							+ ". Error: failed to unwrap wrapKey");
				}
				_Logger.debug("TapeGroupMgrCKMC.doExport - failed to unwrap wrapKey");
				throw new SMEProcessingException("Failed to unwrap wrap key");
			}
			// Both the own GUID and the cloned-by GUID point to the same clear key, so filtered
			// media keys wrapped under either GUID resolve.
			wrapkeys.put(wrapKey.getIndex().getGUID(), clearWrapKey);
			wrapkeys.put(wrapKey.getData().getCloned_By_GUID(), clearWrapKey);

			SMEKey passwordWrappedWrapKey = offlineKeyMgrBean.wrapPasswordKey(clearWrapKey, password);
			if (passwordWrappedWrapKey == null) {
				try {
					accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
							AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE,
							"tape group: %s tape volume group: %s keys exported: %s error: %s ",
							tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
							"failed to rewrap wrap key w/ password");
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: Export failed for deactivated cluster: "
							+ ctx.getCluster().getClusterName() + " tape group: "
							+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
							+ tapeVolumeGroup.getVolumeGroupName()
							+ ". Error: failed to rewrap wrap key w/ password");
				}
				_Logger.debug("TapeGroupMgrCKMC.doExport - failed to rewrap wrap key w/ password");
				throw new SMEProcessingException("Failed to unwrap wrap key");
			}
			if (passwordWrappedWrapKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY) {
				msg = eiMessage.prepareSmeWrapKeyObjectFragment(msg, passwordWrappedWrapKey);
			}
		}

		iter = keysToExport.iterator();
		while (iter.hasNext()) {
			SMEKey translateKey = null;
			translateKey = (SMEKey) iter.next();
			iter.remove();
			// Media keys whose wrapping GUID has no clear wrap key are skipped silently and not
			// counted.
			SMEKey clearWrapKey = wrapkeys.get(translateKey.getData().getKey_Data().getEncrypted_Data()
					.getSymmetric_Key_Data().getWrapped_By_GUID());

			if (clearWrapKey != null) {
				SMEKey clearTapeKey = offlineKeyMgrBean.unwrapKey(translateKey, clearWrapKey);
				SMEKey passwordWrappedTapeKey = offlineKeyMgrBean.wrapPasswordKey(clearTapeKey, password);
				if (passwordWrappedTapeKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) {
					msg = eiMessage.prepareSmeSharedKeyObjectFragment(msg, passwordWrappedTapeKey);
				} else if (passwordWrappedTapeKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY) {
					msg = eiMessage.prepareSmeTapeVolumeKeyObjectFragment(msg, passwordWrappedTapeKey);
				}
				_Logger.info("Translated key guid: " + translateKey.getIndex().getGUID());
				// The final count, reported to accountingBean, covers only the filtered media keys
				// that were written.
				count++;
			}
		}
		try {
			msg.write(("</Tape_VolumeGroup>" + "</TapeGroup>" + "</Table_Data>" + "</SME_Export_Import>").getBytes());
		} catch (IOException ioe) {
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		_Logger.info("Exported " + count + " keys for cluster " + tapeVolumeGroup.getClusterName() + " tape group "
				+ tapeVolumeGroup.getTapeGroupName() + " tape volume group " + tapeVolumeGroup.getVolumeGroupName());
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId,
					AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.SUCCESS,
					"tape group: %s tape volume group: %s keys exported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), count);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Export completed for cluster: " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName() + ". Exported " + count + "keys.");
		}
		return msg.toByteArray();
	}

	/**
	 * Returns the master key guids.
	 *
	 * @param tapeVolumeGroup
	 *            the tape volume group whose cluster is used
	 * @return the master key guids
	 */
	@Override
	public ArrayList<String> getMasterKeyGuids(TapeVolumeGroupInfo tapeVolumeGroup) {
		// Queries master keys by the exact entity equal to the group's cluster name, so the tape
		// group and volume group names of the argument are not used. An empty list means the store
		// holds no master key for the cluster.
		ArrayList<String> guidList = new ArrayList<String>();
		ArrayList<SMEKey> masterKeys = keyBean.getKeysbyExactEntity(tapeVolumeGroup.getClusterName(),
				KeyTypeEnum.MasterKey);
		Iterator iter = masterKeys.iterator();
		while (iter.hasNext()) {
			SMEKey key = (SMEKey) iter.next();
			String masterKeyGuid = key.getIndex().getGUID();
			guidList.add(masterKeyGuid);
		}
		return guidList;
	}

	/**
	 * Returns the GUID of the master key with the highest version among the keys
	 * getMasterKeysbyCluster returns. A missing version string counts as 0, and on equal versions
	 * the first key wins because the comparison is strict. For versions "1", null and "3" the
	 * maximum moves from -1 to 1, stays at 1 for the null version, then moves to 3. An empty list
	 * returns null, and a non-numeric version throws NumberFormatException.
	 */
	@Override
	public String getCurrentMasterKeyGuid(TapeVolumeGroupInfo tapeVolumeGroup) {
		String guid = null;
		int maxVersion = -1;
		ArrayList<SMEKey> wrapKeys = keyBean.getMasterKeysbyCluster(tapeVolumeGroup.getClusterName());
		Iterator iter = wrapKeys.iterator();
		while (iter.hasNext()) {
			SMEKey key = (SMEKey) iter.next();
			String masterKeyGuid = "";
			int masterKeyVersion = -1;

			masterKeyGuid = key.getIndex().getGUID();
			String strVersion = key.getData().getKey_Entity().getMasterKey_Key().getMaster_Key_Version();

			if (strVersion == null) {
				masterKeyVersion = 0;
			} else {
				masterKeyVersion = Integer.valueOf(strVersion);
			}
			if (maxVersion < masterKeyVersion) {
				guid = masterKeyGuid;
				maxVersion = masterKeyVersion;
			}
		}
		return guid;
	}

	/**
	 * Bulk-deletes every TapeVolumeGroup row through a named JPQL update. Keys are not touched and
	 * nothing goes to accountingBean. The Success set first is replaced by the outcome of
	 * executeUpdate.
	 */
	@Override
	public OperationStatus deleteAllTapeVolumeGroups() {
		_Logger.debug("Delete all tapeVolumegroups");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		Query q = manager.createNamedQuery("deleteAllTapeVolumeGroups");
		try {
			q.executeUpdate();
			String logMsg = "Successfully deleted all Tape Volume Groups";
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = " Failed to delete all Tape Volume Groups. Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Bulk-deletes every TapeGroup row. Volume groups and keys are left to their own deletions, so
	 * callers needing a full purge must handle those as well.
	 */
	@Override
	public OperationStatus deleteAllTapeGroups() {
		_Logger.debug("Delete all tapegroups");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		Query q = manager.createNamedQuery("deleteAllTapeGroups");
		try {
			q.executeUpdate();
			String logMsg = "Successfully deleted all Tape Groups";
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = " Failed to delete all Tape Groups. Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Archives rather than deletes. It loads the keys stored under the exact barcode index and
	 * archives the one whose GUID equals guid, stamping the current time. If no key matches, the
	 * freshly created status is returned with no status set by this method.
	 */
	@Override
	public OperationStatus deleteActiveTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String barCode, String guid) {
		OperationStatus ret = new OperationStatus();
		String entity = clusterName + ":" + tapeGroupName + ":" + tapeVolumeGroupName + ":" + barCode;
		ArrayList<SMEKey> keys = keyBean.getKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeKey);
		for (SMEKey key : keys) {
			// The pattern gives an English day name, month name, day, 24-hour time, zone and
			// four-digit year, the same layout that Date.toString uses. A new formatter is made
			// for each key because SimpleDateFormat keeps mutable state.
			SimpleDateFormat formatter = new SimpleDateFormat("E MMM d HH:mm:ss z yyyy", Locale.ENGLISH);
			String archivalDate = formatter.format(new Date());
			// GUID equality, not the barcode alone, picks the key, so other versions stored under
			// the same barcode stay active.
			if (key.getIndex().getGUID().equals(guid)) {
				ret = keyBean.archiveKey(ctx, clusterName, key.getIndex().getGUID(), archivalDate);
				if (ret.getStatus() != OperationStatusEnum.Success) {
					break;
				}
			}
		}
		return ret;
	}

	@Override
	public OperationStatus purgeActiveTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String barCode, String guid) {
		// Deletes the key by GUID in the cluster. The tape group, volume group and barcode
		// arguments only appear in the log lines and are not checked against the key.
		OperationStatus ret = keyBean.deleteKey(ctx, clusterName, guid);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			_Logger.warn("Failed to purge the key " + guid + " for Cluster " + clusterName + " Tape Group "
					+ tapeGroupName + " Tape Volume Group " + tapeVolumeGroupName + " Barcode " + barCode);
		} else {
			_Logger.warn("Key " + guid + " purged for Cluster " + clusterName + " Tape Group " + tapeGroupName
					+ " Tape Volume Group " + tapeVolumeGroupName + " Barcode " + barCode);
		}
		return ret;
	}

	@Override
	public OperationStatus purgeArchivedTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String barCode, String guid) {
		// Identical to purgeActiveTapeVolume: the key is deleted by GUID alone, so whether it is
		// actually archived is not checked here.
		OperationStatus ret = keyBean.deleteKey(ctx, clusterName, guid);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			_Logger.warn("Failed to purge the key " + guid + " for Cluster " + clusterName + " Tape Group "
					+ tapeGroupName + " Tape Volume Group " + tapeVolumeGroupName + " Barcode " + barCode);
		} else {
			_Logger.warn("Key " + guid + " purged for Cluster " + clusterName + " Tape Group " + tapeGroupName
					+ " Tape Volume Group " + tapeVolumeGroupName + " Barcode " + barCode);
		}
		return ret;
	}

	/**
	 * Purges one volume-group key only when it is safe for dependent data. Any tape volume key
	 * still wrapped by this GUID blocks the purge, and so does an active wrap or shared key of the
	 * group. Only after both checks pass is the key deleted by GUID.
	 */
	@Override
	public OperationStatus purgeTapeVolumeGroupKey(SMEContext ctx, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String guid) {
		OperationStatus ret = new OperationStatus();
		ArrayList<SMEKey> keys = keyBean.getKeysWrappedByGUID(ctx, clusterName, tapeGroupName, tapeVolumeGroupName,
				guid);
		// A single dependent tape volume key is enough to refuse. Deleting the wrapping key would
		// leave that key impossible to unwrap.
		if (keys.size() > 0) {
			ret.set(OperationStatusEnum.Failure,
					"Tape Volume Keys wrapped with " + guid + " exists for Cluster " + clusterName + " Tape Group "
							+ tapeGroupName + " Tape Volume Group " + tapeVolumeGroupName + ". Key not purged.");
			_Logger.warn(ret.getDescription());
		} else {
			SMEKey check = keyBean.getKey(ctx, clusterName, guid);
			// The refusal applies only when the key is both a group wrap or shared key and active.
			// An archived group key, or a key of any other type, goes on to deletion.
			if ((SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY.equals(check.getData().getKey_Type())
					|| SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY.equals(check.getData()
							.getKey_Type()))
					&& SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(check.getData().getStatus())) {
				ret.set(OperationStatusEnum.Failure, "Active Tape Volume Group Keys should not be purged.");
				_Logger.warn("Active for Cluster " + clusterName + " Tape Group " + tapeGroupName
						+ " Tape Volume Group " + tapeVolumeGroupName + ". Key not purged.");
			} else {
				ret = keyBean.deleteKey(ctx, clusterName, guid);
				if (ret.getStatus() != OperationStatusEnum.Success) {
					_Logger.warn("Failed to purge the key " + guid + " for Cluster " + clusterName
							+ " Tape Group " + tapeGroupName + " Tape Volume Group " + tapeVolumeGroupName);
				} else {
					_Logger.warn("Key " + guid + " purged for Cluster " + clusterName + " Tape Group "
							+ tapeGroupName + " Tape Volume Group " + tapeVolumeGroupName);
				}
			}
		}
		return ret;
	}

	/**
	 * Imports an exported key set into one volume group in two phases, wrap keys first and media
	 * keys second. A failed wrap phase returns its status at once, and the returned description
	 * joins both phase messages, for example "Successfully imported 2 of 3 Tape Volume Group wrap
	 * keys. Skipped: 1. Successfully imported 5 of 5 Tape Volume media keys".
	 */
	@Override
	public OperationStatus doImport(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, ImportObject importObject,
			String password) {
		OperationStatus ret = new OperationStatus();

		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
					AccountingOperationEnum.IMPORT, AccountingStatusEnum.INITIATED,
					"tape group: %s tape volume group: %s keys imported: %s ", tapeVolumeGroup.getTapeGroupName(),
					tapeVolumeGroup.getVolumeGroupName(), null);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Import initiated for cluster: " + ctx.getCluster().getClusterName()
					+ " tape group: " + tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
					+ tapeVolumeGroup.getVolumeGroupName());
		}

		_Logger.info("Start import to Cluster " + tapeVolumeGroup.getClusterName() + " Tape Group "
				+ tapeVolumeGroup.getTapeGroupName() + "Tape Volume Group " + tapeVolumeGroup.getVolumeGroupName());
		List<SMEKey> wrapKeys = importObject.getWrapKeyObjectList();
		// Wrap keys must go first. doImportMediaKeys fails outright when the destination volume
		// group has no wrap key in the store, and the imported wrap keys are what the switch uses
		// for the media keys.
		OperationStatus retWrap = doImportWrapKeys(ctx, tapeVolumeGroup, wrapKeys, password);
		if (retWrap.getStatus() != OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
						"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
						tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
						null, null, retWrap.getDescription());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName()
						+ " tape group: " + tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
						+ tapeVolumeGroup.getVolumeGroupName() + ". Error: " + retWrap.getDescription());
			}
			return retWrap;
		}
		ArrayList<SMEKey> mediaKeys = new ArrayList<SMEKey>();
		// Shared keys are placed before volume keys in one list, so they are batched and stored
		// first.
		mediaKeys.addAll(importObject.getShareKeyObjectList());
		mediaKeys.addAll(importObject.getVolumeKeyObjectList());
		ret = doImportMediaKeys(ctx, tapeVolumeGroup, mediaKeys, wrapKeys, password);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
						"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
						tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null,
						ret.getDescription());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName()
						+ " tape group: " + tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
						+ tapeVolumeGroup.getVolumeGroupName() + ". Error: " + ret.getDescription());
			}
		} else {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.IMPORT, AccountingStatusEnum.SUCCESS,
						"tape group: %s tape volume group: %s keys imported: %s ",
						tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), null);
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Import completed for cluster: "
						+ ctx.getCluster().getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
						+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName());
			}
		}
		ret.setDescription(retWrap.getDescription() + ". " + ret.getDescription());
		return ret;
	}

	/**
	 * Imports wrap keys into the destination volume group through the master switch. Keys already
	 * present by GUID, or already cloned from that GUID, are skipped and counted as skipped. The
	 * rest are retargeted to the destination group and sent in batches with the cluster's master
	 * key and the password. Each returned key is stored at the next wrap-key version. Any
	 * transport, response or store failure ends the import with the counts so far, and keys stored
	 * by earlier batches stay in place.
	 */
	private OperationStatus doImportWrapKeys(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup, List<SMEKey> wrapKeys,
			String password) {
		Config conf = Config.getInstance();
		int count = 0;
		int skipped = 0;
		OperationStatus ret = new OperationStatus();
		boolean done = false;
		ExportImportMessage eiMessage = new ExportImportMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, tapeVolumeGroup.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeVolumeGroup.getClusterName(), masterSwitchIP,
				ctx.getUserName(), ctx.getPassword());

		// Despite the variable name, this list holds the cluster's master keys, found by the exact
		// entity equal to the cluster name. They are what the switch wraps the imported keys
		// under.
		ArrayList<SMEKey> wrapKeyObjectList = keyBean.getKeysbyExactEntity(tapeVolumeGroup.getClusterName(),
				KeyTypeEnum.MasterKey);

		// With no master key in the store for the cluster the import cannot proceed, so it fails
		// before any key is examined.
		if (wrapKeyObjectList.size() == 0) {
			String logMsg = "No keys available in KMC for the cluster";
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		SMEKey wrapKeyObject = null;
		for (SMEKey wrap : wrapKeyObjectList) {
			if (wrap.getData().getStatus() == SMEKeyStatusEnum.SME___KEY___ACTIVE) {
				wrapKeyObject = wrap;
				break;
			}
		}
		if (wrapKeyObject == null) {
			// The first active master key is preferred. When none is active, the last key in the
			// returned list is used, so the outcome depends on the order keyBean returns.
			wrapKeyObject = wrapKeyObjectList.get(wrapKeyObjectList.size() - 1);
		}
		Iterator iter = wrapKeys.iterator();
		do {
			ArrayList<SMEImportKeyEntry> keyArray = new ArrayList<SMEImportKeyEntry>();

			while (iter.hasNext()) {
				SMEKey wrapKey = (SMEKey) iter.next();

				// A key already stored under the same GUID means this exact key exists in the
				// cluster, so importing it again would duplicate it.
				SMEKey key = keyBean.getKey(ctx, tapeVolumeGroup.getClusterName(), null,
						wrapKey.getIndex().getGUID());
				if (key != null) {
					_Logger.info("Wrap Key " + wrapKey.getIndex().getGUID() + " already exists for cluster "
							+ tapeVolumeGroup.getClusterName() + ". Key Not imported.");
					skipped++;
					continue;
				}
				// A stored key that was cloned from this GUID means the key was imported earlier
				// under a new GUID, so it is skipped as well.
				key = keyBean.getKeysbyClonedFromGUID(tapeVolumeGroup.getClusterName(), wrapKey.getIndex()
						.getGUID());
				if (key != null) {
					_Logger.info("Wrap Key " + wrapKey.getIndex().getGUID()
							+ "was already imported for cluster " + wrapKey.getIndex().getCluster_Name()
							+ ". Key Not imported.");
					skipped++;
					continue;
				}

				SMEKeyEntity importedKeyEntity = new SMEKeyEntity();
				// Only a wrap-key type gets an index pointing at the destination cluster, tape
				// group and volume group. Any other type travels with an empty entity and is not
				// stored, because only wrap-key entities are added from the response.
				switch (wrapKey.getData().getKey_Type()) {
				case KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY:
					SMETapeVolumeGroupIndex vgIndex = new SMETapeVolumeGroupIndex();
					vgIndex.setCluster_Name(tapeVolumeGroup.getClusterName());
					vgIndex.setTape_BackupGroup_Name(tapeVolumeGroup.getTapeGroupName());
					vgIndex.setTape_VolumeGroup_Name(tapeVolumeGroup.getVolumeGroupName());
					importedKeyEntity.setTape_Volume_Group_Wrap_Key(vgIndex);
					break;
				default:
					break;
				}

				SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
				keyEntry.setKey_Object(wrapKey);
				keyEntry.setImport_Key_Entity(importedKeyEntity);
				keyArray.add(keyEntry);
				// The batch closes at the import limit. The iterator is shared across passes, so
				// the next pass resumes right after the last key taken.
				if ((keyArray.size() == Limits.NUM_IMPORT_REQ_KEY_OBJECTS)) {
					break;
				}
			}

			if (keyArray.size() > 0) {
				String msgOut = eiMessage.prepareSMEImportReq(tapeVolumeGroup.getClusterName(), keyArray,
						wrapKeyObject, password);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch " + se.getMessage());
				}
				// A send exception is only logged, leaving msgIn null. This check then turns both
				// a transport error and an empty reply into the same failure.
				if (msgIn == null) {
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								wrapKeys.size());
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ wrapKeys.size() + " imported");
					}
					String logMsg = "Failed to import all Tape Volume Group wrap keys. " + count + " keys of "
							+ wrapKeys.size() + " imported";
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					return ret;
				}

				SMEMessage smeMessage = eiMessage.parseSMEImportResp(new ByteArrayInputStream(msgIn.getBytes()));
				if (!smeMessage.getMsg_Header().isIS_Resp()) {
					String logMsg = "Invalid response received from switch. Imported " + count + " of "
							+ wrapKeys.size() + " Tape Volume Group wrap keys. Skipped: " + skipped;
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								wrapKeys.size(), skipped, "Invalid response received from switch");
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ wrapKeys.size() + " imported. Skipped: " + skipped + ". Error: "
								+ "Invalid response received from switch");
					}
					return ret;
				}
				try {
					if (eiMessage.analyzeResponse(smeMessage)) {
						List importKeyObjectList = smeMessage.getTable_Data().getKey_Import_Object_Resp()
								.getKey_Import_Object().getData().getKey_Objects();
						Iterator ikeyObjit = importKeyObjectList.iterator();
						while (ikeyObjit.hasNext()) {
							SMEKey xkey = (SMEKey) ikeyObjit.next();
							// Unless the configuration keeps the imported state, each returned key
							// is forced to archived, with its deletion time set equal to its
							// creation time.
							if (!conf.isRetainImportedKeyState()) {
								SMEKeyData data = xkey.getData();
								data.setDeletion_Time(data.getCreation_Time());
								data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
								xkey.setData(data);
							}
							SMEKeyEntity xEntity = xkey.getData().getKey_Entity();
							OperationStatus retKey = new OperationStatus();

							if (xEntity.isSetTape_Volume_Group_Wrap_Key()) {
								int version = getTapeVolumeGroupWrapVersion(xEntity
										.getTape_Volume_Group_Wrap_Key().getCluster_Name(), xEntity
										.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name(), xEntity
										.getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name());
								// A returned version of -1 stores the key as version 0, and a
								// returned 2 stores it as 3. Only values below -1 are treated as a
								// failure.
								if (version >= -1) {
									retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeGroupWrapKey,
											version + 1);
								} else {
									retKey.set(OperationStatusEnum.Failure, "Failed to update key "
											+ xkey.getIndex().getGUID() + " for cluster "
											+ tapeVolumeGroup.getClusterName());
								}
								if (retKey.getStatus() != OperationStatusEnum.Success) {
									_Logger.warn("Failed to update ckmc database for wrap key guid: "
											+ xkey.getIndex().getGUID());
									// The first store failure returns at once. Keys of this batch
									// stored before it, and all earlier batches, remain in place.
									return retKey;
								}
								_Logger.info("Original wrap key guid: " + xkey.getData().getCloned_By_GUID()
										+ ". Imported wrap key guid: " + xkey.getIndex().getGUID());
								count++;
							}
						}
					}
				} catch (SMEInvalidMessageException se) {
					String logMsg = "Failed to Import keys. Imported " + count + " of " + wrapKeys.size()
							+ " Tape Volume Group wrap keys. Skipped: " + skipped + ". Error: "
							+ se.getMessage();
					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								wrapKeys.size(), skipped, se.getMessage());
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ wrapKeys.size() + " imported. Skipped: " + skipped + ". Error: "
								+ se.getMessage());
					}
					return ret;
				} catch (SMEException se) {
					String logMsg = "Failed to Import keys. Imported " + count + " of " + wrapKeys.size()
							+ " Tape Volume Group wrap keys. Skipped: " + skipped + ". Error: "
							+ se.getMessage();
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								wrapKeys.size(), skipped, se.getMessage());
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ wrapKeys.size() + " imported. Skipped: " + skipped + ". Error: "
								+ se.getMessage());
					}
					return ret;
				}
			} else {
				done = true;
			}
			_Logger.warn("Translated " + count + " wrap keys ");
		} while (!done);

		String logMsg;
		// The skipped count is mentioned only when fewer keys were imported than supplied. For
		// example, 3 supplied with 1 skipped reads "Successfully imported 2 of 3 ... Skipped: 1".
		if (count < wrapKeys.size()) {
			logMsg = "Successfully imported " + count + " of " + wrapKeys.size()
					+ " Tape Volume Group wrap keys. Skipped: " + skipped;
		} else {
			logMsg = "Successfully imported " + count + " of " + wrapKeys.size()
					+ " Tape Volume Group wrap keys";
		}
		ret.set(OperationStatusEnum.Success, logMsg);
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
					AccountingOperationEnum.IMPORT, AccountingStatusEnum.SUCCESS,
					"tape group: %s tape volume group: %s keys imported: %s ",
					tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
					wrapKeys.size(), skipped);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Successfully imported keys to cluster: "
					+ ctx.getCluster().getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName() + ". " + count
					+ " keys of " + wrapKeys.size() + " imported. Skipped: " + skipped);
		}
		return ret;
	}

	/**
	 * Imports shared and tape volume keys into the destination volume group, following the same
	 * batching, skipping and versioning rules as the wrap-key import. Here the switch rewraps the
	 * keys under a wrap key of the destination group rather than under the master key.
	 */
	private OperationStatus doImportMediaKeys(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup,
			List<SMEKey> mediaKeys, List<SMEKey> wrapKeys, String password) {
		Config conf = Config.getInstance();
		int count = 0;
		int skipped = 0;
		OperationStatus ret = new OperationStatus();
		boolean done = false;
		ExportImportMessage eiMessage = new ExportImportMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, tapeVolumeGroup.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeVolumeGroup.getClusterName(), masterSwitchIP,
				ctx.getUserName(), ctx.getPassword());
		Iterator mediaIter = mediaKeys.iterator();
		String entity = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
				+ tapeVolumeGroup.getVolumeGroupName();

		// The wrap keys are looked up by the exact three-part index of the destination group. This
		// is why the wrap-key phase of doImport has to succeed first.
		ArrayList<SMEKey> wrapKeyObjectList = keyBean.getKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeGroupWrapKey);
		if (wrapKeyObjectList.size() == 0) {
			String logMsg = "No wrap keys available in KMC for the volume group";
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		SMEKey wrapKeyObject = null;
		for (SMEKey wrap : wrapKeyObjectList) {
			if (wrap.getData().getStatus() == SMEKeyStatusEnum.SME___KEY___ACTIVE) {
				wrapKeyObject = wrap;
				break;
			}
		}
		// The first active wrap key of the group is preferred, and the last listed key is the
		// fallback when none is active.
		if (wrapKeyObject == null) {
			wrapKeyObject = wrapKeyObjectList.get(wrapKeyObjectList.size() - 1);
		}
		do {
			ArrayList<SMEImportKeyEntry> keyArray = new ArrayList<SMEImportKeyEntry>();
			while (mediaIter.hasNext()) {
				SMEKey mediaKey = (SMEKey) mediaIter.next();

				SMEKey key = keyBean.getKey(ctx, tapeVolumeGroup.getClusterName(), null,
						mediaKey.getIndex().getGUID());
				if (key != null) {
					_Logger.info("Media Key " + mediaKey.getIndex().getGUID() + " already exists for cluster "
							+ tapeVolumeGroup.getClusterName() + ". Key Not imported.");
					skipped++;
					continue;
				}
				key = keyBean.getKeysbyClonedFromGUID(tapeVolumeGroup.getClusterName(), mediaKey.getIndex()
						.getGUID());
				if (key != null) {
					_Logger.info("Media Key " + mediaKey.getIndex().getGUID()
							+ "was already imported for cluster " + mediaKey.getIndex().getCluster_Name()
							+ ". Key Not imported.");
					skipped++;
					continue;
				}

				SMEKeyEntity keyEntity = mediaKey.getData().getKey_Entity();
				SMEKeyEntity importedKeyEntity = new SMEKeyEntity();
				// Shared keys are retargeted to the destination group. Tape volume keys are
				// retargeted as well but keep the barcode from their source entity, so each volume
				// stays under its own barcode. Other types get an empty entity and fail when
				// stored, in the else branch below.
				switch (mediaKey.getData().getKey_Type()) {
				case KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY:
					SMETapeVolumeGroupIndex vgIndex = new SMETapeVolumeGroupIndex();
					vgIndex.setCluster_Name(tapeVolumeGroup.getClusterName());
					vgIndex.setTape_BackupGroup_Name(tapeVolumeGroup.getTapeGroupName());
					vgIndex.setTape_VolumeGroup_Name(tapeVolumeGroup.getVolumeGroupName());
					importedKeyEntity.setTape_Volume_Group_Shared_Key(vgIndex);
					break;
				case KEY___TYPE___TAPE___VOLUME___KEY:
					SMETapeVolumeIndex vIndex = new SMETapeVolumeIndex();
					vIndex.setCluster_Name(tapeVolumeGroup.getClusterName());
					vIndex.setTape_BackupGroup_Name(tapeVolumeGroup.getTapeGroupName());
					vIndex.setTape_VolumeGroup_Name(tapeVolumeGroup.getVolumeGroupName());
					vIndex.setBarcode(keyEntity.getTape_Volume_Key().getBarcode());
					importedKeyEntity.setTape_Volume_Key(vIndex);

					break;
				default:
					break;
				}

				SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
				keyEntry.setKey_Object(mediaKey);
				keyEntry.setImport_Key_Entity(importedKeyEntity);
				keyArray.add(keyEntry);

				// The batch closes at the import limit, and the shared iterator carries the
				// remaining media keys over to the next pass.
				if ((keyArray.size() == Limits.NUM_IMPORT_REQ_KEY_OBJECTS)) {
					break;
				}
			}

			if (keyArray.size() > 0) {
				String msgOut = eiMessage.prepareSMEImportReq(tapeVolumeGroup.getClusterName(), keyArray,
						wrapKeyObject, password);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch " + se.getMessage());
				}
				if (msgIn == null) {
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								mediaKeys.size(), null);
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ mediaKeys.size() + " imported");
					}
					String logMsg = "Failed to import all Tape Volume media keys. " + count + " keys of "
							+ mediaKeys.size() + " imported";
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					return ret;
				}

				SMEMessage smeMessage = eiMessage.parseSMEImportResp(new ByteArrayInputStream(msgIn.getBytes()));
				if (!smeMessage.getMsg_Header().isIS_Resp()) {
					String logMsg = "Invalid response received from switch. Imported " + count + " of "
							+ mediaKeys.size() + " Tape Volume media keys. Skipped: " + skipped;
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								mediaKeys.size(), skipped, "Invalid response received from switch");
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ mediaKeys.size() + " imported. Skipped: " + skipped
								+ " Error: Invalid response received from switch");
					}
					return ret;
				}
				try {
					if (eiMessage.analyzeResponse(smeMessage)) {
						List importKeyObjectList = smeMessage.getTable_Data().getKey_Import_Object_Resp()
								.getKey_Import_Object().getData().getKey_Objects();
						Iterator ikeyObjit = importKeyObjectList.iterator();
						while (ikeyObjit.hasNext()) {
							SMEKey xkey = (SMEKey) ikeyObjit.next();
							// The same configuration switch as in the wrap-key import decides
							// whether imported media keys are stored as archived.
							if (!conf.isRetainImportedKeyState()) {
								SMEKeyData data = xkey.getData();
								data.setDeletion_Time(data.getCreation_Time());
								data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
								xkey.setData(data);
							}
							SMEKeyEntity xEntity = xkey.getData().getKey_Entity();
							OperationStatus retKey = new OperationStatus();
							// The entity in the switch's reply decides the key kind and its
							// version counter. A shared key uses the group's shared-key version, a
							// tape volume key the version under its barcode, and anything else is
							// rejected.
							if (xEntity.isSetTape_Volume_Group_Shared_Key()) {
								int version = getTapeVolumeGroupSharedVersion(
										xEntity.getTape_Volume_Group_Shared_Key().getCluster_Name(),
										xEntity.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name(),
										xEntity.getTape_Volume_Group_Shared_Key().getTape_VolumeGroup_Name());
								if (version >= -1) {
									retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeGroupSharedKey,
											version + 1);
								} else {
									retKey.set(OperationStatusEnum.Failure, "Failed to update key "
											+ xkey.getIndex().getGUID() + " for cluster "
											+ tapeVolumeGroup.getClusterName());
								}
							} else if (xEntity.isSetTape_Volume_Key()) {
								int version = getTapeVolumeVersion(xEntity.getTape_Volume_Key()
										.getCluster_Name(), xEntity.getTape_Volume_Key()
										.getTape_BackupGroup_Name(), xEntity.getTape_Volume_Key()
										.getTape_VolumeGroup_Name(), xEntity.getTape_Volume_Key()
										.getBarcode());
								// As with wrap keys, a version of -1 becomes 0 and higher values
								// are incremented. Only values below -1 are refused.
								if (version >= -1) {
									retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeKey, version + 1);
								} else {
									retKey.set(OperationStatusEnum.Failure, "Failed to update key "
											+ xkey.getIndex().getGUID() + " for cluster "
											+ tapeVolumeGroup.getClusterName());
								}
							} else {
								retKey.set(OperationStatusEnum.Failure, "Failed to update key "
										+ xkey.getIndex().getGUID() + " for cluster "
										+ tapeVolumeGroup.getClusterName() + " Invalid key entity. ");
							}
							if (retKey.getStatus() != OperationStatusEnum.Success) {
								_Logger.warn("Failed to update ckmc database for media key guid:"
										+ xkey.getIndex().getGUID());
								return retKey;
							}
							_Logger.info("Original Media key guid: " + xkey.getData().getCloned_By_GUID()
									+ ". Imported Media key guid: " + xkey.getIndex().getGUID());
							count++;
						}
					}
				} catch (SMEInvalidMessageException se) {
					String logMsg = "Failed to Import keys. Imported " + count + " of " + mediaKeys.size()
							+ " Tape Volume media keys. Skipped: " + skipped + ". Error: " + se.getMessage();
					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								mediaKeys.size(), skipped, se.getMessage());
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ mediaKeys.size() + " imported. Skipped: " + skipped + " Error: "
								+ se.getMessage());
					}
					return ret;
				} catch (SMEException se) {
					String logMsg = "Failed to Import keys. Imported " + count + " of " + mediaKeys.size()
							+ " Tape Volume media keys. Skipped: " + skipped + ". Error: " + se.getMessage();
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE,
								"tape group: %s tape volume group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ",
								tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
								mediaKeys.size(), skipped, se.getMessage());
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: Import failed for cluster: "
								+ ctx.getCluster().getClusterName() + " tape group: "
								+ tapeVolumeGroup.getTapeGroupName() + " tape volume group: "
								+ tapeVolumeGroup.getVolumeGroupName() + ". " + count + " keys of "
								+ mediaKeys.size() + " imported. Skipped: " + skipped + " Error: "
								+ se.getMessage());
					}
					return ret;
				}
			} else {
				done = true;
			}
			_Logger.warn("Translated " + count + " media keys ");
		} while (!done);

		String logMsg;
		// Skipped media keys are reported only when the imported count falls short of the supplied
		// list size.
		if (count < mediaKeys.size()) {
			logMsg = "Successfully imported " + count + " of " + mediaKeys.size()
					+ " Tape Volume media keys. Skipped: " + skipped;
		} else {
			logMsg = "Successfully imported " + count + " of " + mediaKeys.size()
					+ " Tape Volume media keys";
		}
		ret.set(OperationStatusEnum.Success, logMsg);
		_Logger.info(logMsg);
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
					AccountingOperationEnum.IMPORT, AccountingStatusEnum.SUCCESS,
					"tape group: %s tape volume group: %s keys imported: %s ",
					tapeVolumeGroup.getTapeGroupName(), tapeVolumeGroup.getVolumeGroupName(), count,
					wrapKeys.size(), skipped);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Successfully imported keys to cluster: "
					+ ctx.getCluster().getClusterName() + " tape group: " + tapeVolumeGroup.getTapeGroupName()
					+ " tape volume group: " + tapeVolumeGroup.getVolumeGroupName() + ". " + count
					+ " keys of " + mediaKeys.size() + " imported.  Skipped: " + skipped);
		}
		return ret;
	}

	/**
	 * Rekeys archived wrap keys for the context's cluster. Wrap keys that are not active and were
	 * wrapped by masterKeyGuid are sent in batches to the switch together with the current master
	 * key. Every clone the switch returns is stored as archived at the next version, and the
	 * originals of a batch are deleted after that batch's clones are stored.
	 */
	@Override
	public OperationStatus cloneVolumeGroupKeys(SMEContext ctx, String masterKeyGuid, String currentMasterKeyGuid) {
		OperationStatus ret = new OperationStatus();

		int count = 0;
		boolean done = false;
		ExportImportMessage eiMessage = new ExportImportMessage();
		String clusterName = ctx.getCluster().getClusterName();
		ArrayList<SMEKey> volumeGroupWrapKeys = keyBean.getWrapKeysbyCluster(clusterName);
		_Logger.debug("Retrived " + volumeGroupWrapKeys.size()
				+ " volume group wrap keys from the Key Manager for cluster " + clusterName);

		/* Remove active wrap keys and keys not wrapped by the given master key from the list for cloning */
		Iterator iter = volumeGroupWrapKeys.iterator();
		// Active wrap keys are dropped here, and so are keys wrapped by any other master key. The
		// list that remains, and its size used in the messages, holds only the candidates for
		// cloning.
		while (iter.hasNext()) {
			SMEKey key = (SMEKey) iter.next();
			if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(key.getData().getStatus())) {
				_Logger.debug("Cloning wrap keys, skipping : " + key.getIndex().getGUID() + " Active");
				iter.remove();
			} else {
				String keyMKGUID = key.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data()
						.getWrapped_By_GUID();
				if (!keyMKGUID.equals(masterKeyGuid)) {
					_Logger.debug("Cluster master guid: " + masterKeyGuid + " key wrap guid: " + keyMKGUID
							+ " ignoring...");
					iter.remove();
				}
			}
		}
		_Logger.debug("Cloning " + volumeGroupWrapKeys.size() + " volume group wrap keys for cluster " + clusterName);


		// The current master key is read from the store by GUID. It is passed to the switch as the
		// key that the clones are wrapped under.
		SMEKey masterKey = keyBean.getKey(ctx, clusterName, null, currentMasterKeyGuid);

		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(),
				ctx.getPassword());

		iter = volumeGroupWrapKeys.iterator();
		do {
			ArrayList<SMEImportKeyEntry> keyArray = new ArrayList<SMEImportKeyEntry>();

			while (iter.hasNext()) {
				SMEKey wrapKey = (SMEKey) iter.next();

				SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
				keyEntry.setKey_Object(wrapKey);
				// Unlike import, the entity is reused unchanged, so each clone stays in the same
				// volume group as its original.
				keyEntry.setImport_Key_Entity(wrapKey.getData().getKey_Entity());
				keyArray.add(keyEntry);
				if ((keyArray.size() == Limits.NUM_IMPORT_REQ_KEY_OBJECTS)) {
					break;
				}
			}

			if (keyArray.size() > 0) {
				// No password is passed because the clones are wrapped by the current master key
				// rather than by a user password.
				String msgOut = eiMessage.prepareSMEImportReq(clusterName, keyArray, masterKey, null);

				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch " + se.getMessage());
				}
				if (msgIn == null) {
					String logMsg = "Failed to cloned all Tape Volume Group wrap keys. " + count
							+ " keys of " + volumeGroupWrapKeys.size() + " cloned";
					_Logger.warn(logMsg);
					try {
						accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
								AccountingOperationEnum.REKEY_CLONE_WRAP_KEYS, AccountingStatusEnum.FAILURE,
								"%s keys of %s cloned successfully", count, volumeGroupWrapKeys.size());
					} catch (SMEAccountingException ae) {
						_Logger.error("Failed to log event: " + logMsg);
					}

					ret.set(OperationStatusEnum.Failure, logMsg);
					return ret;
				}
				SMEMessage smeMessage = eiMessage.parseSMEImportResp(new ByteArrayInputStream(msgIn.getBytes()));
				if (!smeMessage.getMsg_Header().isIS_Resp()) {
					String logMsg = "Invalid response received from switch.";
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					return ret;
				}
				try {
					if (eiMessage.analyzeResponse(smeMessage)) {
						List importKeyObjectList = smeMessage.getTable_Data().getKey_Import_Object_Resp()
								.getKey_Import_Object().getData().getKey_Objects();
						Iterator ikeyObjit = importKeyObjectList.iterator();
						while (ikeyObjit.hasNext()) {
							SMEKey xkey = (SMEKey) ikeyObjit.next();
							/* Cloned key is created in ARCHIVED state */
							SMEKeyData data = xkey.getData();
							// Clones are always stored archived, whatever the configuration says
							// about retaining imported state.
							data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
							xkey.setData(data);

							SMEKeyEntity entity = xkey.getData().getKey_Entity();
							int version = getTapeVolumeGroupWrapVersion(entity.getTape_Volume_Group_Wrap_Key()
									.getCluster_Name(), entity.getTape_Volume_Group_Wrap_Key()
									.getTape_BackupGroup_Name(), entity.getTape_Volume_Group_Wrap_Key()
									.getTape_VolumeGroup_Name());
							if (version < 0) {
								ret.set(OperationStatusEnum.Failure, "Failed to update key "
										+ xkey.getIndex().getGUID() + " for cluster " + clusterName);
							}
							// The clone gets the next wrap-key version of its group, so it sorts
							// after the original and any earlier clones.
							OperationStatus retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeGroupWrapKey,
									version + 1);
							if (retKey.getStatus() != OperationStatusEnum.Success) {
								_Logger.warn("Failed to update kmc for wrap key guid: "
										+ xkey.getIndex().getGUID());
								return retKey;
							}
							_Logger.info("Original wrap key guid: " + xkey.getData().getCloned_By_GUID()
									+ ". Cloned wrap key guid: " + xkey.getIndex().getGUID());
							count++;
						}
					}
				} catch (SMEInvalidMessageException se) {
					String logMsg = "Failed to clone keys. Error: " + se.getMessage();
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					return ret;
				} catch (SMEException se) {
					String logMsg = "Failed to clone keys. Error: " + se.getMessage();
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
					return ret;
				}
			} else {
				done = true;
			}
			_Logger.warn("Translated " + count + " wrap keys ");

			/* Purge old keys that were cloned */
			for (SMEImportKeyEntry k : keyArray) {
				// Originals are deleted only after every clone of the batch was stored, so a store
				// failure never loses the source key. On the final pass keyArray is empty and
				// nothing is deleted.
				SMEKey oKey = k.getKey_Object();
				if (oKey != null) {
					ret = keyBean.deleteKey(ctx, clusterName, oKey.getIndex().getGUID());
					if (ret.getStatus() != OperationStatusEnum.Success) {
						_Logger.warn("Failed to purge original wrap key guid: " + oKey.getIndex().getGUID());
						return ret;
					}
					_Logger.warn("Sucessfully purged original wrap key guid: " + oKey.getIndex().getGUID());
				}
			}
		} while (!done);

		// The total counts clones stored over all batches against the number of candidates that
		// survived the filter above.
		String logMsg = "Successfully cloned " + count + " of " + volumeGroupWrapKeys.size()
				+ " Tape Volume Group wrap keys";
		ret.set(OperationStatusEnum.Success, logMsg);
		_Logger.info(logMsg);
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
					AccountingOperationEnum.REKEY_CLONE_WRAP_KEYS,
					AccountingStatusEnum.SUCCESS, "%s keys of %s cloned successfully", count,
					volumeGroupWrapKeys.size());
		} catch (SMEAccountingException ae) {
			_Logger.error("Failed to log event: " + logMsg);
		}
		return ret;
	}

	/**
	 * Removes everything a cluster owns here: each tape group, along with its volume groups and
	 * keys, through deleteTapeGroup, and then the cluster's master keys. The first failure returns
	 * at once. A cluster with no tape groups still has its master keys deleted.
	 */
	@Override
	public OperationStatus deleteTapeGroupsByCluster(SMEContext ctx, String clusterName) {
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		ArrayList<TapeGroupInfo> tapeGroups = getTapeGroupInfoList(clusterName, new ArrayList<TapeGroupInfo>());
		Iterator it = tapeGroups.iterator();
		while (it.hasNext()) {
			TapeGroupInfo tapeGroup = (TapeGroupInfo) it.next();
			ret = deleteTapeGroup(ctx, tapeGroup.getClusterName(), tapeGroup.getTapeGroupName());
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
		}

		// Master keys go last so that no volume-group key is left behind after the key that wraps
		// it has been deleted.
		ArrayList<SMEKey> clusterKeys = keyBean.getKeysbyExactEntity(clusterName, KeyTypeEnum.MasterKey);
		for (SMEKey clusterKey : clusterKeys) {
			ret = keyBean.deleteKey(ctx, clusterName, clusterKey.getIndex().getGUID());
			if (ret.getStatus() != OperationStatusEnum.Success) {
				_Logger.warn("Failed to purge key: " + clusterKey.getIndex().getGUID() + " in cluster " + clusterName);
				return ret;
			}
		}
		return ret;
	}

	/**
	 * Delegates to replicationBean and writes either a success or a failure record that names the
	 * source and destination cluster, tape group and volume group. The delegate's status is
	 * returned unchanged.
	 */
	@Override
	public OperationStatus createReplicationRelationship(SMEContext ctx, TapeVolumeGroupInfo source,
			TapeVolumeGroupInfo destination) {
		OperationStatus ret = replicationBean.createReplicationRelationship(source, destination);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.CREATE_REPLICATION_REL, AccountingStatusEnum.SUCCESS,
						"source cluster: %s source tape group: %s source volume group: %s  destination cluster: %s destination tape group: %s destination volume group: %s ",
						source.getClusterName(), source.getTapeGroupName(), source.getVolumeGroupName(),
						destination.getClusterName(), destination.getTapeGroupName(),
						destination.getVolumeGroupName());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Replication relationship created for source cluster: "
						+ source.getClusterName() + " source tape group: " + source.getTapeGroupName()
						+ " source volume group: " + source.getVolumeGroupName() + " destination cluster: "
						+ destination.getClusterName() + " destination tape group: "
						+ destination.getTapeGroupName() + " destination volume group: "
						+ destination.getVolumeGroupName());
			}
		} else {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.CREATE_REPLICATION_REL, AccountingStatusEnum.FAILURE,
						"source cluster: %s source tape group: %s source volume group: %s  destination cluster: %s destination tape group: %s destination volume group: %s error: %s ",
						source.getClusterName(), source.getTapeGroupName(), source.getVolumeGroupName(),
						destination.getClusterName(), destination.getTapeGroupName(),
						destination.getVolumeGroupName(), ret.getDescription());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Failed to create Replication relationship for source cluster: "
						+ source.getClusterName() + " source tape group: " + source.getTapeGroupName()
						+ " source volume group: " + source.getVolumeGroupName() + " destination cluster: "
						+ destination.getClusterName() + " destination tape group: "
						+ destination.getTapeGroupName() + " destination volume group: "
						+ destination.getVolumeGroupName() + " Error: " + ret.getDescription());
			}
		}
		return ret;
	}

	/**
	 * Same pattern as creation: the delegate result is returned as is, and only the accounting
	 * record varies with the outcome.
	 */
	@Override
	public OperationStatus deleteReplicationRelationship(SMEContext ctx, TapeVolumeGroupInfo source,
			TapeVolumeGroupInfo destination) {
		OperationStatus ret = replicationBean.deleteReplicationRelationship(source, destination);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.DELETE_REPLICATION_REL, AccountingStatusEnum.SUCCESS,
						"source cluster: %s source tape group: %s source volume group: %s  destination cluster: %s destination tape group: %s destination volume group: %s ",
						source.getClusterName(), source.getTapeGroupName(), source.getVolumeGroupName(),
						destination.getClusterName(), destination.getTapeGroupName(),
						destination.getVolumeGroupName());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Replication relationship deleted for source cluster: "
						+ source.getClusterName() + " source tape group: " + source.getTapeGroupName()
						+ " source volume group: " + source.getVolumeGroupName() + " destination cluster: "
						+ destination.getClusterName() + " destination tape group: "
						+ destination.getTapeGroupName() + " destination volume group: "
						+ destination.getVolumeGroupName());
			}
		} else {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.DELETE_REPLICATION_REL, AccountingStatusEnum.FAILURE,
						"source cluster: %s source tape group: %s source volume group: %s  destination cluster: %s destination tape group: %s destination volume group: %s error: %s ",
						source.getClusterName(), source.getTapeGroupName(), source.getVolumeGroupName(),
						destination.getClusterName(), destination.getTapeGroupName(),
						destination.getVolumeGroupName(), ret.getDescription());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Failed to delete Replication relationship for source cluster: "
						+ source.getClusterName() + " source tape group: " + source.getTapeGroupName()
						+ " source volume group: " + source.getVolumeGroupName() + " destination cluster: "
						+ destination.getClusterName() + " destination tape group: "
						+ destination.getTapeGroupName() + " destination volume group: "
						+ destination.getVolumeGroupName() + " Error: " + ret.getDescription());
			}
		}
		return ret;
	}

	@Override
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(TapeVolumeGroupInfo source) {
		// Passes straight through to replicationBean, with no accounting record written for reads.
		return replicationBean.getReplicationRelationships(source);
	}

	@Override
	public OperationStatus deleteSrcReplicationRelationship(SMEContext ctx, String clusterName, String tapeGroupName,
			String tapeVolumeGroupName) {
		// Removes the relationships in which the named volume group is the source, and records the
		// outcome under DELETE_REPLICATION_REL.
		OperationStatus ret = replicationBean.deleteSrcReplicationRelationship(clusterName, tapeGroupName,
				tapeVolumeGroupName);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.DELETE_REPLICATION_REL, AccountingStatusEnum.SUCCESS,
						"source cluster: %s source tape group: %s source volume group: %s ", clusterName,
						tapeGroupName, tapeVolumeGroupName);
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Replication relationship deleted for source cluster: "
						+ clusterName + " source tape group: " + tapeGroupName + " source volume group: "
						+ tapeVolumeGroupName);
			}
		} else {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.DELETE_REPLICATION_REL, AccountingStatusEnum.FAILURE,
						"source cluster: %s source tape group: %s source volume group: %s error: %s ",
						clusterName, tapeGroupName, tapeVolumeGroupName, ret.getDescription());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Failed to delete Replication relationship for source cluster: "
						+ clusterName + " source tape group: " + tapeGroupName + " source volume group: "
						+ tapeVolumeGroupName + " Error: " + ret.getDescription());
			}
		}
		return ret;
	}

	@Override
	public OperationStatus deleteDestReplicationRelationship(SMEContext ctx, String clusterName,
			String tapeGroupName, String tapeVolumeGroupName) {
		// Counterpart for relationships in which the named volume group is the destination,
		// recorded under the same accounting operation.
		OperationStatus ret = replicationBean.deleteDestReplicationRelationship(clusterName, tapeGroupName,
				tapeVolumeGroupName);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.DELETE_REPLICATION_REL, AccountingStatusEnum.SUCCESS,
						"destination cluster: %s destination tape group: %s destination volume group: %s ",
						clusterName, tapeGroupName, tapeVolumeGroupName);
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Replication relationship deleted for destination cluster: "
						+ clusterName + " destination tape group: " + tapeGroupName
						+ " destination volume group: " + tapeVolumeGroupName);
			}
		} else {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
						AccountingOperationEnum.DELETE_REPLICATION_REL, AccountingStatusEnum.FAILURE,
						"destination cluster: %s destination tape group: %s destination volume group: %s error: %s ",
						clusterName, tapeGroupName, tapeVolumeGroupName, ret.getDescription());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Failed to delete Replication relationship for destination cluster: "
						+ clusterName + " destination tape group: " + tapeGroupName
						+ " destination volume group: " + tapeVolumeGroupName + " Error: "
						+ ret.getDescription());
			}
		}
		return ret;
	}

	@Override
	public ArrayList<KeyInfo> getTapeKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid) {
		// Asks keyBean for keys matching the wildcard index that are wrapped by wrapGuid, passing
		// the wrap-key type and false, and converts each result through map.
		ArrayList<SMEKey> tapeKeys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid,
				KeyTypeEnum.TapeVolumeGroupWrapKey, false);
		ArrayList<KeyInfo> keyList = new ArrayList<KeyInfo>();
		for (SMEKey key : tapeKeys) {
			KeyInfo k = map(key);
			keyList.add(k);
		}
		return keyList;
	}

	@Override
	public int getCountTapeKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid) {
		// Runs the same query as getTapeKeysWrappedByGUID but returns only the size, skipping the
		// KeyInfo mapping.
		ArrayList<SMEKey> tapeKeys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid,
				KeyTypeEnum.TapeVolumeGroupWrapKey, false);
		return tapeKeys.size();
	}

	/**
	 * Map.
	 *
	 * @param key
	 *            the key
	 * @return the key info
	 */
	private KeyInfo map(SMEKey key) {
		// Copies the index and data fields of a stored key into a KeyInfo. The version string is
		// parsed with Integer.valueOf, so a non-numeric version throws NumberFormatException, and
		// type and status go through the shared mapper classes.
		KeyInfo k = new KeyInfo();
		k.setClusterName(key.getIndex().getCluster_Name());
		k.setCreationTime(key.getData().getCreation_Time());
		k.setArchivalTime(key.getData().getDeletion_Time());
		k.setVersion(Integer.valueOf(key.getData().getVersion()));
		k.setGuid(key.getIndex().getGUID());
		k.setWrapByGuid(key.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data()
				.getWrapped_By_GUID());
		k.setKeyType(KeyTypeSMEMapper.mapKeyType(key.getData().getKey_Type()));
		k.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(key.getData().getStatus()));
		return k;
	}
}
