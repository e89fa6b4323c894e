/*
 * Coordinates key-manager work for storage clusters. It stores key records and the clusters, disk
 * groups and tape groups that own them by calling four injected delegate beans. It keeps status
 * text and key-manager settings as name/value Settings rows through the JPA EntityManager, and
 * drives the listener service through a JMX proxy. updateKey is the main write path: for the key's
 * entity kind it adds or refreshes the cluster, then the owning group, disk or volume group, reads
 * the stored version, and adds the key with the version it computes. Purges delete a key and, for
 * disk keys, also purge the disk once no matching disk key is left. Server addresses and secure
 * mode are also read from and written to the Config singleton, separately from the Settings rows.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.DiskGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.TapeGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.entity.Settings;
import com.cisco.dcbu.sme.ckmc.entity.pk.SettingsPK;
import com.cisco.dcbu.sme.comm.service.CKMCMgrMMBean;
import com.cisco.dcbu.sme.common.CKMCClusterStateEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.ConfigProperties;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.KMCStatusEnum;
import com.cisco.dcbu.sme.common.KeyManagerConfig;
import com.cisco.dcbu.sme.common.KeyManagerEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;

import java.io.Serializable;
import java.lang.management.ManagementFactory;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless(name = "CKMCMgrBean")
public class CKMCMgrBean implements Serializable, CKMCMgr, ConfigProperties {
	/**
	 * Bound to the "sme" persistence unit; every Settings lookup here goes through find with a
	 * SettingsPK built from the setting's name string.
	 */
	@PersistenceContext(unitName = "sme")
	private EntityManager manager;

	private ClusterMgrCKMC clusterBean;
	private TapeGroupMgrCKMC tapeGroupBean;
	private DiskGroupMgrCKMC diskGroupBean;
	private KeyMgrFacade keyBean;

	/**
	 * One static logger under the "KMC" category, shared by all bean instances.
	 */
	static Logger _Logger = Logger.getLogger("KMC");

	@EJB
	public void setClusterCKMCBean(ClusterMgrCKMC clusterBean) {
		this.clusterBean = clusterBean;
	}

	@EJB
	public void setTapeGroupCKMCBean(TapeGroupMgrCKMC tapeGroupBean) {
		this.tapeGroupBean = tapeGroupBean;
	}

	@EJB
	public void setDiskGroupCKMCBean(DiskGroupMgrCKMC diskGroupBean) {
		this.diskGroupBean = diskGroupBean;
	}

	@EJB
	public void setKeyMgrFacadeBean(KeyMgrFacade keyBean) {
		this.keyBean = keyBean;
	}

	@Override
	public OperationStatus updateKMCStatus(String msg) {
		OperationStatus stat = new OperationStatus();
		SettingsPK pk = new SettingsPK("sme.kmc.status.msg");
		Settings s = manager.find(Settings.class, pk);
		if (msg == null) {
			msg = "";
		}
		// Keeps at most 63 characters, so a 100-character message is stored as its first 63
		// characters and the rest is dropped.
		if (msg.length() > 63) {
			msg = msg.substring(0, 63);
		}
		if (s != null) {
			s.setValue(msg);
		} else {
			s = new Settings();
			s.setName("sme.kmc.status.msg");
			s.setValue(msg);
		}
		try {
			// The returned success text carries the message after the null and length handling,
			// not the caller's original string.
			manager.persist(s);
			stat.set(OperationStatusEnum.Success, "Set KMC state to " + msg);
		} catch (Exception e) {
			String logMsg = "Failed to update KMC state to " + msg + " Exception: " + e.getMessage();
			stat.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
		}

		return stat;
	}

	/**
	 * Reads the same row that updateKMCStatus writes; if the row is missing the fixed text
	 * "Unknown status" is returned, while a stored empty string comes back unchanged.
	 */
	public String getKMCStatus() {
		SettingsPK pk = new SettingsPK("sme.kmc.status.msg");
		Settings s = manager.find(Settings.class, pk);
		if (s != null) {
			return s.getValue();
		} else {
			return "Unknown status";
		}
	}

	@Override
	public OperationStatus logMessage(SMEContext ctx, String clusterName, String clusterId, String message) {
		return keyBean.logMessage(ctx, clusterName, clusterId, message);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public OperationStatus updateKey(SMEContext ctx, SMEKey keyObject) {
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		ret.setDescription("success");
		SMEKeyEntity entity = keyObject.getData().getKey_Entity();

		// Disk key: add the cluster as Online, add the disk group as Ready, record the disk by
		// name and VPD identifiers (vendor, product, device) without changing its status, then
		// read its current key version.
		if (entity.isSetDisk_Key()) {
			ret = clusterBean.addCluster(entity.getDisk_Key().getCluster_Name(), entity.getDisk_Key().getCluster_ID(),
					ClusterStatusEnum.Online, CKMCClusterStateEnum.None);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			ret = diskGroupBean.addDiskGroup(entity.getDisk_Key().getCluster_Name(),
					entity.getDisk_Key().getDisk_Group_Name(), DiskGroupStatusEnum.Ready);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			ret = diskGroupBean.updateDiskNoStatus(null, entity.getDisk_Key().getCluster_Name(),
					entity.getDisk_Key().getDisk_Group_Name(), entity.getDisk_Key().getDisk_Name(),
					entity.getDisk_Key().getDisk_VPD().getVendor_ID(), entity.getDisk_Key().getDisk_VPD()
							.getProduct_ID(), entity.getDisk_Key().getDisk_VPD().getDevice_ID());
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			int version = diskGroupBean.getDiskKeyVersion(entity.getDisk_Key().getCluster_Name(), entity
					.getDisk_Key().getDisk_Group_Name(), entity.getDisk_Key().getDisk_Name(), entity.getDisk_Key()
					.getDisk_VPD().getVendor_ID(), entity.getDisk_Key().getDisk_VPD().getProduct_ID(), entity
					.getDisk_Key().getDisk_VPD().getDevice_ID());
			if (version < 0) {
				ret.set(OperationStatusEnum.Failure, "Failed to update key");
			}

			// The new key gets the stored version plus one; for example, a stored version of 2
			// makes this key version 3.
			ret = keyBean.addKey(ctx, keyObject, KeyTypeEnum.DiskKey, version + 1);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

		} else if (entity.isSetMasterKey_Key()) {
			// Master key: the cluster is added, but no group or disk records are touched for this
			// kind.
			ret = clusterBean.addCluster(entity.getMasterKey_Key().getCluster_Name(), entity.getMasterKey_Key()
					.getCluster_ID(), ClusterStatusEnum.Online, CKMCClusterStateEnum.None);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			// The version comes from the key's own Master_Key_Version string, not from stored
			// data; a non-numeric string makes Integer.valueOf throw NumberFormatException, which
			// this method does not catch.
			int version = Integer
					.valueOf(keyObject.getData().getKey_Entity().getMasterKey_Key().getMaster_Key_Version());
			ret = keyBean.addKey(ctx, keyObject, KeyTypeEnum.MasterKey, version);

			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
		} else if (entity.isSetMasterKey_Share_Key()) {

		} else if (entity.isSetTape_Volume_Group_Shared_Key()) {
			// Tape shared key: add the cluster, the tape backup group as Active and the volume
			// group as Active, then read the group's shared-key version.
			ret = clusterBean.addCluster(entity.getTape_Volume_Group_Shared_Key().getCluster_Name(), entity
					.getTape_Volume_Group_Shared_Key().getCluster_ID(), ClusterStatusEnum.Online,
					CKMCClusterStateEnum.None);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			ret = tapeGroupBean.addTapeGroup(entity.getTape_Volume_Group_Shared_Key().getCluster_Name(), entity
					.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name(), TapeGroupStatusEnum.Active);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			ret = tapeGroupBean.addTapeVolumeGroup(entity.getTape_Volume_Group_Shared_Key().getCluster_Name(), entity
					.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name(), entity
					.getTape_Volume_Group_Shared_Key().getTape_VolumeGroup_Name(), TapeVolumeGroupStatusEnum.Active);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			int version = tapeGroupBean.getTapeVolumeGroupSharedVersion(entity.getTape_Volume_Group_Shared_Key()
					.getCluster_Name(), entity.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name(),
					entity.getTape_Volume_Group_Shared_Key().getTape_VolumeGroup_Name());
			if (version < 0) {
				ret.set(OperationStatusEnum.Failure, "Failed to update key");
			}

			// Stored shared version plus one, so a stored 0 gives version 1.
			ret = keyBean.addKey(ctx, keyObject, KeyTypeEnum.TapeVolumeGroupSharedKey, version + 1);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			// Runs only after addKey succeeds; its return value is not used, so the method's
			// result stays the addKey status.
			keyBean.addPendingReplication(ctx, keyObject);

		} else if (entity.isSetTape_Volume_Group_Wrap_Key()) {
			// Tape wrap key: same sequence as the shared-key branch, but the version comes from
			// the wrap-key counter of the volume group.
			ret = clusterBean.addCluster(entity.getTape_Volume_Group_Wrap_Key().getCluster_Name(), entity
					.getTape_Volume_Group_Wrap_Key().getCluster_ID(), ClusterStatusEnum.Online,
					CKMCClusterStateEnum.None);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			ret = tapeGroupBean.addTapeGroup(entity.getTape_Volume_Group_Wrap_Key().getCluster_Name(), entity
					.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name(), TapeGroupStatusEnum.Active);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			ret = tapeGroupBean.addTapeVolumeGroup(entity.getTape_Volume_Group_Wrap_Key().getCluster_Name(), entity
					.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name(), entity
					.getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name(), TapeVolumeGroupStatusEnum.Active);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			int version = tapeGroupBean.getTapeVolumeGroupWrapVersion(entity.getTape_Volume_Group_Wrap_Key()
					.getCluster_Name(), entity.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name(), entity
					.getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name());
			if (version < 0) {
				ret.set(OperationStatusEnum.Failure, "Failed to update key");
			}

			ret = keyBean.addKey(ctx, keyObject, KeyTypeEnum.TapeVolumeGroupWrapKey, version + 1);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			keyBean.addPendingReplication(ctx, keyObject);

		} else if (entity.isSetTape_Volume_Key()) {
			// Tape volume key: same cluster and group setup as the other tape branches, then the
			// barcode is checked before any version lookup.
			ret = clusterBean.addCluster(entity.getTape_Volume_Key().getCluster_Name(), entity.getTape_Volume_Key()
					.getCluster_ID(), ClusterStatusEnum.Online, CKMCClusterStateEnum.None);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			ret = tapeGroupBean.addTapeGroup(entity.getTape_Volume_Key().getCluster_Name(), entity.getTape_Volume_Key()
					.getTape_BackupGroup_Name(), TapeGroupStatusEnum.Active);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			ret = tapeGroupBean.addTapeVolumeGroup(entity.getTape_Volume_Key().getCluster_Name(), entity
					.getTape_Volume_Key().getTape_BackupGroup_Name(), entity.getTape_Volume_Key()
					.getTape_VolumeGroup_Name(), TapeVolumeGroupStatusEnum.Active);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}

			// The barcode must be non-null and at most 32 characters long; a 33-character barcode
			// fails here. Both checks run after the cluster and groups were added.
			if (entity.getTape_Volume_Key().getBarcode() == null) {
				String logMsg = "Null barcode specified for the key.";
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
				return ret;
			}
			if (entity.getTape_Volume_Key().getBarcode().length() > 32) {
				String logMsg = "Invalid barcode specified for the key.";
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
				return ret;
			}

			// The version is looked up per barcode inside the volume group, so each tape volume
			// keeps its own counter.
			int version = tapeGroupBean.getTapeVolumeVersion(entity.getTape_Volume_Key().getCluster_Name(), entity
					.getTape_Volume_Key().getTape_BackupGroup_Name(), entity.getTape_Volume_Key()
					.getTape_VolumeGroup_Name(), entity.getTape_Volume_Key().getBarcode());
			if (version < 0) {
				ret.set(OperationStatusEnum.Failure, "Failed to update key");
			}

			ret = keyBean.addKey(ctx, keyObject, KeyTypeEnum.TapeVolumeKey, version + 1);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			keyBean.addPendingReplication(ctx, keyObject);

		}
		return ret;
	}

	@Override
	public SMEKey getKey(SMEContext ctx, String clusterName, String clusterId, String guid) {
		// Each lookup is passed straight to the key facade with the same arguments.
		return keyBean.getKey(ctx, clusterName, clusterId, guid);
	}

	@Override
	public SMEKey getKeysbyClonedFromGUID(SMEContext ctx, String clusterName, String clusterId, String guid) {
		return keyBean.getKeysbyClonedFromGUID(ctx, clusterName, clusterId, guid);
	}

	@Override
	public SMEKey getBestKeybyEntity(SMEContext ctx, String entityIndexWC, KeyTypeEnum keyType) {
		return keyBean.getBestKeybyEntityWC(ctx, entityIndexWC, keyType);
	}

	@Override
	public OperationStatus archiveAllKeysforEntity(SMEContext ctx, String clusterId, SMEKeyEntity entity,
			String archivalTime) {
		OperationStatus ret = keyBean.archiveAllKeysbyEntity(ctx, entity, archivalTime);
		if (ret.getStatus() == OperationStatusEnum.Success) {
			SMETapeVolumeGroupIndex index = entity.getTape_Volume_Group_Wrap_Key();
			tapeGroupBean.archiveTapeVolumeGroup(index.getCluster_Name(), index.getTape_BackupGroup_Name(),
					index.getTape_VolumeGroup_Name());
		}
		return ret;
	}

	@Override
	public OperationStatus archiveKey(SMEContext ctx, String clusterName, String clusterId, String guid,
			String archivalTime) {
		OperationStatus ret = new OperationStatus();
		SMEKey key = keyBean.getKey(ctx, clusterName, clusterId, guid);
		if (key != null) {
			ret = keyBean.archiveKey(ctx, clusterName, guid, archivalTime);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;

			}
		} else {
			String logMsg = "Failed to find key guid, archive request failed : " + guid;
			ret.set(OperationStatusEnum.NoMoreObjects, logMsg);
			_Logger.error(logMsg);
		}
		return ret;
	}

	@Override
	public OperationStatus purgeKey(SMEContext ctx, String clusterName, String clusterId, String guid) {
		OperationStatus ret = new OperationStatus();
		SMEKey key = keyBean.getKey(ctx, clusterName, clusterId, guid);
		if (key != null) {
			ret = keyBean.deleteKey(ctx, clusterName, guid);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			// If this is disk key, check whether we need to purge the disk as
			// well
			if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(key.getData().getKey_Type())) {
				// Builds a wildcard over the entity index, e.g. cluster "c1", group "g1", disk
				// "d1" gives "c1:g1:d1:%", which matches any remaining key for that disk.
				String entityIndexWC = clusterName + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name() + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_Name() + ":%";
				SMEKey testKey = keyBean.getBestKeybyEntityWC(ctx, entityIndexWC, KeyTypeEnum.DiskKey);
				if (testKey == null) {
					OperationStatus stat = diskGroupBean.purgeDisk(ctx, clusterName, key.getData().getKey_Entity()
							.getDisk_Key().getDisk_Group_Name(), key.getData().getKey_Entity().getDisk_Key()
							.getDisk_Name());
					// A failed disk purge is only logged; the result stays the successful key
					// deletion.
					if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
						_Logger.warn("Failed to purge Disk after last Disk Key purge.");
					}
				}
			}

		} else {
			String logMsg = "Key guid " + guid + " not found for cluster " + clusterName;
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

	@Override
	public OperationStatus purgeKeyByClonedGuid(SMEContext ctx, String clusterName, String clusterId, String clonedGuid) {
		OperationStatus ret = new OperationStatus();
		SMEKey key = keyBean.getKeysbyClonedFromGUID(ctx, clusterName, clusterId, clonedGuid);
		if (key != null) {
			ret = keyBean.deleteKey(ctx, clusterName, key.getIndex().getGUID());
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
			// If this is disk key, check whether we need to purge the disk as
			// well
			if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(key.getData().getKey_Type())) {
				String entityIndexWC = clusterName + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name() + ":"
						+ key.getData().getKey_Entity().getDisk_Key().getDisk_Name() + ":%";
				SMEKey testKey = keyBean.getBestKeybyEntityWC(ctx, entityIndexWC, KeyTypeEnum.DiskKey);
				if (testKey == null) {
					OperationStatus stat = diskGroupBean.purgeDisk(ctx, clusterName, key.getData().getKey_Entity()
							.getDisk_Key().getDisk_Group_Name(), key.getData().getKey_Entity().getDisk_Key()
							.getDisk_Name());
					if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
						_Logger.warn("Failed to purge Disk after last Disk Key purge.");
					}
				}
			}
		} else {
			String logMsg = "Cloned from Key guid " + clonedGuid + " not found for cluster " + clusterName;
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

	@Override
	public OperationStatus updateDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName,
			String vendor, String product, String device, DiskStatusEnum status) {
		// Passes the disk update, including its new status, straight to the disk group bean.
		return diskGroupBean.updateDisk(ctx, clusterName, diskGroupName, diskName, vendor, product, device, status);
	}

	@Override
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		return diskGroupBean.getDisk(ctx, clusterName, diskGroupName, diskName);
	}

	@Override
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String vendor, String product, String device) {
		return diskGroupBean.getDisk(ctx, clusterName, vendor, product, device);

	}

	@Override
	public KeyManagerConfig getKeyManagerConfig() {
		_Logger.debug("CKMCMgr - get Key Manager Config");
		KeyManagerConfig config = new KeyManagerConfig();
		Settings s;
		try {
			SettingsPK pk = new SettingsPK("sme.key.manager");
			s = manager.find(Settings.class, pk);

			if (s != null) {
				if (s.getValue().equals(KeyManagerEnum.CISCO.toString())) {
					config.setKeyManager(KeyManagerEnum.CISCO);
					_Logger.warn("CISCO Key Manager Configured");
				} else if (s.getValue().equals(KeyManagerEnum.RSA.toString())) {
					config.setKeyManager(KeyManagerEnum.RSA);
					_Logger.warn("RSA Key Manager Configured");
				} else if (s.getValue().equals(KeyManagerEnum.NONE.toString())) {
					config.setKeyManager(KeyManagerEnum.NONE);
					_Logger.warn("No Key Manager Configured");
				} else {
					config.setKeyManager(KeyManagerEnum.NOT_CFG);
					_Logger.warn("No Key Manager Configured");
				}
			} else {
				config.setKeyManager(KeyManagerEnum.NOT_CFG);
				_Logger.warn("No Key Manager Configured");
			}

			pk = new SettingsPK("sme.primary.kmc.address");
			s = manager.find(Settings.class, pk);

			if (s != null) {
				config.setPrimaryKMCAddr(s.getValue());
				_Logger.debug("Primary KMC server Address: " + config.getPrimaryKMCAddr());
			} else {
				_Logger.warn("No Primary KMC Server address configured");
			}

			pk = new SettingsPK("sme.secondary.kmc.address");
			s = manager.find(Settings.class, pk);

			if (s != null) {
				config.setSecondaryKMCAddr(s.getValue());
				_Logger.debug("Secondary KMC server Address: " + config.getSecondaryKMCAddr());
			} else {
				_Logger.warn("No Secondary KMC Server address configured");
			}

		} catch (Exception e) {
			_Logger.warn("Exception in getKeyManagerConfig. Exception: " + e.getMessage());
		}

		return config;
	}

	@Override
	public OperationStatus saveKeyManagerConfig(KeyManagerConfig config) {
		OperationStatus ret = new OperationStatus();
		Settings s;
		_Logger.debug("CKMCMgr - save Key Manager Config");

		SettingsPK pk = new SettingsPK("sme.key.manager");
		s = manager.find(Settings.class, pk);
		if (s == null) {
			s = new Settings();
		}
		s.setName("sme.key.manager");
		s.setValue(config.getKeyManager().toString());
		try {
			manager.persist(s);
		} catch (Exception e) {
			String logMsg = "Failed to Save Key Manager Configuration. Exception: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}

		pk = new SettingsPK("sme.primary.kmc.address");
		s = manager.find(Settings.class, pk);
		if (s == null) {
			s = new Settings();
		}
		s.setName("sme.primary.kmc.address");
		s.setValue(config.getPrimaryKMCAddr());
		try {
			manager.persist(s);
		} catch (Exception e) {
			String logMsg = "Failed to Save Key Manager Server. Exception: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}

		pk = new SettingsPK("sme.secondary.kmc.address");
		s = manager.find(Settings.class, pk);
		if (s == null) {
			s = new Settings();
		}
		s.setName("sme.secondary.kmc.address");
		s.setValue(config.getSecondaryKMCAddr());
		try {
			manager.persist(s);
		} catch (Exception e) {
			String logMsg = "Failed to Save Key Manager Server. Exception: " + e.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}

		// Every branch here returns Success; they differ in log text and in log level, which is
		// warn for the final case.
		if (config.getKeyManager() == KeyManagerEnum.CISCO) {
			String logMsg = "Saved Key Manager Configuration. CISCO Key Manager configured.";
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.info(logMsg);
			return ret;
		} else if (config.getKeyManager() == KeyManagerEnum.RSA) {
			String logMsg = "Saved Key Manager Configuration. RSA Key Manager configured.";
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.info(logMsg);
			return ret;
		} else if (config.getKeyManager() == KeyManagerEnum.NONE) {
			String logMsg = "Saved Key Manager Configuration. No Key Manager configured. This is FM installtion for provisioning and cannot be used as KMC.";
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.info(logMsg);
			return ret;
		} else {
			String logMsg = "Saved Key Manager Configuration. No Key Manager Configured.";
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}
	}

	@Override
	public OperationStatus restartKMC() {
		OperationStatus ret = new OperationStatus();
		CKMCMgrMMBean ckmc = null;
		ObjectName obj = null;
		try {
			obj = new ObjectName("dcm:service=CKMCManager");
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();

			ckmc = MBeanServerInvocationHandler.<CKMCMgrMMBean> newProxyInstance(server, obj, CKMCMgrMMBean.class,
					false);
			if (ckmc != null) {
				ckmc.stopCKMCListenerService();

				// Fixed two-second pauses after the stop and after the start, so the calling
				// thread blocks about four seconds before the running check.
				Thread.sleep(2000);
				ckmc.startCKMCListenerService();
				Thread.sleep(2000);

				Config conf = Config.getInstance();
				// Secure mode is chosen when the server certificate file name is non-null and
				// non-empty, the same test isKMCSecure uses.
				if (conf.getKmcServerCertFileName() != null && conf.getKmcServerCertFileName().length() != 0) {
					if (ckmc.isSecureKMCRunning()) {
						String logMsg = "Sucessfully restarted secure CKMC";
						updateKMCStatus(logMsg);
						ret.set(OperationStatusEnum.Success, logMsg);
						_Logger.info(logMsg);
					} else {
						// On secure failure the stored status text is appended to the message, and
						// no new status is stored; the non-secure branches store their outcome
						// through updateKMCStatus.
						String logMsg = "Failed to restart the secure CKMC: " + getKMCStatus();
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
					}

				} else {
					if (ckmc.isNonSecureKMCRunning()) {
						String logMsg = "Sucessfully restarted CKMC";
						updateKMCStatus(logMsg);
						ret.set(OperationStatusEnum.Success, logMsg);
						_Logger.info(logMsg);
					} else {
						String logMsg = "Failed to restart CKMC";
						updateKMCStatus(logMsg);
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
					}
				}

			} else {
				String logMsg = "Failed to restart the KMC service in Fabric Manager. Please restart the Fabric Manager Server to correct this.";

				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}

		} catch (Exception e) {

			String logMsg = "Failed to restart the KMC service in Fabric Manager. Please restart the Fabric Manager Server to correct this.";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}

		return ret;
	}

	@Override
	public KMCStatusEnum getNonSecureKMCStatus() {
		KMCStatusEnum status = KMCStatusEnum.None;
		CKMCMgrMMBean ckmc = null;
		ObjectName obj = null;
		try {
			obj = new ObjectName("dcm:service=CKMCManager");
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();

			ckmc = MBeanServerInvocationHandler.<CKMCMgrMMBean> newProxyInstance(server, obj, CKMCMgrMMBean.class,
					false);
			if (ckmc != null) {
				if (ckmc.isNonSecureKMCRunning()) {
					status = KMCStatusEnum.Running;
				} else {
					status = KMCStatusEnum.Stopped;
				}
			}

		} catch (Exception e) {
			String logMsg = "Failed to communicate with KMC service in Fabric Manager. Please restart the Fabric Manager Server to correct this.";
			_Logger.warn(logMsg + e.getMessage());
		}

		return status;
	}

	@Override
	public KMCStatusEnum getSecureKMCStatus() {
		KMCStatusEnum status = KMCStatusEnum.None;
		CKMCMgrMMBean ckmc = null;
		ObjectName obj = null;
		try {
			obj = new ObjectName("dcm:service=CKMCManager");
			MBeanServer server = ManagementFactory.getPlatformMBeanServer();

			ckmc = MBeanServerInvocationHandler.<CKMCMgrMMBean> newProxyInstance(server, obj, CKMCMgrMMBean.class,
					false);
			if (ckmc != null) {
				if (ckmc.isSecureKMCRunning()) {
					status = KMCStatusEnum.Running;
				} else {
					status = KMCStatusEnum.Stopped;
				}
			}

		} catch (Exception e) {
			String logMsg = "Failed to communicate with KMC service in Fabric Manager. Please restart the Fabric Manager Server to correct this.";
			_Logger.warn(logMsg + e.getMessage());
		}

		return status;
	}

	@Override
	public String getPrimaryKMCServer() {
		Config conf = Config.getInstance();
		return conf.getPrimaryKMCAddr();
	}

	@Override
	public String getSecondaryKMCServer() {
		Config conf = Config.getInstance();
		return conf.getSecondaryKMCAddr();
	}

	@Override
	public OperationStatus setPrimaryKMCServer(String primaryKMCIPAddr) {
		Config conf = Config.getInstance();
		conf.setPrimaryKMCAddr(primaryKMCIPAddr);
		OperationStatus ret = conf.saveConfig();
		if (ret.getStatus() != OperationStatusEnum.Success) {
			_Logger.warn("Failed to save Primary KMC IP address");
		}
		return ret;
	}

	@Override
	public OperationStatus setSecondaryKMCServer(String secondaryKMCIPAddr) {
		Config conf = Config.getInstance();
		conf.setSecondaryKMCAddr(secondaryKMCIPAddr);
		OperationStatus ret = conf.saveConfig();
		if (ret.getStatus() != OperationStatusEnum.Success) {
			_Logger.warn("Failed to save Secondary KMC IP address");
		}
		return ret;
	}

	@Override
	public String getPeerKMC() {
		Config conf = Config.getInstance();
		String kmcServerType = conf.getKmcServerType();
		if (kmcServerType != null) {

			if (kmcServerType.equalsIgnoreCase("Primary")) {
				return conf.getSecondaryKMCAddr();
			} else {
				return conf.getPrimaryKMCAddr();
			}
		} else {
			return null;
		}
	}

	@Override
	public boolean isKMCPrimary() {
		Config conf = Config.getInstance();
		String kmcServerType = conf.getKmcServerType();
		if (kmcServerType != null) {

			if (kmcServerType.equalsIgnoreCase("Primary")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean isKMCSecure() {
		Config conf = Config.getInstance();
		if (conf.getKmcServerCertFileName() != null && conf.getKmcServerCertFileName().length() > 0) {
			return true;
		} else {
			return false;
		}
	}

}
