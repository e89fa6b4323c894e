/*
 * Stateless session bean that keeps a cluster's disk group and disk rows in the persistence unit
 * and moves disk keys in and out through the key facade and through XML request and reply
 * exchanges with the cluster's master switch. Table methods look rows up by composite keys of
 * cluster, group and disk name and report results through an OperationStatus rather than by
 * throwing. Key methods build entity index strings of the form cluster:group:disk, optionally
 * followed by :vendor:product:device, which the key facade matches exactly or with a trailing %
 * wildcard. Each switch exchange follows one order: build the request with ExportImportMessage,
 * send it with SmeXmlHandler, parse the reply, check it is a response, call analyzeResponse, then
 * read the returned key objects. The container injects collaborators through the annotated setters
 * before any business method runs, and most outcomes are also written to the accounting log.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.DiskGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.entity.Disk;
import com.cisco.dcbu.sme.ckmc.entity.DiskGroup;
import com.cisco.dcbu.sme.ckmc.entity.pk.DiskGroupPK;
import com.cisco.dcbu.sme.ckmc.entity.pk.DiskPK;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.DiskVPD;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.MasterkeyRekeyStateEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SourceDestPair;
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
import com.cisco.dcbu.sme.tree.DiskGroupTreeNode;
import com.cisco.dcbu.sme.tree.DiskTreeNode;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEDiskVPD;
import com.cisco.dcbu.sme.xml.SMEImportKeyEntry;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
public class DiskGroupMgrCKMCBean extends MgrHelper implements Serializable, DiskGroupMgrCKMC {

	/**
	 * Container-injected entity manager for the sme unit. Every find, persist, remove and named
	 * query in this bean goes through it, so these calls join the caller's container transaction
	 * unless the method is marked REQUIRES_NEW.
	 */
	@PersistenceContext(unitName = "sme")
	private EntityManager manager;
	private ReplicationConfigMgr replicationBean;

	/**
	 * Stores the injected model bean in the field inherited from MgrHelper; the container calls
	 * this setter, so the field is only filled once the bean is managed.
	 */
	@EJB
	public void setModelBean(ModelMgr modelBean) {
		this.modelBean = modelBean;
	}

	/**
	 * No-argument constructor the container needs to create the stateless bean; collaborators
	 * arrive afterwards through the annotated setters, so none of them is usable here.
	 */
	public DiskGroupMgrCKMCBean() {
	}

	/**
	 * Fills the cluster bean field inherited from MgrHelper, in the same way as setModelBean.
	 */
	@EJB
	public void setClusterBean(ClusterMgrCKMC clusterBean) {
		this.clusterBean = clusterBean;
	}

	@EJB
	public void setReplicationBean(ReplicationConfigMgr replicationBean) {
		this.replicationBean = replicationBean;
	}

	/**
	 * One static logger named KMC shared by every method and every instance of this bean.
	 */
	static Logger _Logger = Logger.getLogger("KMC");
	/**
	 * Key facade used for every key lookup, add, archive and delete; it is queried with the entity
	 * index strings built throughout this class.
	 */
	private KeyMgrFacade keyBean;
	/**
	 * Used only by the archived export path to unwrap disk keys with a supplied master key and
	 * wrap them again with the export password.
	 */
	private OfflineKeyMgrCKMC offlineKeyMgrBean;
	/**
	 * Accounting sink for export, import, clone and purge events; its failures are caught and
	 * logged everywhere, never passed on to callers.
	 */
	private Accounting accountingBean;

	@EJB
	public void setAccountingBean(Accounting aBean) {
		this.accountingBean = aBean;
	}

	@EJB
	public void setKeyMgrFacadeBean(KeyMgrFacade keyBean) {
		this.keyBean = keyBean;
	}

	@EJB
	public void setOfflineKeyMgrCKMCBean(OfflineKeyMgrCKMC offlineKeyMgrBean) {
		this.offlineKeyMgrBean = offlineKeyMgrBean;
	}

	/**
	 * Creates the group row only when no row with this cluster and group name exists. An existing
	 * row is reported as Success and its status is left as it is, which lets updateDisk and
	 * updateDiskNoStatus call this before every disk write. A persist failure is caught and
	 * returned as Failure rather than thrown.
	 */
	public OperationStatus addDiskGroup(String clusterName, String DiskGroupName, DiskGroupStatusEnum status) {
		OperationStatus ret = new OperationStatus();
		DiskGroupPK pk = new DiskGroupPK(clusterName, DiskGroupName);
		DiskGroup DiskGroup = manager.find(DiskGroup.class, pk);
		if (DiskGroup == null) {
			// The new row gets a fresh empty key object, and the cluster and group names are set
			// through the entity's own setters.
			pk = new DiskGroupPK();
			DiskGroup = new DiskGroup();
			DiskGroup.setPk(pk);
			DiskGroup.setClusterName(clusterName);
			DiskGroup.setDiskGroupName(DiskGroupName);
			DiskGroup.setStatus(status);

			try {
				manager.persist(DiskGroup);
				String logMsg = "Successfully added Disk Group " + DiskGroupName + " to Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to add Disk Group " + DiskGroupName + " to Cluster " + clusterName + ". Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
		} else {
			String logMsg = "Disk Group " + DiskGroupName + " already exists for Cluster " + clusterName;
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.debug(logMsg);
		}
		return ret;
	}

	/**
	 * Marks an existing disk Offline instead of deleting it; the disk's keys are left alone. A
	 * missing disk returns Failure with a message and nothing is created.
	 */
	public OperationStatus archiveDisk(String clusterName, String diskGroupName, String diskName) {
		OperationStatus ret = new OperationStatus();
		DiskPK pk = new DiskPK(clusterName, diskGroupName, diskName);
		Disk disk = manager.find(Disk.class, pk);
		if (disk != null) {
			disk.setStatus(DiskStatusEnum.Offline);
			try {
				manager.persist(disk);
				String logMsg = "Successully deactivated Disk " + diskName;
				ret.set(OperationStatusEnum.Success, logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to deactivate Disk " + diskName + " in Disk Group " + diskGroupName + " in cluster " + clusterName + " Error: "
						+ e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
			}
		} else {
			String logMsg = "Disk " + diskName + " does not exist in Cluster " + clusterName + " Disk Group " + diskGroupName;
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Upserts a disk. It first makes sure the parent group exists (created as Ready if absent) and
	 * returns that Failure status at once if it cannot. It then either creates the disk with the
	 * given VPD and status or overwrites VPD and status on the existing row. The status object
	 * comes from addDiskGroup and is overwritten by the disk outcome.
	 */
	public OperationStatus updateDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName, String vendor, String product, String device, DiskStatusEnum status) {
		OperationStatus ret = addDiskGroup(clusterName, diskGroupName, DiskGroupStatusEnum.Ready);
		if (ret.getStatus().equals(OperationStatusEnum.Failure))
			return ret;
		DiskPK pk = new DiskPK(clusterName, diskGroupName, diskName);
		Disk disk = manager.find(Disk.class, pk);
		// No row for this name yet: a new row is built with every field from the arguments.
		if (disk == null) {
			pk = new DiskPK();
			disk = new Disk();
			disk.setPk(pk);
			disk.setClusterName(clusterName);
			disk.setDiskGroupName(diskGroupName);
			disk.setDiskName(diskName);
			disk.setVendor(vendor);
			disk.setProduct(product);
			disk.setDevice(device);
			disk.setStatus(status);
			try {
				manager.persist(disk);
				String logMsg = "Status set to " + status.toString() + " for Disk "
						+ diskName + " in DiskGroup + " + diskGroupName + " in Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to add Disk "
						+ diskName + " to DiskGroup + " + diskGroupName + " in Cluster " + clusterName + ". Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg,  e);
			}
		} else {
			// Existing row: vendor, product, device and status are all replaced, so callers must
			// pass the full current VPD and not only the changed parts.
			disk.setVendor(vendor);
			disk.setProduct(product);
			disk.setDevice(device);
			disk.setStatus(status);
			try {
				manager.persist(disk);
				String logMsg = "Status set to " + status.toString() + " for Disk "
						+ diskName + " in DiskGroup + " + diskGroupName + " in Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to modify status for Disk "
						+ diskName + " to DiskGroup + " + diskGroupName + " in Cluster " + clusterName + ". Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg,  e);
			}
		}
		return ret;
	}

	/**
	 * Same upsert as updateDisk, except that a new disk always starts in Crypto status and an
	 * existing disk keeps whatever status it already has; only vendor, product and device are
	 * refreshed.
	 */
	public OperationStatus updateDiskNoStatus(SMEContext ctx, String clusterName, String diskGroupName, String diskName, String vendor, String product, String device) {
		OperationStatus ret = addDiskGroup(clusterName, diskGroupName, DiskGroupStatusEnum.Ready);
		if (ret.getStatus().equals(OperationStatusEnum.Failure))
			return ret;
		DiskPK pk = new DiskPK(clusterName, diskGroupName, diskName);
		Disk disk = manager.find(Disk.class, pk);
		if (disk == null) {
			pk = new DiskPK();
			disk = new Disk();
			disk.setPk(pk);
			disk.setClusterName(clusterName);
			disk.setDiskGroupName(diskGroupName);
			disk.setDiskName(diskName);
			disk.setVendor(vendor);
			disk.setProduct(product);
			disk.setDevice(device);
			disk.setStatus(DiskStatusEnum.Crypto);
			try {
				manager.persist(disk);
				String logMsg = "Status set to " + DiskStatusEnum.Crypto.toString() + " for Disk "
						+ diskName + " in DiskGroup + " + diskGroupName + " in Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to add Disk "
						+ diskName + " to DiskGroup + " + diskGroupName + " in Cluster " + clusterName + ". Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg, e);
			}
		} else {
			// Status is deliberately left out here, which is the only difference from updateDisk's
			// update branch.
			disk.setVendor(vendor);
			disk.setProduct(product);
			disk.setDevice(device);
			try {
				manager.persist(disk);
				String logMsg = "UpdatedDisk for Disk "
						+ diskName + " in DiskGroup + " + diskGroupName + " in Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to update Disk "
						+ diskName + " in DiskGroup + " + diskGroupName + " in Cluster " + clusterName + ". Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg, e);
			}
		}
		return ret;
	}
	
	/**
	 * Returns only cluster, group name and stored status, or null with a warning when the group
	 * row is missing; the ctx argument is not read.
	 */
	public DiskGroupInfo getDiskGroup(SMEContext ctx, String clusterName, String diskGroupName) {
		DiskGroupPK pk = new DiskGroupPK(clusterName, diskGroupName);
		DiskGroup dg = manager.find(DiskGroup.class, pk);
		if (dg == null) {
			String logMsg = "Get failed for DiskGroup + " + diskGroupName + " in Cluster " + clusterName + ". Error: DiskGroup not found";
			_Logger.warn(logMsg);
			return null;
		}
		DiskGroupInfo dgi = new DiskGroupInfo();
		dgi.setClusterName(clusterName);
		dgi.setDiskGroupName(diskGroupName);
		dgi.setStatus(dg.getStatus());
		return dgi;
	}

	/**
	 * Looks the disk up by its three-part key and copies its VPD from the row's vendor, product
	 * and device; returns null when no row exists.
	 */
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		DiskPK pk = new DiskPK(clusterName, diskGroupName, diskName);
		Disk disk = manager.find(Disk.class, pk);
		if (disk == null) {
			String logMsg = "Get failed for Disk "
					+ diskName + " to DiskGroup + " + diskGroupName + " in Cluster " + clusterName + ". Error: Disk not found";
			_Logger.warn(logMsg);
			return null;
		}
		DiskInfo di = new DiskInfo();
		di.setClusterName(clusterName);
		di.setDiskGroupName(diskGroupName);
		di.setDiskName(diskName);
		di.setStatus(disk.getStatus());
		DiskVPD vpd = new DiskVPD(disk.getVendor(), disk.getProduct(), disk.getDevice());
		di.setVpd(vpd);
		return di;
	}

	/**
	 * Finds a disk by vendor, product and device within a cluster through the getDiskByVPD named
	 * query, without a group name. Each match overwrites the previous result, so with several
	 * matches the last one in query order is returned, and with none the result is null.
	 */
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String vendor, String product, String device) {
		Query q1 = manager.createNamedQuery("getDiskByVPD");
		q1.setParameter("clusterName", clusterName);
		q1.setParameter("vendor", vendor);
		q1.setParameter("product", product);
		q1.setParameter("device", device);
		List disks = q1.getResultList();
		Iterator it = disks.iterator();
		DiskInfo di = null;
		while (it.hasNext()) {
			Disk disk = (Disk) it.next();
			di = new DiskInfo();
			di.setClusterName(disk.getClusterName());
			di.setDiskGroupName(disk.getDiskGroupName());
			di.setDiskName(disk.getDiskName());
			di.setStatus(disk.getStatus());
			DiskVPD vpd = new DiskVPD(disk.getVendor(), disk.getProduct(), disk.getDevice());
			di.setVpd(vpd);
		}
		return di;
	}


	/**
	 * Bulk delete of every disk group row through a named query run with executeUpdate. Such a
	 * bulk statement skips the entity lifecycle, so disks and keys are not removed with it. Status
	 * starts as Success and becomes Failure only if executeUpdate throws.
	 */
	public OperationStatus deleteAllDiskGroups() {
		_Logger.debug("Delete all diskGroups");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		Query q = manager.createNamedQuery("deleteAllDiskGroups");
		try {
			q.executeUpdate();
			String logMsg = "Successfully deleted all Disk Groups";
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = " Failed to delete all Disk Groups. Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Bulk delete of every disk row, with the same Success-unless-thrown reporting as
	 * deleteAllDiskGroups; keys stored through the facade are not touched.
	 */
	public OperationStatus deleteAllDisks() {
		_Logger.debug("Delete all disks");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		Query q = manager.createNamedQuery("deleteAllDisks");
		try {
			q.executeUpdate();
			String logMsg = "Successfully deleted all Disks";
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = " Failed to delete all Disks. Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Public entry that resolves the disk by its three names and hands the entity to the private
	 * purgeDisk, which deletes the keys and then the row; an unknown disk returns Failure.
	 */
	public OperationStatus purgeDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		OperationStatus ret = new OperationStatus();
		DiskPK pk = new DiskPK(clusterName, diskGroupName, diskName);
		Disk disk = manager.find(Disk.class, pk);
		if (disk != null) {
			ret = purgeDisk(ctx, disk);
		} else {
			String logMsg = "Disk " + diskName + " does not exist in Cluster " + clusterName + " Disk Group " + diskGroupName;
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Purges every disk in the group (keys first, then the row) and stops at the first result that
	 * is not Success, leaving the group row and any later disks in place. The group row is removed
	 * only after all its disks were purged, and an unknown group returns Failure.
	 */
	public OperationStatus deleteDiskGroup(SMEContext ctx, String clusterName, String diskGroupName) {
		OperationStatus ret = new OperationStatus();
		DiskGroupPK pk = new DiskGroupPK(clusterName, diskGroupName);
		DiskGroup diskGroup = manager.find(DiskGroup.class, pk);
		if (diskGroup != null) {
			// The getDisks named query takes both cluster and group name, so only this group's
			// disks are purged.
			Query q1 = manager.createNamedQuery("getDisks");
			q1.setParameter("clusterName", clusterName);
			q1.setParameter("diskGroupName", diskGroupName);
			List disks = q1.getResultList();
			Iterator iter = disks.iterator();
			while (iter.hasNext()) {
				Disk disk = (Disk) iter.next();
				ret = purgeDisk(ctx, disk);
				if (ret.getStatus() != OperationStatusEnum.Success)
					return ret;
			}
			try {
				manager.remove(diskGroup);
				String logMsg = "Successully purged Disk Group " + diskGroupName;
				// ret still holds the last disk's purge result here and is overwritten with the
				// group outcome; with no disks it is the freshly built status that this line sets.
				ret.set(OperationStatusEnum.Success, logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to purged Disk Group " + diskGroupName + " in cluster " + clusterName + " Error: " + e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
			}
		} else {
			String logMsg = "Disk Group " + diskGroupName
					+ " does not exist in Cluster " + clusterName;
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Removes a whole cluster's disk data. Each group is deleted through deleteDiskGroup, and then
	 * every master key whose entity is exactly the cluster name is deleted. The first failure in
	 * either loop is returned at once, so later groups and keys stay. With no groups and no master
	 * keys the initial Success is returned.
	 */
	public OperationStatus deleteDiskGroupsByCluster(SMEContext ctx, String clusterName) {
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		// An empty ignore list makes getDiskGroupInfoList return every group of the cluster.
		ArrayList<DiskGroupInfo> diskGroups = getDiskGroupInfoList(clusterName, new ArrayList<DiskGroupInfo>());
		Iterator it = diskGroups.iterator();
		while (it.hasNext()) {
			DiskGroupInfo diskGroup = (DiskGroupInfo) it.next();
			ret = deleteDiskGroup(ctx, diskGroup.getClusterName(), diskGroup.getDiskGroupName());
			if (ret.getStatus() != OperationStatusEnum.Success)
				return ret;
		}
		// Master keys are stored under the bare cluster name as their entity, so an exact match
		// picks up only this cluster's master keys.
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
	 * Online export with no key filter; the work is done by the five-argument doExportFilter.
	 */
	public byte[] doExport(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password) throws SMEException {
		return doExportFilter(ctx, clusterId, diskList, password, null);
	}
	
	/**
	 * Archived export: because a master key is passed, it goes to the six-argument doExportFilter,
	 * which unwraps keys locally instead of asking the switch.
	 */
	public byte[] doExport(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password, SMEKey masterKey) throws SMEException {
		return doExportFilter(ctx, clusterId, diskList, password, masterKey, null);
	}
	
	/**
	 * Exports the disk keys of the listed disks through the cluster's master switch and returns
	 * one XML document. It checks that every disk shares the first disk's cluster and group, logs
	 * INITIATED per disk, fetches the group's media keys under the filter and keeps only disk keys
	 * of listed disks. It writes the header, sends the kept keys to the switch in batches with the
	 * password, appends each returned disk key fragment, closes the document and logs SUCCESS per
	 * disk. Any failure logs a FAILURE record and throws, so no partial document is returned.
	 */
	public byte[] doExportFilter(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password, FilterInfo filter) throws SMEException {
		// A null list and an empty list are rejected with the same message before any accounting
		// record is written.
		if (null == diskList)
			throw new SMEProcessingException("Disks for export is empty");
		if (diskList.isEmpty())
			throw new SMEProcessingException("Disks for export is empty");
		DiskGroupInfo dgi = new DiskGroupInfo();
		// The first disk fixes the cluster and group that every other listed disk must match.
		DiskInfo di = diskList.get(0);
		String diskGroupName = di.getDiskGroupName();
		String clusterName = di.getClusterName();
		dgi.setClusterName(clusterName);
		dgi.setDiskGroupName(diskGroupName);
		int diskListSize = diskList.size();
		// A mismatch throws before any INITIATED record is written, so a rejected request leaves
		// only the FAILURE record.
		for (DiskInfo d : diskList) {
			if (!d.getClusterName().equals(clusterName)) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "Inconsistent names detected");
				throw new SMEProcessingException("Disks for export failure, inconsistent cluster names detected");
			}
			if (!d.getDiskGroupName().equals(diskGroupName)) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "Multi-DiskGroup export not supported");
				throw new SMEProcessingException("Disks for export failure, all Disks must belong to the same Disk Group");
			}
		}
		
		for (DiskInfo d : diskList) {
			exportAccountingLog(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.INITIATED, d.getDiskGroupName(), d.getDiskName());
		}
		// Keys are fetched for the whole group, narrowed by the filter when one is given; a null
		// or empty result ends the export with an exception.
		ArrayList<SMEKey> keysToExport = keyBean.getMediaKeyListbyEntityFilter(dgi, filter);
		ArrayList<SMEKey> diskKeys = new ArrayList<>();
		if ((keysToExport == null) || (keysToExport.size() == 0)) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "no keys to export");
			_Logger.debug("DiskGroupMgrCKMC.doExport - no keys to export");
			throw new SMEProcessingException("There are no keys to export for Disk Group " + diskGroupName);
		}

		// Keeps only keys of disk-key type whose disk name matches a listed disk. The break stops
		// at the first match, so a key is added at most once even when the list names a disk
		// twice. Example: keys for disks d1, d2 and d3 with a list of d1 and d3 keep the d1 and d3
		// keys.
		for (SMEKey key : keysToExport) {
			if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(key.getData().getKey_Type())) {
				for (DiskInfo d : diskList) {
					if (d.getDiskName().equals(key.getData().getKey_Entity().getDisk_Key().getDisk_Name())) {
						diskKeys.add(key);
						break;
					}
				}
			}
		}
		// Reached when every group key either had another type or belonged to a disk that is not
		// in the list.
		if (diskKeys.isEmpty()) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "no keys to export");
			_Logger.debug("DiskGroupMgrCKMC.doExport - no keys to export");
			throw new SMEProcessingException("There are no keys to export for Disk Group " + diskGroupName);
		}

		int count = 0;
		ExportImportMessage eiMessage = new ExportImportMessage();

		// The switch address comes from the helper's master lookup for the disks' cluster; the
		// handler below sends with the caller's user name and password from the context.
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		ByteArrayOutputStream msg = new ByteArrayOutputStream();

		// Header fragment stamped with the current time in Date's default text form.
		String temp1 = "<Msg_Header><Version>1.0</Version><Export_TimeStamp>"
				+ new Date().toString() + "</Export_TimeStamp></Msg_Header>";

		// Cluster name and id in the document come from the context's cluster, not from the disks'
		// cluster name. The Table_Data and DiskGroup elements opened here stay open until the
		// closing write after the batch loop.
		String temp2 = "<Cluster><Cluster_Name>"
				+ ctx.getCluster().getClusterName() + "</Cluster_Name></Cluster><Table_Data>"
				+ "<DiskGroup><Disk_Group><Cluster_ID>"
				+ ctx.getCluster().getClusterId() + "</Cluster_ID>"
				+ "<Cluster_Name>"
				+ ctx.getCluster().getClusterName() + "</Cluster_Name>"
				+ "<Disk_Group_Name>" + diskGroupName
				+ "</Disk_Group_Name></Disk_Group>";

		try {
			// The XML prolog and root element are written first; on a write failure the export
			// stops before any switch traffic.
			msg.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>" + "<SME_Export_Import>")
					.getBytes());
			msg.write(temp1.getBytes());
			msg.write(temp2.getBytes());
		} catch (IOException ioe) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", ioe.getMessage());
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		
		// Batches hold at most 32 keys: endIndex is startIndex plus 32 while more than that
		// remain, otherwise the end of the list. Example with 70 keys: batches 0 to 32, 32 to 64
		// and 64 to 70, and the loop ends once startIndex reaches 70. diskKeys is known to be
		// non-empty here, so the do-while runs at least once.
		int diskKeySize = diskKeys.size();
		int startIndex = 0;
		int endIndex = diskKeySize;
		int chunkSize = 32;
		do {
			if (diskKeySize > (startIndex + chunkSize))
				endIndex = startIndex + chunkSize;
			else
				endIndex = diskKeySize;
			// The batch is a subList view of diskKeys, and no master keys go in the second list;
			// startIndex moves forward before the send so the loop test sees the new position.
			String msgOut = eiMessage.prepareSMEExportReq(clusterName,
					diskKeys.subList(startIndex, endIndex), new ArrayList<SMEKey>(), password);
			startIndex = endIndex;
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "Switch communication error");
				_Logger.warn("Failed to send message to switch " + se.getMessage());
				throw new SMEMessageException("Failed to Export keys. Failed to send message to switch " + se.getMessage());
			}

			// A null reply with no exception is treated as the same communication error as a
			// thrown one.
			if (msgIn == null) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "Switch communication error");
				_Logger.warn("Failed to send message to switch ");
				throw new SMEMessageException("Failed to Export keys. Failed to send message to switch ");
			}

			SMEMessage smeMessage = null;
			smeMessage = eiMessage.parseSMEExportResp(new ByteArrayInputStream(msgIn.getBytes()));
			// A parsed message that is not flagged as a response aborts the whole export, even if
			// earlier batches already succeeded.
			if (!smeMessage.getMsg_Header().isIS_Resp()) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "Switch communication error");
				_Logger.warn("Failed to Export keys. Invalid response received from switch.");
				throw new SMEMessageException("Failed to Export keys. Invalid response received from switch.");
			}
	
			try {
				// When analyzeResponse returns false the batch adds no fragments and the loop goes
				// on to the next batch without an error; an SMEException from it or from reading
				// the reply aborts the export.
				if (!eiMessage.analyzeResponse(smeMessage)) {
					
				} else {
					List exportKeyObjectList = smeMessage.getTable_Data()
							.getKey_Export_Object_Resp().getKey_Export_Object()
							.getData().getKey_Objects();
					for (Iterator ekeyObjit = exportKeyObjectList.iterator(); ekeyObjit
							.hasNext();) {
						SMEKey xkey = (SMEKey) ekeyObjit.next();
						_Logger.info("Translated key guid: "
								+ xkey.getIndex().getGUID());
						// Only returned objects of disk-key type become fragments, and count
						// counts fragments written, so it can differ from the number of keys sent.
						if (xkey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___DISK___KEY) {
							eiMessage.prepareSmeDiskKeyObjectFragment(msg, xkey);
							count++;
						}
					}
				}
			} catch (SMEException se) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", se.getMessage());
				_Logger.warn("Failed to Export keys. Exception: " + se.getMessage());
				throw new SMEMessageException("Failed to Export keys. Exception: " + se.getMessage());
			}
		} while (startIndex < diskKeySize);

			// Closes the DiskGroup, Table_Data and root elements opened in the header writes; this
			// must run after the last batch or the document is not well formed.
			try {
				msg.write("</DiskGroup></Table_Data></SME_Export_Import>"
						.getBytes());
			} catch (IOException ioe) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.FAILURE, diskGroupName, diskListSize + " Disks", "Switch communication error");
				_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
				throw new SMEMessageException("Failed to Export keys. Internal error");
			}
		
		_Logger.info("Exported " + count +
					" keys for cluster " + clusterName + " disk group " + diskGroupName);
		// Per-disk SUCCESS records count the keys selected for that disk before the switch
		// exchange, not the fragments the switch returned.
		for (DiskInfo d : diskList) {
			int diskCount = 0;
			for (SMEKey key : diskKeys) {
				if (d.getDiskName().equals(key.getData().getKey_Entity().getDisk_Key().getDisk_Name()))
						diskCount++;
			}
			try {
				// An accounting failure is only logged, so the export still returns its bytes.
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId, AccountingOperationEnum.EXPORT, AccountingStatusEnum.SUCCESS, "disk group: %s disk: %s keys exported: %s ", diskGroupName , d.getDiskName(), diskCount);
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Export completed for cluster: " + ctx.getCluster().getClusterName()
						+ " id: " + clusterId + " disk group: " + diskGroupName + " disk: " + d.getDiskName() + ". Exported " + diskCount + "keys.");
			}
		}
		return msg.toByteArray();
	}
	
	/**
	 * Archived variant: instead of contacting a switch, each selected disk key is unwrapped with
	 * the supplied master key and wrapped again with the password through the offline key bean,
	 * then written in the same XML layout as the online export. Validation and key selection match
	 * the online variant, but a null master key is rejected. A key that fails to unwrap or wrap
	 * gets an ERROR record and is skipped, so the document can hold fewer keys than were selected.
	 */
	public byte[] doExportFilter(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password, SMEKey masterKey, FilterInfo filter) throws SMEException {
		if (null == diskList)
			throw new SMEProcessingException("Disks for export is empty");
		if (diskList.isEmpty())
			throw new SMEProcessingException("Disks for export is empty");
		// INITIATED records are written before any check here, so a rejected request leaves
		// INITIATED records followed by one FAILURE.
		for (DiskInfo d : diskList)
			exportAccountingLog(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.INITIATED, d.getDiskGroupName(), d.getDiskName());

		DiskGroupInfo dgi = new DiskGroupInfo();
		DiskInfo di = diskList.get(0);
		dgi.setClusterName(di.getClusterName());
		dgi.setDiskGroupName(di.getDiskGroupName());
		// Without a master key no key can be unwrapped, so the export stops before any key is
		// fetched.
		if (masterKey == null) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "masterKey was null");
			_Logger.debug("DiskGroupMgrCKMC.doExport - masterKey was null");
			throw new SMEProcessingException("Failed to unwrap master key");
		}
		for (DiskInfo d : diskList) {
			if (!d.getClusterName().equals(dgi.getClusterName())) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "Inconsistent names detected");
				throw new SMEProcessingException("Disks for export failure, inconsistent cluster names detected");
			}
			if (!d.getDiskGroupName().equals(dgi.getDiskGroupName())) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "Multi-DiskGroup export not supported");
				throw new SMEProcessingException("Disks for export failure, all Disks must belong to the same Disk Group");
			}
		}

		ArrayList<SMEKey> keysToExport = keyBean.getMediaKeyListbyEntityFilter(dgi, filter);
		ArrayList<SMEKey> diskKeys = new ArrayList<>();
		if ((keysToExport == null) || (keysToExport.size() == 0)) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "no keys to export");
			_Logger.debug("DiskGroupMgrCKMC.doExport - no keys to export");
			throw new SMEProcessingException("There are no keys to export for Disk Group " + dgi.getDiskGroupName());
		}

		for (SMEKey key : keysToExport) {
			if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(key.getData().getKey_Type())) {
				for (DiskInfo d : diskList) {
					if (d.getDiskName().equals(key.getData().getKey_Entity().getDisk_Key().getDisk_Name())) {
						diskKeys.add(key);
						break;
					}
				}
			}
		}
		if (diskKeys.isEmpty()) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "no keys to export");
			_Logger.debug("DiskGroupMgrCKMC.doExport - no keys to export");
			throw new SMEProcessingException("There are no keys to export for Disk Group " + dgi.getDiskGroupName());
		}


		int count = 0;
		ExportImportMessage eiMessage = new ExportImportMessage();
		ByteArrayOutputStream msg = new ByteArrayOutputStream();

		String temp1 = "<Msg_Header><Version>1.0</Version><Export_TimeStamp>" + new Date().toString() + "</Export_TimeStamp></Msg_Header>";
		String temp2 = "<Cluster><Cluster_Name>" + ctx.getCluster().getClusterName() + "</Cluster_Name></Cluster><Table_Data><DiskGroup>"
													+ "<Disk_Group><Cluster_ID>" + ctx.getCluster().getClusterId() + "</Cluster_ID>"
													+ "<Cluster_Name>" + ctx.getCluster().getClusterName() + "</Cluster_Name>"
													+ "<Disk_Group_Name>" + dgi.getDiskGroupName() + "</Disk_Group_Name></Disk_Group>";
		try {
			msg.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><SME_Export_Import>").getBytes());
			msg.write(temp1.getBytes());
			msg.write(temp2.getBytes());
		} catch (IOException ioe) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "Switch communication error");
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		
		// Each key is unwrapped and wrapped in turn. count rises for every key that passes both
		// steps, whether or not the wrapped key's type lets a fragment be written. A failure on
		// one key does not stop the others.
		for (SMEKey key : diskKeys) {
			SMEKey clearKey;
			try {
				clearKey = offlineKeyMgrBean.unwrapKey(key, masterKey);
				SMEKey passwordWrappedKey = offlineKeyMgrBean.wrapPasswordKey(clearKey, password);
				if (passwordWrappedKey.getData().getKey_Type() == SMEKeyTypeEnum.KEY___TYPE___DISK___KEY)
					eiMessage.prepareSmeDiskKeyObjectFragment(msg, passwordWrappedKey);
				_Logger.info("Translated key guid: " + key.getIndex().getGUID());
				count++;
			} catch (SMEException e) {
				this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.ERROR, diskList.get(0).getDiskGroupName(), key.getData().getKey_Entity().getDisk_Key().getDisk_Name(), "Unwrap failed for Key with GUID " + key.getIndex().getGUID());
			}
		}

		// Closes the elements opened by the header writes, exactly as in the online export.
		try {
			msg.write("</DiskGroup></Table_Data></SME_Export_Import>".getBytes());
		} catch (IOException ioe) {
			this.exportAccountingLogError(ctx, clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.FAILURE, diskList.get(0).getDiskGroupName(), diskList.size() + " Disks", "Switch communication error");
			_Logger.warn("Failed to Export keys. Internal error. Error:" + ioe.getMessage());
			throw new SMEMessageException("Failed to Export keys. Internal error");
		}
		
		_Logger.info("Exported " + count +
																			" keys for cluster " + dgi.getClusterName() + " disk group " + dgi.getDiskGroupName());
		// diskCount counts the selected keys per disk, including any that failed to unwrap above.
		for (DiskInfo d : diskList) {
			int diskCount = 0;
			for (SMEKey key : diskKeys) {
				if (d.getDiskName().equals(key.getData().getKey_Entity().getDisk_Key().getDisk_Name()))
						diskCount++;
			}
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId, AccountingOperationEnum.EXPORT_ARCHIVED, AccountingStatusEnum.SUCCESS, "disk group: %s disk: %s keys exported: %s ", dgi.getDiskGroupName() , d.getDiskName(), diskCount);
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Export completed for cluster: " + ctx.getCluster().getClusterName()
						+ " id: " + clusterId + " disk group: " + dgi.getDiskGroupName() + " disk: " + d.getDiskName() + ". Exported " + diskCount + "keys.");
			}
		}
		return msg.toByteArray();
	}


	/**
	 * Imports keys from a parsed export into a destination disk group, one source disk at a time.
	 * For each source disk name, all its keys are taken out of the working list, the name is
	 * mapped through the disk map when a pair matches, and the keys are retargeted to the
	 * destination cluster, group and disk (and VPD when one is known) before doImportMediaKeys
	 * sends them. A failing disk marks the overall result Failure, but the loop goes on with the
	 * next disk; the final SUCCESS record is written only when every disk succeeded.
	 */
	public OperationStatus doImport(SMEContext ctx, DiskGroupImport importObject, String password, ArrayList<DiskInfo> existingDiskList) {
		DiskGroupInfo srcDiskGroup = importObject.getSourceDiskGroup();
		DiskGroupInfo destDiskGroup = importObject.getDestDiskGroup();
		_Logger.info("Start import from Cluster "
				+ srcDiskGroup.getClusterName() + " Disk Group "
				+ srcDiskGroup.getDiskGroupName() + " to Cluster "
				+ destDiskGroup.getClusterName() + " Disk Group " + destDiskGroup.getDiskGroupName());

		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.INITIATED, "disk group: %s keys imported: %s ", destDiskGroup.getDiskGroupName(), null);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Import initiated for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + destDiskGroup.getDiskGroupName());
		}
		ArrayList<SMEKey> mediaKeys = new ArrayList<>();
		// Works on a new list so that removeAll below shrinks only this local copy and not the
		// import object's own key list.
		mediaKeys.addAll(importObject.getDiskKeyObjectList());
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Success, "All keys imported successfully");
		// Each pass removes at least the first key, because it always matches its own disk name,
		// so the loop ends. Example: keys for disks a, b, a give one pass with the two a keys and
		// one pass with the b key.
		while (mediaKeys.size() > 0) {
			SMEKey k = mediaKeys.get(0);
			String diskName = k.getData().getKey_Entity().getDisk_Key().getDisk_Name();
			ArrayList<SMEKey> diskKeys = new ArrayList<>();
			for (SMEKey dk : mediaKeys) {
				String name = dk.getData().getKey_Entity().getDisk_Key().getDisk_Name();
				if (diskName.equals(name)) {
					diskKeys.add(dk);
				}
			}
			mediaKeys.removeAll(diskKeys);
			String newDiskName = null;
			// The first pair whose source equals the disk name supplies the destination name; an
			// unmapped disk keeps its source name.
			for (SourceDestPair sdp : importObject.getDiskMapList()) {
				if (sdp.getSource().equals(diskName)) {
					newDiskName = sdp.getDestination();
					break;
				}
			}
			if (newDiskName != null)
				diskName = newDiskName;
			
			// The caller's disk list is tried first and the database second. A null list makes
			// findDisk return a bare DiskInfo with no VPD, so the database lookup is skipped and
			// the VPD comes from the key lookup below.
			DiskInfo newDisk = findDisk(existingDiskList, destDiskGroup.getClusterName(), destDiskGroup.getDiskGroupName(), diskName);
			if (newDisk == null)
				newDisk = getDisk(ctx, destDiskGroup.getClusterName(), destDiskGroup.getDiskGroupName(), diskName);
			SMEDiskVPD newVpd = null;
			// A known disk's VPD is used only when vendor, product and device are all present.
			// Otherwise the best existing disk key for the destination entity supplies it, and
			// when neither exists the keys keep their exported VPD.
			if ((newDisk != null) && (newDisk.getVpd() != null) && (newDisk.getVpd().getVendorId() != null) && (newDisk.getVpd().getProductId() != null)
					&& (newDisk.getVpd().getDeviceId() != null)) {
				newVpd = new SMEDiskVPD();
				newVpd.setVendor_ID(newDisk.getVpd().getVendorId());
				newVpd.setProduct_ID(newDisk.getVpd().getProductId());
				newVpd.setDevice_ID(newDisk.getVpd().getDeviceId());
			} else {
					SMEKey preKey = keyBean.getBestKeybyEntityWC(ctx, destDiskGroup.getClusterName() + ":" + destDiskGroup.getDiskGroupName() + ":" + diskName, KeyTypeEnum.DiskKey);
					if (preKey != null) {
						newVpd = new SMEDiskVPD();
						newVpd.setVendor_ID(preKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID());
						newVpd.setProduct_ID(preKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID());
						newVpd.setDevice_ID(preKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID());
					}
			}
			// The key objects are changed in place, and they are the same objects held in the
			// import object's key list.
			for (SMEKey nk : diskKeys) {
				nk.getData().getKey_Entity().getDisk_Key().setCluster_Name(destDiskGroup.getClusterName());
				nk.getData().getKey_Entity().getDisk_Key().setDisk_Group_Name(destDiskGroup.getDiskGroupName());
				nk.getData().getKey_Entity().getDisk_Key().setDisk_Name(diskName);
				if (newVpd != null)
					nk.getData().getKey_Entity().getDisk_Key().setDisk_VPD(newVpd);
			}
			// The imported disk's name appears in the failure record in the slot the format string
			// labels as keys imported.
			OperationStatus retStat = doImportMediaKeys(ctx, destDiskGroup, diskKeys, password);
			if (retStat.getStatus() != OperationStatusEnum.Success) {
				ret.set(OperationStatusEnum.Failure, "One or more imports failed, see log for details.");
				try {
					accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE, "disk group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ", destDiskGroup.getDiskGroupName(), diskName, null, retStat.getDescription());
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + destDiskGroup.getDiskGroupName() + " disk: " + diskName + ". Error: " + ret.getDescription());
				}
			}
			
		}
		if (ret.getStatus().equals(OperationStatusEnum.Success)) {
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.SUCCESS, "disk group: %s keys imported: %s ", destDiskGroup.getDiskGroupName(), null);
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Import completed for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + destDiskGroup.getDiskGroupName());
			}
		}
		return ret;
	}

	/**
	 * Picks the master key of the disk's cluster with the highest numeric version, with a missing
	 * version counted as 0. maxVersion starts at -1, so the first key always wins at first, and on
	 * a tie the earlier key stays. Example: versions 2, null and 3 return the GUID of the version
	 * 3 key. A non-numeric version throws NumberFormatException, and an empty list returns null.
	 */
	public String getCurrentMasterKeyGuid(DiskInfo disk) {
		String guid = null;
		int maxVersion = -1;
		ArrayList<SMEKey> wrapKeys = keyBean.getMasterKeysbyCluster(disk.getClusterName());
		for (Iterator iter = wrapKeys.iterator(); iter.hasNext();) {
			SMEKey key = (SMEKey) iter.next();
			String masterKeyGuid = "";
			int masterKeyVersion = -1;
			masterKeyGuid = key.getIndex().getGUID();
			String strVersion = key.getData().getKey_Entity().getMasterKey_Key().getMaster_Key_Version();
			if (strVersion == null)
				masterKeyVersion = 0;
			else
				masterKeyVersion = Integer.valueOf(strVersion);
			if (maxVersion < masterKeyVersion) {
				guid = masterKeyGuid;
				maxVersion = masterKeyVersion;
			}
		}
		return guid;
	}

	/**
	 * Lists the cluster's groups, leaving out any equal to an entry in the ignore list. Every
	 * returned entry is marked Archived whatever its stored status; the status is set after the
	 * equality test.
	 */
	public ArrayList<DiskGroupInfo> getDiskGroupInfoList(String clusterName, ArrayList<DiskGroupInfo> ignoreDiskGroups) {
		boolean found = false;
		_Logger.debug("getDiskGroupInfoList - entry");
		ArrayList<DiskGroupInfo> diskGroupInfoList = new ArrayList<>();
		Query q1 = manager.createNamedQuery("getDiskGroups");
		q1.setParameter("clusterName", clusterName);
		List diskGroups = q1.getResultList();
		Iterator it = diskGroups.iterator();
		while (it.hasNext()) {
			found = false;
			DiskGroup diskGroup = (DiskGroup) it.next();
			DiskGroupInfo dg = new DiskGroupInfo();
			dg.setClusterName(diskGroup.getClusterName());
			dg.setDiskGroupName(diskGroup.getDiskGroupName());
			for (DiskGroupInfo dtg : ignoreDiskGroups) {
				if (dtg.equals(dg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				dg.setStatus(DiskGroupStatusEnum.Archived);
				diskGroupInfoList.add(dg);
			}
		}
		return diskGroupInfoList;
	}

	/**
	 * Builds tree nodes for the context's cluster. Groups equal to an ignored node are dropped;
	 * each kept node gets all its disks through getDiskTreeNodes with an empty ignore list and is
	 * marked Archived.
	 */
	public ArrayList<DiskGroupTreeNode> getDiskGroupTreeNodes(SMEContext ctx, ArrayList<DiskGroupTreeNode> ignoreDiskGroups) {
		boolean found = false;
		_Logger.debug("getDiskGroupTreeNodes - entry");
		ArrayList<DiskGroupTreeNode> diskGroupNodes = new ArrayList<>();
		ArrayList<DiskGroupInfo> diskGroups = getDiskGroupInfoList(ctx.getCluster().getClusterName(), new ArrayList<DiskGroupInfo>());
		Iterator it = diskGroups.iterator();
		while (it.hasNext()) {
			found = false;
			DiskGroupInfo diskGroup = (DiskGroupInfo) it.next();
			DiskGroupTreeNode dg = new DiskGroupTreeNode();
			dg.setClusterName(diskGroup.getClusterName());
			dg.setDiskGroupName(diskGroup.getDiskGroupName());
			for (DiskGroupTreeNode idg : ignoreDiskGroups) {
				if (idg.equals(dg)) {
					found = true;
					break;
				}
			}
			if (!found) {
				ArrayList<DiskTreeNode> emptyArray = new ArrayList<>();
				dg.setDisks(this.getDiskTreeNodes(dg, emptyArray));
				dg.setStatus(DiskGroupStatusEnum.Archived);
				diskGroupNodes.add(dg);
			}
		}
		return diskGroupNodes;
	}

	/**
	 * Lists a group's disks minus those equal to an ignored entry; only the three names are copied
	 * and each kept entry is marked Archived, with no VPD.
	 */
	public ArrayList<DiskInfo> getDiskInfoList(String clusterName, String diskGroupName, ArrayList<DiskInfo> ignoreDisks) {
		boolean found = false;
		ArrayList<DiskInfo> diskInfoList = new ArrayList<>();
		Query q1 = manager.createNamedQuery("getDisks");
		q1.setParameter("clusterName", clusterName);
		q1.setParameter("diskGroupName", diskGroupName);
		List disks = q1.getResultList();
		Iterator it = disks.iterator();
		while (it.hasNext()) {
			found = false;
			Disk disk = (Disk) it.next();
			DiskInfo di = new DiskInfo();
			di.setClusterName(disk.getClusterName());
			di.setDiskGroupName(disk.getDiskGroupName());
			di.setDiskName(disk.getDiskName());
			for (DiskInfo idi : ignoreDisks) {
				if (idi.equals(di)) {
					found = true;
					break;
				}
			}
			if (!found) {
				di.setStatus(DiskStatusEnum.Archived);
				diskInfoList.add(di);
			}
		}
		return diskInfoList;
	}

	/**
	 * REQUIRES_NEW runs this lookup in its own transaction and suspends the caller's. The best key
	 * matching cluster:group:disk:% is returned only when its status is ACTIVE; any other status,
	 * or no key, gives null.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public KeyInfo getActiveDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		String entity = clusterName + ":" + diskGroupName + ":" + diskName + ":%";
		SMEKey key = keyBean.getBestKeybyEntityWC(ctx, entity, KeyTypeEnum.DiskKey);
		if (key == null)
			return null;
		if (key.getData().getStatus().equals(SMEKeyStatusEnum.SME___KEY___ACTIVE)) {
			KeyInfo k = new KeyInfo();
			k.setClusterName(clusterName);
			// The entity index gains the VPD when the key carries one. Example: cluster c1, group
			// g, disk d with VPD v, p and x becomes c1:g:d:v:p:x.
			String entityIndex = clusterName + ":" + diskGroupName + ":" + diskName;
			if ((key.getData() != null) && (key.getData().getKey_Entity() != null)
					&& (key.getData().getKey_Entity().getDisk_Key() != null)
					&& (key.getData().getKey_Entity().getDisk_Key().getDisk_VPD() != null))
				entityIndex = entityIndex + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID() + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID() + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID();
			k.setEntityIndex(entityIndex);
			k.setCreationTime(key.getData().getCreation_Time());
			k.setArchivalTime(key.getData().getDeletion_Time());
			k.setClonedFromGuid(key.getData().getCloned_By_GUID());
			// The version string is parsed with Integer.valueOf, so a non-numeric version throws
			// here, unlike map, which falls back to 0.
			k.setVersion(Integer.valueOf(key.getData().getVersion()));
			k.setGuid(key.getIndex().getGUID());
			// The wrapping GUID is read only when key data is set; otherwise it stays unset in the
			// result.
			if (key.getData().isSetKey_Data())
				k.setWrapByGuid(key.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data()
						.getWrapped_By_GUID());
			k.setKeyType(KeyTypeSMEMapper.mapKeyType(key.getData().getKey_Type()));
			k.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(key.getData().getStatus()));
			return k;
		}
		return null;
	}

	/**
	 * Returns every disk key under cluster:group:disk:% whatever its status, filled in the same
	 * way as getActiveDiskKey; an empty facade result gives an empty list.
	 */
	public ArrayList<KeyInfo> getDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName,
			String diskName) {
		ArrayList<KeyInfo> diskKeyList = new ArrayList<>();
		String entity = clusterName + ":" + diskGroupName + ":" + diskName + ":%";
		ArrayList<SMEKey> keys = keyBean.getKeysbyEntityWC(entity,KeyTypeEnum.DiskKey);
		for (SMEKey key : keys) {
			KeyInfo k = new KeyInfo();
			k.setClusterName(clusterName);
			String entityIndex = clusterName + ":" + diskGroupName + ":" + diskName;
			if ((key.getData() != null) && (key.getData().getKey_Entity() != null)
					&& (key.getData().getKey_Entity().getDisk_Key() != null)
					&& (key.getData().getKey_Entity().getDisk_Key().getDisk_VPD() != null))
				entityIndex = entityIndex + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID() + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID() + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID();
			k.setEntityIndex(entityIndex);
			k.setCreationTime(key.getData().getCreation_Time());
			k.setArchivalTime(key.getData().getDeletion_Time());
			k.setVersion(Integer.valueOf(key.getData().getVersion()));
			k.setGuid(key.getIndex().getGUID());
			k.setClonedFromGuid(key.getData().getCloned_By_GUID());
			if (key.getData().isSetKey_Data())
				k.setWrapByGuid(key.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data()
						.getWrapped_By_GUID());
			k.setKeyType(KeyTypeSMEMapper.mapKeyType(key.getData().getKey_Type()));
			k.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(key.getData().getStatus()));
			diskKeyList.add(k);
		}
		return diskKeyList;
	}
	
	/**
	 * Collects the key lists of every disk currently stored for the group, one getDiskKeyList call
	 * per disk, in the order getDisks returns them.
	 */
	public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName) {
		ArrayList<KeyInfo> diskKeyList = new ArrayList<>();
		ArrayList<DiskInfo> diskList = getDiskInfoList(clusterName, diskGroupName, new ArrayList<DiskInfo>());
		for (DiskInfo di : diskList)
			diskKeyList.addAll(getDiskKeyList(ctx, clusterName, diskGroupName, di.getDiskName()));
		return diskKeyList;
	}

	/**
	 * Asks the facade for the highest disk-key version under the exact six-part entity. Callers
	 * add 1 to get the next version. doImportMediaKeys accepts -1 and so stores version 0, while
	 * cloneArchivedDiskKeys treats any negative value as a failure.
	 */
	public int getDiskKeyVersion(String clusterName, String diskGroupName, String diskName,String vendor,String product,String device) {
		String entityIndex = clusterName + ":" + diskGroupName + ":" + diskName + ":" + vendor + ":" +product+ ":" +device;
		return keyBean.getMaxVersionforKeysbyExactEntity(entityIndex, KeyTypeEnum.DiskKey);
	}

	/**
	 * Same lookup for the group's shared key, whose entity is only cluster:group.
	 */
	public int getDiskGroupKeyVersion(String clusterName, String diskGroupName) {
		String entityIndex = clusterName + ":" + diskGroupName;
		return keyBean.getMaxVersionforKeysbyExactEntity(entityIndex, KeyTypeEnum.DiskGroupSharedKey);
	}

	/**
	 * Builds disk nodes for a group node from the stored disks. The ignore test compares nodes
	 * that carry only a disk name, and each kept node is marked Archived.
	 */
	public ArrayList<DiskTreeNode> getDiskTreeNodes(DiskGroupTreeNode dg, ArrayList<DiskTreeNode> ignoreDisks) {
		boolean found = false;
		ArrayList<DiskTreeNode> diskNodes = new ArrayList<>();
		ArrayList<DiskInfo> disks = getDiskInfoList(dg.getClusterName(), dg.getDiskGroupName(), new ArrayList<DiskInfo>()); 
		Iterator it = disks.iterator();
		while (it.hasNext()) {
			found = false;
			DiskInfo disk = (DiskInfo) it.next();
			DiskTreeNode dtn = new DiskTreeNode();
			dtn.setDiskName(disk.getDiskName());
			for (DiskTreeNode itvg : ignoreDisks) {
				if (itvg.equals(dtn)) {
					found = true;
					break;
				}
			}
			if (!found) {
				dtn.setStatus(DiskStatusEnum.Archived);
				diskNodes.add(dtn);
			}
		}
		return diskNodes;
	}

	/**
	 * Returns the GUID of every master key stored under the disk's exact cluster name, in the
	 * order the facade gives them, without looking at status or version.
	 */
	public ArrayList<String> getMasterKeyGuids(DiskInfo disk) {
		ArrayList<String> guidList = new ArrayList<>();
		ArrayList<SMEKey> masterKeys = keyBean.getKeysbyExactEntity(disk.getClusterName(), KeyTypeEnum.MasterKey);
		for (Iterator iter = masterKeys.iterator(); iter.hasNext();) {
			SMEKey key = (SMEKey) iter.next();
			String masterKeyGuid = key.getIndex().getGUID();
			guidList.add(masterKeyGuid);
		}
		return guidList;
	}

	/**
	 * Archives only the disk key whose GUID equals guid, stamping it with the current time
	 * formatted as day of week, month, day, time, zone and year. The GUID test runs after the
	 * formatting. If no key matches, the freshly built status is returned without being set.
	 */
	public OperationStatus archiveDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName, String guid) {
		OperationStatus ret = new OperationStatus();
		String entity = clusterName + ":" + diskGroupName + ":" + diskName + ":%";
		ArrayList<SMEKey> keys = keyBean.getKeysbyEntityWC(entity, KeyTypeEnum.DiskKey);
		for (SMEKey key : keys) {
			SimpleDateFormat formatter = new SimpleDateFormat( "E MMM d HH:mm:ss z yyyy" );
			String archivalDate = formatter.format(new Date());
			if (!key.getIndex().getGUID().equals(guid))
				continue;
			ret = keyBean.archiveKey(ctx, clusterName, key.getIndex().getGUID(), archivalDate);
			// A failed archive stops the scan and that failure is returned.
			if (ret.getStatus() != OperationStatusEnum.Success)
				break;
		}
		return ret;
	}

	/**
	 * Deletes the key by GUID in the cluster alone; the group and disk names appear only in the
	 * log line, and both outcomes are logged at warn level.
	 */
	public OperationStatus purgeDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName, String guid) {
		OperationStatus ret = keyBean.deleteKey(ctx, clusterName, guid);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			_Logger.warn("Failed to purge the key " + guid + " for Cluster " + clusterName + " Disk Group "
					+ diskGroupName + " Disk " + diskName);
		} else {
			_Logger.warn("Key " + guid + " purged for Cluster " + clusterName + " Disk Group "
					+ diskGroupName + " Disk " + diskName);
		}
		return ret;
	}

	/**
	 * Copies one disk key to a destination disk, possibly in another cluster. The key is exported
	 * from the source cluster's master switch under a one-time password and imported through the
	 * destination cluster's master switch, wrapped by that cluster's active master key. Both
	 * clusters need an active master key, else null. The copy is stored as an archived disk key
	 * with the next version for the destination disk and returned as a KeyInfo; any send, parse or
	 * store failure returns null.
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public KeyInfo replicateDiskKey(SMEContext ctx, KeyInfo sourceKey, DiskInfo diskInfo) {
		KeyInfo k = null;
		ArrayList<SMEKey> masterKeyList = keyBean.getMasterKeysbyCluster(sourceKey.getClusterName());
		if ((masterKeyList != null) && !masterKeyList.isEmpty()) {
			SMEKey masterKey = null;
			// If several master keys are ACTIVE, the last one in list order is the one kept.
			for (SMEKey mk : masterKeyList) {
				if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(mk.getData().getStatus()))
					masterKey = mk;
			}
			if (masterKey == null)
				return null;
			
			masterKeyList = keyBean.getMasterKeysbyCluster(diskInfo.getClusterName());
			if ((masterKeyList != null) && !masterKeyList.isEmpty()) {
				SMEKey newMasterKey = null;
				for (SMEKey mk : masterKeyList) {
					if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(mk.getData().getStatus()))
						newMasterKey = mk;
				}
				if (newMasterKey == null)
					return null;

				SMEKey key = keyBean.getKey(ctx, sourceKey.getClusterName(),
						sourceKey.getGuid());
				
				// one-time lowercase password that wraps the key between export and import
				StringBuffer s = new StringBuffer();
				Random r = new SecureRandom();
				// nextInt(4) yields 0 to 3, so the password has 6 to 9 letters, each drawn from a
				// to z; the same string is used again for the import request.
				int l = 6 + r.nextInt(4);
				for (int i = 0; i < l; i++) {
					s.append((char) (r.nextInt(26) + 'a'));
				}
				String y = s.toString();
				
				ExportImportMessage eiMessage = new ExportImportMessage();
				String clusterName = sourceKey.getClusterName();
				String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
				SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
				ArrayList<SMEKey> keyList = new ArrayList<>();
				keyList.add(key);
				// The export request carries only this one key and no master keys.
				String msgOut = eiMessage.prepareSMEExportReq(clusterName, keyList, new ArrayList<SMEKey>(), y);
				String msgIn = null;
				try {
				    msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Export failed");
					return null;
				}
				if (msgIn == null) {
					_Logger.warn("Export failed");
					return null;
				}
				SMEMessage smeMessage = null;
				smeMessage = eiMessage.parseSMEExportResp( new ByteArrayInputStream(msgIn.getBytes()));
				SMEKey xkey = null;
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					try {
						if (!eiMessage.analyzeResponse(smeMessage)) {
						} else {
							List exportKeyObjectList = smeMessage.getTable_Data().getKey_Export_Object_Resp().getKey_Export_Object().getData().getKey_Objects();
							// xkey ends up as the last returned object; when analyzeResponse
							// returns false it stays null and the method returns null below.
							for (Iterator ekeyObjit = exportKeyObjectList.iterator(); ekeyObjit.hasNext();) {
								 xkey = (SMEKey) ekeyObjit.next();
								 _Logger.info("Translated key guid: " + xkey.getIndex().getGUID());
							}
						}
					} catch (SMEException se) {
						_Logger.warn("Export failed");
						return null;
					}
					if (xkey == null) {
						_Logger.warn("Export failed");
						return null;
					}
					// The exported key is retargeted to the destination disk, and the
					// destination's VPD replaces the source's, so diskInfo must carry a VPD.
					xkey.getData().getKey_Entity().getDisk_Key().setCluster_Name(diskInfo.getClusterName());
					xkey.getData().getKey_Entity().getDisk_Key().setDisk_Group_Name(diskInfo.getDiskGroupName());
					xkey.getData().getKey_Entity().getDisk_Key().setDisk_Name(diskInfo.getDiskName());
					SMEDiskVPD newVpd = new SMEDiskVPD();
					newVpd.setVendor_ID(diskInfo.getVpd().getVendorId());
					newVpd.setProduct_ID(diskInfo.getVpd().getProductId());
					newVpd.setDevice_ID(diskInfo.getVpd().getDeviceId());
					xkey.getData().getKey_Entity().getDisk_Key().setDisk_VPD(newVpd);
					SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
					keyEntry.setKey_Object(xkey);
					keyEntry.setImport_Key_Entity(xkey.getData().getKey_Entity());
					ArrayList<SMEImportKeyEntry> importArray = new ArrayList<>();
					importArray.add(keyEntry);
					// clusterName now names the destination cluster, so the import request and the
					// version lookup below both work on it.
					clusterName = diskInfo.getClusterName();
					masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
					smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
					msgOut = eiMessage.prepareSMEImportReq(clusterName, importArray, newMasterKey, y);
					msgIn = null;
					try {
					    msgIn = smeXmlHandler.sendReceive(msgOut);
					} catch (SMEException se) {
						// A send failure is only logged here; the null reply check that follows
						// returns null.
						_Logger.warn("Failed to send message to switch " + se.getMessage());
					}
					if (msgIn == null) {
						return null;
					}
					smeMessage = eiMessage.parseSMEImportResp(new ByteArrayInputStream(msgIn.getBytes()));
					if (smeMessage.getMsg_Header().isIS_Resp()) {
						try {
							if (eiMessage.analyzeResponse(smeMessage)) {
								List importKeyObjectList = smeMessage.getTable_Data().getKey_Import_Object_Resp().getKey_Import_Object().getData().getKey_Objects();
								for (Iterator ikeyObjit = importKeyObjectList.iterator(); ikeyObjit.hasNext();) {
									 SMEKey ikey = (SMEKey) ikeyObjit.next();
									 SMEKeyEntity entity = ikey.getData().getKey_Entity();
									 SMEDiskIndex index = entity.getDisk_Key();
									 SMEDiskVPD vpd = index.getDisk_VPD();
									 // The next version is one above the destination disk's
									 // current maximum. Example: a maximum of 2 stores the copy as
									 // version 3, and the version string set after the add also
									 // reads 3, which is what the KeyInfo reports.
									 int version = getDiskKeyVersion(clusterName, index.getDisk_Group_Name(), index.getDisk_Name(), vpd.getVendor_ID(), vpd.getProduct_ID(), vpd.getDevice_ID());
									 // The copy is always stored as archived, whatever status the
									 // switch returned.
									 ikey.getData().setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
									 OperationStatus retKey = keyBean.addKey(ctx, ikey, KeyTypeEnum.DiskKey, (version+1));
									 if (retKey.getStatus() != OperationStatusEnum.Success)
										 return null;
									 _Logger.info("Original disk key guid: "
											+ ikey.getData().getCloned_By_GUID() + ". Cloned disk key guid: " + ikey.getIndex().getGUID());
									 version++; 
									 ikey.getData().setVersion("" + version);
									 k = new KeyInfo();
									 k.setClusterName(clusterName);
									 String entityIndex = clusterName + ":" + diskInfo.getDiskGroupName() + ":" + diskInfo.getDiskName();
									 if ((ikey.getData() != null) 
									   &&(ikey.getData().getKey_Entity() != null) 
									   &&(ikey.getData().getKey_Entity().getDisk_Key() != null) 
									   &&(ikey.getData().getKey_Entity().getDisk_Key().getDisk_VPD() != null))
									   entityIndex = entityIndex 
									   						+ ":" + ikey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID() 
									   						+ ":" + ikey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID()
									   						+ ":" + ikey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID();
									 k.setEntityIndex(entityIndex);
									 k.setCreationTime(ikey.getData().getCreation_Time());
									 k.setArchivalTime(ikey.getData().getDeletion_Time());
									 k.setVersion(Integer.valueOf(ikey.getData().getVersion()));
									 k.setGuid(ikey.getIndex().getGUID());
									 if (ikey.getData().isSetKey_Data())
										 k.setWrapByGuid(ikey.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID());
									 k.setKeyType(KeyTypeSMEMapper.mapKeyType(ikey.getData().getKey_Type()));
									 k.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(ikey.getData().getStatus()));
								}
								// k holds the last imported key, or null when the reply listed no
								// key objects.
								return k;
							}
							// Reached when analyzeResponse returns false; k is still null, so the
							// caller gets null.
							return k;
						} catch (SMEInvalidMessageException se) {
							String logMsg = "Failed to clone keys. Error: " + se.getMessage();
							_Logger.warn(logMsg,se);
							return null;
						} catch (SMEException se) {
							String logMsg = "Failed to clone keys. Error: " + se.getMessage();
							_Logger.warn(logMsg,se);
							return null;
						}
					} else {
						String logMsg = "Invalid response received from switch.";
						_Logger.warn(logMsg);
						return null;
					}
				} else {
					_Logger.warn("Export failed");
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	
	/**
	 * Maps the disk keys under the wildcard entity that are wrapped by wrapGuid; keys that map
	 * cannot convert are dropped, not reported.
	 */
	public ArrayList<KeyInfo> getActiveDiskKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid) {
		ArrayList<SMEKey> diskKeys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, KeyTypeEnum.DiskKey, true);
		ArrayList<KeyInfo> keyList = new ArrayList<>();
		for (SMEKey smeKey : diskKeys) {
			KeyInfo translated = map(smeKey);
			if (translated != null)
				keyList.add(translated);
		}
		return keyList;
	}

	/**
	 * Same as getActiveDiskKeysWrappedByGUID except that false is passed as the facade's last
	 * argument.
	 */
	@Override
	public ArrayList<KeyInfo> getDiskKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid) {
		ArrayList<SMEKey> diskKeys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, KeyTypeEnum.DiskKey, false);
		ArrayList<KeyInfo> keyList = new ArrayList<>();
		for (SMEKey smeKey : diskKeys) {
			KeyInfo translated = map(smeKey);
			if (translated != null)
				keyList.add(translated);
		}
		return keyList;
	}

	/**
	 * Re-wraps an existing disk key of the context's cluster under the key with GUID wrapGUID by
	 * sending it in an import request with no password. The first returned key is stored as an
	 * archived disk key with version 0 and returned through map, which can still give null.
	 * REQUIRES_NEW gives the store its own transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public KeyInfo cloneDiskKey(SMEContext ctx, KeyInfo importKey, String wrapGUID) {
		ExportImportMessage eiMessage = new ExportImportMessage();
		String clusterName = ctx.getCluster().getClusterName();
		SMEKey wrapKey = keyBean.getKey(ctx, clusterName, null, wrapGUID);
		SMEKey sourceKey = keyBean.getKey(ctx, clusterName, importKey.getGuid());
		
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
		keyEntry.setKey_Object(sourceKey);
		keyEntry.setImport_Key_Entity(sourceKey.getData().getKey_Entity());
		ArrayList<SMEImportKeyEntry> keyArray = new ArrayList<>();
		keyArray.add(keyEntry);
		String msgOut = eiMessage.prepareSMEImportReq(clusterName, keyArray, wrapKey, null);
		String msgIn = null;
		try {
		    msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
		}
		String logMsg = "";
		// Only the no-reply case writes an accounting record, counting zero of one key cloned; the
		// other failures below are only logged.
		if (msgIn == null) {
			logMsg = "Failed to cloned Disk key: " + importKey.getGuid();
			_Logger.warn(logMsg);
			try {
				accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.REKEY_CLONE_DISK_KEYS, AccountingStatusEnum.FAILURE, "%s keys of %s cloned successfully", 0, 1);
			} catch (SMEAccountingException ae) {
				_Logger.error("Failed to log event: " + logMsg);
			}
			return null;
		}
		SMEMessage smeMessage = null;
		smeMessage = eiMessage.parseSMEImportResp(new ByteArrayInputStream(msgIn.getBytes()));

		if (smeMessage.getMsg_Header().isIS_Resp()) {
			try {
				if (!eiMessage.analyzeResponse(smeMessage)) {
					return null;
				}
				List importKeyObjectList = smeMessage.getTable_Data().getKey_Import_Object_Resp().getKey_Import_Object().getData().getKey_Objects();
				Iterator ikeyObjit = importKeyObjectList.iterator();
				if (!ikeyObjit.hasNext()) {
					return null;
				}
				SMEKey xkey = (SMEKey) ikeyObjit.next();
				SMEKeyData data = xkey.getData();
				data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
				xkey.setData(data);
				SMEKeyEntity entity = xkey.getData().getKey_Entity();
				SMEDiskIndex index = entity.getDisk_Key();
				index.getDisk_VPD();
				// Version 0 is passed here, unlike the other import paths, which use the disk's
				// current maximum plus 1.
				OperationStatus retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.DiskKey, 0);
				if (retKey.getStatus() != OperationStatusEnum.Success) {
					_Logger.warn("Failed to update kmc for disk key guid: " + xkey.getIndex().getGUID());
					return null;
				}
				_Logger.info("Original disk key guid: " + xkey.getData().getCloned_By_GUID() 
											+ ". Cloned disk key guid: " + xkey.getIndex().getGUID());
				return map(xkey);
			} catch (SMEInvalidMessageException se) {
				_Logger.warn("Failed to clone key. Error: " + se.getMessage());
				return null;
			} catch (SMEException se) {
				_Logger.warn("Failed to clone key. Error: " + se.getMessage());
				return null;
			}
		} else {
			_Logger.warn("Failed to clone key. Invalid response received from switch.");
			return null;
		}
	}
	
	/**
	 * Re-wraps the cluster's archived disk keys from the old master key to the new one in
	 * time-boxed slices, so a caller invokes it again with the same stateMgr until its state
	 * becomes ArchivedComplete. Each call fetches up to 200 archived keys still wrapped by the old
	 * master key, sends them in batches of at most Limits.NUM_IMPORT_REQ_KEY_OBJECTS, stores each
	 * returned copy as an archived key with the next version and deletes the original. Progress
	 * goes into the processed count; errors are added to the error list with the flag set.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public MasterkeyRekeyInfo cloneArchivedDiskKeys(SMEContext ctx, MasterkeyRekeyInfo stateMgr) {
		String currentMasterKeyGuid = stateMgr.getNewMasterKeyGUID();
		String masterKeyGuid = stateMgr.getOldMasterKeyGUID();
		int count = 0;
		int totalCount = 0;
		boolean done = false;
		long startTime = System.currentTimeMillis();	
		ExportImportMessage eiMessage = new ExportImportMessage();
		String clusterName = ctx.getCluster().getClusterName();
		SMEKey masterKey = keyBean.getKey(ctx, clusterName, null, currentMasterKeyGuid);
		
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

		String logMsg = "";
		// The wildcard covers every entity of this cluster.
		String entityIndexWC = clusterName + ":%";
		ArrayList<SMEKey> diskKeys = null;
		Iterator iter = null;
		do {
			// diskKeys is fetched only while null or empty, and a successful fetch is never
			// emptied, so one call works through at most one page of 200 keys. Once its iterator
			// runs out keyArray stays empty, done is set and the loop ends; a later call fetches
			// again.
			if ((diskKeys == null) || (diskKeys.isEmpty())) {
				diskKeys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, masterKeyGuid, KeyTypeEnum.DiskKey, KeyStatusEnum.Archived, 200);
				iter = diskKeys.iterator();
			}
			// An empty fetch means no archived keys wrapped by the old master key were found, so
			// the loop ends and the remaining count decides the state.
			if ((diskKeys != null) && !diskKeys.isEmpty()) {
				_Logger.info("found " + diskKeys.size() + " disk Keys to clone for cluster " + clusterName);
				ArrayList<SMEImportKeyEntry> keyArray = new ArrayList<SMEImportKeyEntry>();
				while (iter.hasNext()) {
					SMEKey diskKey = (SMEKey) iter.next();
					SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
					keyEntry.setKey_Object(diskKey);
					keyEntry.setImport_Key_Entity(diskKey.getData().getKey_Entity());
					keyArray.add(keyEntry);
					// The batch stops at the import request limit, and the iterator keeps its
					// place for the next batch of the same page.
					if (keyArray.size() == Limits.NUM_IMPORT_REQ_KEY_OBJECTS) {
						break;
					}
				}

				if (keyArray.size() > 0) {
						String msgOut = eiMessage.prepareSMEImportReq(clusterName, keyArray, masterKey, null);
						String msgIn = null;
						try {
						    msgIn = smeXmlHandler.sendReceive(msgOut);
						} catch (SMEException se) {
							_Logger.warn("Failed to send message to switch " + se.getMessage());
						}
						// No reply: count is 0 at this point, because it is reset after every
						// finished batch, so the FAILURE record shows zero keys cloned of the page
						// size.
						if (msgIn == null) {
							OperationStatus ret = new OperationStatus();
							ret.set(OperationStatusEnum.Failure, "Failed to cloned all Disk keys. " + count + " keys cloned");
							logMsg = ret.getDescription();
							_Logger.warn(logMsg);
							try {
								accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.REKEY_CLONE_DISK_KEYS, AccountingStatusEnum.FAILURE, "%s keys of %s cloned successfully", count, diskKeys.size());
							} catch (SMEAccountingException ae) {
								_Logger.error("Failed to log event: " + OperationStatusEnum.Failure);
							}
							stateMgr.getErrorStatus().add(ret);
							stateMgr.setErrorFlag(true);
							return stateMgr;
						}
						SMEMessage smeMessage = null;
						smeMessage = eiMessage.parseSMEImportResp(
								new ByteArrayInputStream(msgIn.getBytes()));
						if (!smeMessage.getMsg_Header().isIS_Resp()) {
								OperationStatus ret = new OperationStatus();
								ret.set(OperationStatusEnum.Failure, "Invalid response received from switch during Archive key rewrap.");
								logMsg = ret.getDescription();
								_Logger.warn(logMsg);
								stateMgr.getErrorStatus().add(ret);
								stateMgr.setErrorFlag(true);
								return stateMgr;
						}
						try {
							if (!eiMessage.analyzeResponse(smeMessage)) {
							} else {
								List importKeyObjectList = smeMessage.getTable_Data().getKey_Import_Object_Resp().getKey_Import_Object().getData().getKey_Objects();
								Iterator ikeyObjit = importKeyObjectList.iterator();
								// The switch must return exactly one key per key sent, since the
								// pairing below is by position. Example: 50 sent and 48 returned
								// records a failure with 2 missing, before any key of the batch is
								// stored.
								if (importKeyObjectList.size() != keyArray.size()) {
									int missing = keyArray.size() - importKeyObjectList.size();
									OperationStatus ret = new OperationStatus();
									ret.set(OperationStatusEnum.Failure, "Import response had fewer keys than request!  Missing " + missing + " keys.");
									logMsg = ret.getDescription();
									_Logger.warn(logMsg);
									stateMgr.getErrorStatus().add(ret);
									stateMgr.setErrorFlag(true);
									return stateMgr;
								}
								// Each returned key is paired with the key sent in the same
								// position; a name or VPD mismatch is only logged and processing
								// goes on.
								int currentIndex = 0;
								while (ikeyObjit.hasNext()) {
									 SMEKey xkey = (SMEKey) ikeyObjit.next();
									 SMEKey exportedKey = keyArray.get(currentIndex++).getKey_Object();
									 if (	 !xkey.getData().getKey_Entity().getDisk_Key().getDisk_Name().equals(exportedKey.getData().getKey_Entity().getDisk_Key().getDisk_Name())
									 		|| !xkey.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name().equals(exportedKey.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name())
											|| !xkey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID().equals(exportedKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID())
											|| !xkey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID().equals(exportedKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID())
											|| !xkey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID().equals(exportedKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID()) ) {
										 _Logger.info("DEBUG: The order of export / import doesnt match, investigate.");
									 }
									
									 
									 SMEKeyData data = xkey.getData();
									 data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
									 // Clones are stored as archived, with the deletion time set
									 // to the creation time.
									 data.setDeletion_Time(data.getCreation_Time());
									 xkey.setData(data);
			
									 SMEKeyEntity entity = xkey.getData().getKey_Entity();
									 SMEDiskIndex index = entity.getDisk_Key();
									 SMEDiskVPD vpd = index.getDisk_VPD();
									 // A negative version ends the call, adding the keys stored so
									 // far in this batch to the processed count first.
									 int version = getDiskKeyVersion(clusterName, index.getDisk_Group_Name(), index.getDisk_Name(), vpd.getVendor_ID(), vpd.getProduct_ID(), vpd.getDevice_ID());
									 if (version < 0) {
										OperationStatus ret = new OperationStatus();
										ret.set(OperationStatusEnum.Failure, "Failed to update key " + xkey.getIndex().getGUID() + " for cluster " + clusterName);
										logMsg = ret.getDescription();
										_Logger.warn(logMsg);
										stateMgr.getErrorStatus().add(ret);
										stateMgr.setErrorFlag(true);
										stateMgr.setProcessedArchivedKeys(stateMgr.getProcessedArchivedKeys() + count);
										return stateMgr;
									 }
									 // The clone is stored before the original is deleted, so a
									 // failed store leaves the original in place; the delete
									 // result is only logged, never checked.
									 OperationStatus retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.DiskKey, (version+1));
									 if (retKey.getStatus() != OperationStatusEnum.Success) {
										OperationStatus ret = new OperationStatus();
										ret.set(OperationStatusEnum.Failure, "Failed to update kmc for disk key guid: " + xkey.getIndex().getGUID());
										logMsg = ret.getDescription();
										_Logger.warn(logMsg);
										stateMgr.getErrorStatus().add(ret);
										stateMgr.setErrorFlag(true);
										stateMgr.setProcessedArchivedKeys(stateMgr.getProcessedArchivedKeys() + count);
										return stateMgr;
									 }
									 _Logger.info("Original disk key guid: " + xkey.getData().getCloned_By_GUID()
											 								+ ". Cloned disk key guid: " + xkey.getIndex().getGUID());
									 count++;
									 OperationStatus purgeKey = keyBean.deleteKey(ctx, clusterName, exportedKey.getIndex().getGUID());
									 _Logger.info("Purge of orginal key " + exportedKey.getIndex().getGUID() + " returned status: " + purgeKey.getStatus() + " " + purgeKey.getDescription());
								}
							}
						} catch (SMEInvalidMessageException se) {
								OperationStatus ret = new OperationStatus();
								ret.set(OperationStatusEnum.Failure, "Failed to clone keys. Error: " + se.getMessage());
								logMsg = ret.getDescription();
								_Logger.warn(logMsg);
								stateMgr.getErrorStatus().add(ret);
								stateMgr.setErrorFlag(true);
								return stateMgr;
						} catch (SMEException se) {
								OperationStatus ret = new OperationStatus();
								ret.set(OperationStatusEnum.Failure, "Failed to clone keys. Error: " + se.getMessage());
								logMsg = ret.getDescription();
								_Logger.warn(logMsg);
								stateMgr.getErrorStatus().add(ret);
								stateMgr.setErrorFlag(true);
								return stateMgr;
						}
						_Logger.info("Translated " + count
								+ " disk keys ");
						// The processed count grows per finished batch, and the remaining figure
						// below is derived from it.
						stateMgr.setProcessedArchivedKeys(stateMgr.getProcessedArchivedKeys() + count);
						totalCount = totalCount + count;
						count = 0;
				} else {
					done = true;
				}
			} else {
				done = true;
				break;
			}
			long currentTime = System.currentTimeMillis();
			int remaining = stateMgr.getTotalArchivedKeys() - stateMgr.getProcessedArchivedKeys();
			// After each batch, a call running longer than 10000 ms returns with the state
			// unchanged so the caller can invoke it again. Example: a batch finishing 10.5 seconds
			// after the start returns at once.
			if ((currentTime - startTime) > 10000) {
				_Logger.info("Processed " + totalCount
						+ " archived keys, " + remaining + " remaining.");
				return stateMgr;
			}
		} while (!done);
		// The state moves to ArchivedComplete only when processed exactly equals the total; any
		// difference leaves it for the next call.
		int remaining = stateMgr.getTotalArchivedKeys() - stateMgr.getProcessedArchivedKeys();
		if (remaining == 0) {
			stateMgr.setState(MasterkeyRekeyStateEnum.ArchivedComplete);
		}
		return stateMgr; 
	}
	
	/**
	 * Always returns Failure with the text Deprecated and changes nothing.
	 */
	public OperationStatus createReplicationRelationship(SMEContext ctx, DiskInfo source, DiskInfo destination) {
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Failure, "Deprecated");
		return ret;
	}

	/**
	 * Always returns a new empty list.
	 */
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(DiskInfo source) {
		ArrayList<SMEReplicationRelationship> relationships = new ArrayList<>();
		return relationships;
	}

	/**
	 * Always returns Failure with the text Deprecated.
	 */
	public OperationStatus deleteReplicationRelationship(SMEContext ctx, DiskInfo source, DiskInfo destination) {
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Failure, "Deprecated");
		return ret;
	}

	@Override
	public OperationStatus deleteSrcReplicationRelationship(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Failure, "Deprecated");
		return ret;
	}

	@Override
	public OperationStatus deleteDestReplicationRelationship(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Failure, "Deprecated");
		return ret;
	}

	@Override
	public boolean isValidDiskKey(SMEContext ctx, String clusterName, String guid) {
		SMEKey key = keyBean.getKey(ctx, clusterName, guid);
		if (key == null) {
			key = keyBean.getKeysbyClonedFromGUID(clusterName, guid);
		}
		if ((key != null) && SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(key.getData().getKey_Type()))
			return true;
		return false;
	}

	/**
	 * Create-only counterpart of updateDisk: an existing disk is reported as Success and left
	 * unchanged. doImportMediaKeys calls it to add an Offline row for a disk that arrives only
	 * through imported keys.
	 */
	private OperationStatus addDisk(String clusterName, String DiskGroupName, String DiskName, String vendor, String product, String device, DiskStatusEnum status) {
		OperationStatus ret = new OperationStatus();
		DiskPK pk = new DiskPK(clusterName, DiskGroupName, DiskName);
		Disk disk = manager.find(Disk.class, pk);
		if (disk == null) {
			pk = new DiskPK();
			disk = new Disk();
			disk.setPk(pk);
			disk.setClusterName(clusterName);
			disk.setDiskGroupName(DiskGroupName);
			disk.setDiskName(DiskName);
			disk.setStatus(status);
			disk.setVendor(vendor);
			disk.setProduct(product);
			disk.setDevice(device);

			try {
				manager.persist(disk);
				String logMsg = "Successfully added Disk " + DiskName + " to DiskGroup + " + DiskGroupName + " in Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);
			} catch (Exception e) {
				String logMsg = "Failed to add Disk " + DiskName + " to DiskGroup + " + DiskGroupName + " in Cluster " + clusterName + ". Error: "
						+ e.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg,  e);
			}
		} else {
				String logMsg = "Disk " + DiskName + " already exists in DiskGroup + " + DiskGroupName + " in Cluster " + clusterName;
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.debug(logMsg);
		}
		return ret;
	}

	
	/**
	 * Deletes all disk keys under cluster:group:disk: and then removes the disk row. The SUCCESS
	 * record is written only when the key deletion succeeded. The row is removed whatever the key
	 * deletion returned, and the removal outcome replaces ret.
	 */
	private OperationStatus purgeDisk(SMEContext ctx, Disk disk) {
		String entity = new String(disk.getClusterName() + ":" + disk.getDiskGroupName() + ":" + disk.getDiskName() + ":");
		OperationStatus ret = keyBean.deleteKeysbyEntityWC(entity, KeyTypeEnum.DiskKey);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			try {
				accountingBean.log(ctx, "KMC", disk.getClusterName(), null, AccountingOperationEnum.DELETE_ALL_DISK_KEYS, AccountingStatusEnum.SUCCESS, "disk group: %s disk: %s ", disk.getDiskGroupName() , disk.getDiskName());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: Delete Disk Keys for cluster: " + disk.getClusterName()
						+ " disk group: " + disk.getDiskGroupName() + " disk: " + disk.getDiskName());
			}
		}

		try {
			manager.remove(disk);
			String logMsg = "Successully purged Disk " + disk.getDiskName();
			ret.set(OperationStatusEnum.Success, logMsg);
		} catch (Exception e) {
			String logMsg = "Failed to purged Disk " + disk.getDiskName() + " in Disk Group " + disk.getDiskGroupName() + " in cluster " + disk.getClusterName()
					+ " Error: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Imports disk keys into a group through the group's cluster master switch, wrapping them with
	 * that cluster's active master key and the export password. Keys whose GUID already exists in
	 * the cluster are skipped. The rest go out in batches of at most
	 * Limits.NUM_IMPORT_REQ_KEY_OBJECTS, and each returned key is stored with the next version for
	 * its disk, with an Offline disk row added when none exists. The first failure returns
	 * Failure; otherwise Success reports the imported and skipped counts.
	 */
	private OperationStatus doImportMediaKeys(SMEContext ctx, DiskGroupInfo diskGroup, List<SMEKey> mediaKeys, String password) {
		// The configuration singleton decides below whether imported keys keep an active status or
		// are archived.
		Config conf = Config.getInstance(); 
		int count = 0;
		int skipped = 0;
		OperationStatus ret = new OperationStatus();
		boolean done = false;
		ExportImportMessage eiMessage = new ExportImportMessage();
		
		String masterSwitchIP = getSMEClusterMaster(ctx, diskGroup.getClusterName());
		
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(diskGroup.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		Iterator mediaIter = mediaKeys.iterator();
		SMEKey wrapKey = null;
		ArrayList<SMEKey> masterKeys = keyBean.getMasterKeysbyCluster(diskGroup.getClusterName());
		// The last ACTIVE master key in list order becomes the wrapping key; if none is ACTIVE,
		// wrapKey stays null and is passed as such.
		for (SMEKey masterKey : masterKeys) {
			if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(masterKey.getData().getStatus()))
				wrapKey = masterKey;
		}
		do {
			ArrayList<SMEImportKeyEntry> keyArray = new ArrayList<SMEImportKeyEntry>();
			while (mediaIter.hasNext()) {
				SMEKey mediaKey = (SMEKey) mediaIter.next();
				// A key whose GUID is already known in the destination cluster is counted as
				// skipped and never sent.
				SMEKey key = keyBean.getKey(ctx, diskGroup.getClusterName(), null, mediaKey.getIndex().getGUID());
				if (key != null) {
					_Logger.info("Media Key " + mediaKey.getIndex().getGUID() + " already exists for cluster "
									+ diskGroup.getClusterName() + ". Key Not imported.");
					skipped++;
					continue;
				}
				if (key != null) {
					_Logger.info("Media Key " + mediaKey.getIndex().getGUID() + " was already imported for cluster "
									+ mediaKey.getIndex().getCluster_Name() + ". Key Not imported.");
					skipped++;
					continue;
				}

				SMEKeyEntity keyEntity = mediaKey.getData().getKey_Entity();
				SMEKeyEntity importedKeyEntity = new SMEKeyEntity();
				
				// Only disk-key types are queued; other types are neither sent nor counted as
				// skipped.
				if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(mediaKey.getData().getKey_Type())) {
					SMEDiskIndex dIndex = new SMEDiskIndex();
					dIndex.setCluster_Name(diskGroup.getClusterName());
					dIndex.setDisk_Group_Name(diskGroup.getDiskGroupName());
					// The import entity uses the destination cluster and group with the key's own
					// disk name and VPD.
					dIndex.setDisk_Name(keyEntity.getDisk_Key().getDisk_Name());
					dIndex.setDisk_VPD(keyEntity.getDisk_Key().getDisk_VPD());
					importedKeyEntity.setDisk_Key(dIndex);
					SMEImportKeyEntry keyEntry = new SMEImportKeyEntry();
					keyEntry.setKey_Object(mediaKey);
					keyEntry.setImport_Key_Entity(importedKeyEntity);
					keyArray.add(keyEntry);
					if (keyArray.size() == Limits.NUM_IMPORT_REQ_KEY_OBJECTS)
						break;
				}
			}

			// An empty batch happens only once the iterator is exhausted, and it ends the loop.
			if (keyArray.size() > 0) { 
				String msgOut = eiMessage.prepareSMEImportReq(diskGroup.getClusterName(), keyArray, wrapKey, password);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch " + se.getMessage());
				}

				if (msgIn == null) {
						try {
							accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE, "disk group: %s keys imported: %s ", diskGroup.getDiskGroupName(), count, mediaKeys.size(), null);
						} catch (SMEAccountingException e) {
							_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + diskGroup.getDiskGroupName() + ". " + count + " keys of " + mediaKeys.size() + " imported");
						}
						String logMsg = "Failed to import all DiskGroup media keys. " + count
								+ " keys of " + mediaKeys.size() + " imported";
						_Logger.warn(logMsg);
						ret.set(OperationStatusEnum.Failure, logMsg);
						return ret;
					}
	
				SMEMessage smeMessage = null;
				smeMessage = eiMessage.parseSMEImportResp(
						new ByteArrayInputStream(msgIn.getBytes()));
				if (!smeMessage.getMsg_Header().isIS_Resp()) {
						String logMsg = "Invalid response received from switch. Imported " + count
								+ " of " + mediaKeys.size() + " Disk media keys. Skipped: " + skipped;
						_Logger.warn(logMsg);
						ret.set(OperationStatusEnum.Failure, logMsg);
						try {
							accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE, "disk group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ", diskGroup.getDiskGroupName(), count, mediaKeys.size(), skipped, "Invalid response received from switch");
						} catch (SMEAccountingException e) {
							_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + diskGroup.getDiskGroupName() + ". " + count + " keys of " + mediaKeys.size() + " imported. Skipped: " + skipped + "  Error: Invalid response received from switch.");
						}
						return ret;
					}
				try {
					if (eiMessage.analyzeResponse(smeMessage)) {
						List importKeyObjectList = smeMessage
								.getTable_Data().getKey_Import_Object_Resp()
								.getKey_Import_Object().getData().getKey_Objects();
						for (Iterator ikeyObjit = importKeyObjectList.iterator(); ikeyObjit
								.hasNext();) {
							 SMEKey xkey = (SMEKey) ikeyObjit.next();
		
							 SMEKeyEntity xEntity = xkey.getData().getKey_Entity();
							 // With the retain flag off, every imported key is archived with its
							 // deletion time set to its creation time. With it on, an ACTIVE key
							 // stays ACTIVE unless the disk already has an ACTIVE best key, in
							 // which case it is archived the same way.
							 if (!conf.isRetainImportedKeyState()) {
								 SMEKeyData data = xkey.getData();
								 data.setDeletion_Time(data.getCreation_Time());
								 data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
								 xkey.setData(data);
							 } else {
								 if (xkey.getData().getStatus().equals(SMEKeyStatusEnum.SME___KEY___ACTIVE)) {
									 SMEKey checkKey = keyBean.getBestKeybyEntityWC(ctx, xEntity.getDisk_Key().getCluster_Name() + ":"+xEntity.getDisk_Key().getDisk_Group_Name()+":"+xEntity.getDisk_Key().getDisk_Name(), KeyTypeEnum.DiskKey);
									 if ((checkKey != null) && checkKey.getData().getStatus().equals(SMEKeyStatusEnum.SME___KEY___ACTIVE)) {
										 SMEKeyData data = xkey.getData();
										 data.setDeletion_Time(data.getCreation_Time());
										 data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
										 xkey.setData(data);
									 }
								 }
							 }
							 OperationStatus retKey = new OperationStatus();
							 if (xEntity.isSetDisk_Key()) {
									 int version = getDiskKeyVersion(xEntity.getDisk_Key().getCluster_Name(), xEntity.getDisk_Key().getDisk_Group_Name(), xEntity.getDisk_Key().getDisk_Name(),
											 							xEntity.getDisk_Key().getDisk_VPD().getVendor_ID(), xEntity.getDisk_Key().getDisk_VPD().getProduct_ID(), xEntity.getDisk_Key().getDisk_VPD().getDevice_ID());
									 // Versions from -1 upward are accepted. Example: -1 stores
									 // version 0 and 4 stores version 5; anything lower fails the
									 // key.
									 if (version >= -1) {
										 retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.DiskKey, version+1);
										 if (OperationStatusEnum.Success.equals(retKey.getStatus())) {
											 // The disk row check runs only after the key was
											 // stored, so a failed add never creates a row.
											 DiskPK pk = new DiskPK(xEntity.getDisk_Key().getCluster_Name(), xEntity.getDisk_Key().getDisk_Group_Name(), xEntity.getDisk_Key().getDisk_Name());
											 Disk disk = manager.find(Disk.class, pk);
											if (disk == null) {
												addDisk(xEntity.getDisk_Key().getCluster_Name(), xEntity.getDisk_Key().getDisk_Group_Name(), xEntity.getDisk_Key().getDisk_Name(),
														xEntity.getDisk_Key().getDisk_VPD().getVendor_ID(), xEntity.getDisk_Key().getDisk_VPD().getProduct_ID(), xEntity.getDisk_Key().getDisk_VPD().getDevice_ID(),
														DiskStatusEnum.Offline);
											}
										 }
									 } else {
										 retKey.set(OperationStatusEnum.Failure, "Failed to update key " + xkey.getIndex().getGUID() + " for cluster " + diskGroup.getClusterName());
									 }
							 } else {
								 retKey.set(OperationStatusEnum.Failure, "Failed to update key " + xkey.getIndex().getGUID() + " for cluster " +
										 				diskGroup.getClusterName() + " Invalid key entity. ");
							 }
							 // The first key that cannot be stored ends the import and returns
							 // that key's status, without an accounting record.
							 if (retKey.getStatus() != OperationStatusEnum.Success) {
								_Logger.warn("Failed to update ckmc database for media key guid:" + xkey.getIndex().getGUID());
								return retKey; 
							 }
							 _Logger.info("Original Media key guid: "
										+ xkey.getData().getCloned_By_GUID() + ". Imported Media key guid: " + xkey.getIndex().getGUID());
							 count++;
						}
		
					}
				} catch (SMEInvalidMessageException se) {
						String logMsg = "Failed to Import keys. Imported " + count
								+ " of " + mediaKeys.size() + " Disk media keys. Skipped: " + skipped + ". Error: " + se.getMessage();
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
						try {
							accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE, "disk group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ", diskGroup.getDiskGroupName(), count, mediaKeys.size(), skipped, se.getMessage());
						} catch (SMEAccountingException e) {
							_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + diskGroup.getDiskGroupName() + ". " + count + " keys of " + mediaKeys.size() + " imported. Skipped: " + skipped + " Error: " + se.getMessage());
						}
						return ret;
				} catch (SMEException se) {
						String logMsg = "Failed to Import keys. Imported " + count
								+ " of " + mediaKeys.size() + " Disk keys. Skipped: " + skipped + ". Error: " + se.getMessage();
						_Logger.warn(logMsg);
						ret.set(OperationStatusEnum.Failure, logMsg);
						try {
							accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.FAILURE, "disk group: %s keys imported: %s  of %s total.  Skipped : %s error: %s ", diskGroup.getDiskGroupName(), count, mediaKeys.size(), skipped, se.getMessage());
						} catch (SMEAccountingException e) {
							_Logger.error("Failed to log event: Import failed for cluster: " + ctx.getCluster().getClusterName() + " disk group: " + diskGroup.getDiskGroupName() + ". " + count + " keys of " + mediaKeys.size() + " imported. Skipped: " + skipped + " Error: " + se.getMessage());
						}
						return ret;
				}
			} else {
				done = true;
			}
			_Logger.warn("Translated " + count + " media keys ");
		} while (!done);
		String logMsg;
		// Example: 10 keys with 2 skipped and 8 imported give the message with Skipped: 2; when
		// count reaches the total, the skipped part is left out.
		if (count < mediaKeys.size()) {
			logMsg = "Successfully imported " + count
					+ " of " + mediaKeys.size() + " Disk media keys. Skipped: " + skipped;
		} else {
			logMsg = "Successfully imported " + count
					+ " of " + mediaKeys.size() + " Disk media keys";
		}
		ret.set(OperationStatusEnum.Success, logMsg);
		_Logger.info(logMsg);
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null, AccountingOperationEnum.IMPORT, AccountingStatusEnum.SUCCESS, "disk group: %s keys imported: %s ", diskGroup.getDiskGroupName(), count);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: Successfully imported keys to cluster: " + ctx.getCluster().getClusterName() + " tape group: " + diskGroup.getDiskGroupName() + ". " + count + " keys of " + mediaKeys.size() + " imported.");
		}
		return ret;
	}

	/**
	 * Writes one accounting record for a group and disk; an accounting failure is logged as an
	 * error and never passed to the caller.
	 */
	private void exportAccountingLog(SMEContext ctx, String clusterId, AccountingOperationEnum operation, AccountingStatusEnum status, String diskGroup, String disk) {
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId, operation, status, "disk group: %s disk: %s ", diskGroup, disk);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: " + operation.name() + " " + ctx.getCluster().getClusterName() +
					" id: " + clusterId + " disk group: " +  diskGroup + " disk: " + disk);
		}
	}
	
	/**
	 * Same as exportAccountingLog with an extra error text in the record; the disk slot often
	 * carries a count text such as 3 Disks.
	 */
	private void exportAccountingLogError(SMEContext ctx, String clusterId, AccountingOperationEnum operation, AccountingStatusEnum status, String diskGroup, String disk, String error) {
		try {
			accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), clusterId, operation, status, "disk group: %s disk: %s error: %s ", diskGroup, disk, error);
		} catch (SMEAccountingException e) {
			_Logger.error("Failed to log event: " + operation.name() + " " + ctx.getCluster().getClusterName()
					+ " id: " + clusterId + " disk group: " + diskGroup + " disk: " + disk + ". ErrorL " + error);
		}
	}
	
	/**
	 * With a null list a new DiskInfo holding only the three names is returned rather than null,
	 * so doImport skips the database lookup. Otherwise the first list entry equal to it is
	 * returned, or null.
	 */
	private DiskInfo findDisk(ArrayList<DiskInfo> existingDiskList, String clusterName, String diskGroupName, String diskName) {
		DiskInfo d = new DiskInfo();
		d.setClusterName(clusterName);
		d.setDiskGroupName(diskGroupName);
		d.setDiskName(diskName);
		if (existingDiskList == null)
			return d;
		for (DiskInfo di : existingDiskList) {
			if (d.equals(di))
				return di;
		}
		return null;
	}

	/**
	 * Converts a stored key to KeyInfo only when it is a disk key and every part read below is
	 * present: index, data, type, entity, disk index, VPD, version and symmetric key data; any
	 * missing part or null name gives null.
	 */
	private KeyInfo map(SMEKey smeKey) {
		if (!smeKey.isSetIndex()) {
			return null;
		}
		if (!smeKey.isSetData()) {
			return null;
		}
		if (!smeKey.getData().isSetKey_Type()) {
			return null;
		}
		if (!SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(smeKey.getData().getKey_Type())) {
			return null;
		}
		if (!smeKey.getData().isSetKey_Entity()) {
			return null;
		}
		if (!smeKey.getData().getKey_Entity().isSetDisk_Key()) {
			return null;
		}
		if (!smeKey.getData().getKey_Entity().getDisk_Key().isSetDisk_VPD()) {
			return null;
		}
		if (!smeKey.getData().isSetVersion()) {
			return null;
		}
		if (!smeKey.getData().isSetKey_Data()) {
			return null;
		}
		if (!smeKey.getData().getKey_Data().isSetEncrypted_Data()) {
			return null;
		}
		if (!smeKey.getData().getKey_Data().getEncrypted_Data().isSetSymmetric_Key_Data()) {
			return null;
		}
		String clusterName = smeKey.getIndex().getCluster_Name();
		String diskGroupName = smeKey.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name();
		String diskName = smeKey.getData().getKey_Entity().getDisk_Key().getDisk_Name();
		String vendor = smeKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getVendor_ID();
		String product = smeKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getProduct_ID();
		String device = smeKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD().getDevice_ID();
		if ((clusterName == null) || (diskGroupName == null) || (diskName == null) || (vendor == null) || (product == null) || (device == null))
			return null;
		// Example: cluster c1, group g, disk d and VPD v, p, x give the entity index c1:g:d:v:p:x.
		String entityIndex = clusterName + ":" + diskGroupName + ":" + diskName + ":" + vendor + ":" + product + ":" + device;
		KeyInfo k = new KeyInfo();
		k.setGuid(smeKey.getIndex().getGUID());
		k.setClusterName(clusterName);
		k.setKeyType(KeyTypeSMEMapper.mapKeyType(smeKey.getData().getKey_Type()));
		k.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(smeKey.getData().getStatus()));
		k.setEntityIndex(entityIndex);
		try {
			// A version that does not parse as an integer falls back to 0 instead of failing the
			// conversion.
			k.setVersion(Integer.valueOf(smeKey.getData().getVersion()));
		} catch (NumberFormatException e) {
			k.setVersion(0);
		}
		k.setCreationTime(smeKey.getData().getCreation_Time());
		k.setArchivalTime(smeKey.getData().getDeletion_Time());
		k.setWrapByGuid(smeKey.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID());
		k.setMasterKeyGuid(smeKey.getData().getMaster_Key_GUID());
		k.setClonedFromGuid(smeKey.getData().getCloned_By_GUID());
		return k;
	}

}
