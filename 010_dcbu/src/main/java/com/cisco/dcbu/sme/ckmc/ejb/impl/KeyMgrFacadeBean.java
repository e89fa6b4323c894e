/*
 * Routes key-store requests to one key manager implementation and records most single-key
 * operations in an accounting log. The constructor reads the key manager choice from Config once
 * and looks up the matching KeyMgrCKMC bean in JNDI. That choice is held in keyManager, and every
 * public method switches on it to pick keyBean or rsaKeyBean. Single-key store, archive, purge and
 * fetch calls, entity-wide archive and cloned-key lookups with a context then write a SUCCESS or
 * FAILURE entry through the Accounting bean. List, version, bulk-delete and wrapped-key queries
 * pass straight through without accounting. addPendingReplication bypasses the key manager and
 * works only with the two replication beans.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationKeyMgr;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.KeyManagerEnum;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.mapper.KeyTypeSMEMapper;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMasterKeyIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Stateless session bean. keyManager and its delegate are captured when the instance is
 * constructed, so a later change to the Config key manager setting is seen only by instances
 * created after it.
 */
@Stateless
public class KeyMgrFacadeBean implements Serializable, KeyMgrFacade
{
	/**
	 * Shared log4j logger named "KMC", the same tag every accounting entry here passes as its
	 * source. It receives the dispatch errors and a message for each accounting write that throws.
	 */
	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * Which key manager backs this instance. The NOT_CFG initializer is replaced in the
	 * constructor by the Config value. Every dispatch switch reads this field, and any value other
	 * than CISCO or RSA lands in the default branch, which fails, returns null, -1 or false, or
	 * returns an empty collection.
	 */
	KeyManagerEnum keyManager = KeyManagerEnum.NOT_CFG;

	// Business delegates to the Accounting, replication and key stores
	private Accounting accountingBean;
	/**
	 * Used only by addPendingReplication, to queue a key once at least one replication
	 * relationship has been found.
	 */
	private ReplicationKeyMgr replicationKeyBean;
	/**
	 * Used only by addPendingReplication, to ask for the replication relationships of a key's tape
	 * volume group.
	 */
	private ReplicationConfigMgr replicationConfigBean;

	// either Cisco or RSA
	private KeyMgrCKMC keyBean;
	/**
	 * The constructor assigns only one of keyBean and rsaKeyBean, the one matching keyManager.
	 * Each switch reads only the field that keyManager selects, so the unassigned field is never
	 * dereferenced.
	 */
	private KeyMgrCKMC rsaKeyBean;
	
	/**
	 * Setter injection by the container. accountingBean receives every accounting entry written in
	 * this class, including the one written by logMessage, so it must be injected before any of
	 * those methods runs.
	 */
	@EJB
	public void setAccountingBean(Accounting accountingBean) 
	{
		this.accountingBean = accountingBean;
	}
	
	@EJB
	public void setReplicationKeyBean(ReplicationKeyMgr replicationKeyBean)
	{
		this.replicationKeyBean = replicationKeyBean;
	}

	@EJB
	public void setReplicationConfigBean(ReplicationConfigMgr replicationConfigBean)
	{
		this.replicationConfigBean = replicationConfigBean;
	}
	
	/**
	 * Carries no injection annotation; the constructor calls it with the JNDI lookup result when
	 * Config selects CISCO.
	 */
	public void setKeyBean(KeyMgrCKMC keyBean)
	{
		this.keyBean = keyBean;
	}
	
	/**
	 * Carries no injection annotation; the constructor calls it with the JNDI lookup result when
	 * Config selects RSA.
	 */
	public void setRsaKeyBean(KeyMgrCKMC rsaKeyBean)
	{
		this.rsaKeyBean = rsaKeyBean;
	}

	/**
	 * Binds the delegate named by the configured key manager, so the choice is fixed for this
	 * instance's lifetime. A NamingException is logged rather than thrown, and the instance is
	 * still created.
	 */
	public KeyMgrFacadeBean()
	{
		Config conf = Config.getInstance();
		this.keyManager = conf.getKeyManager();

		try
		{
			// find the business delegate based on configuration
			InitialContext ctx = new InitialContext();
			switch (keyManager)
			{
			case CISCO:
				// Portable global JNDI form java:global/app/module/bean!interface. The bean name
				// and the dcm/dcm application and module names must match the deployment, or the
				// lookup throws NamingException.
				KeyMgrCKMC bean = (KeyMgrCKMC) ctx.lookup("java:global/dcm/dcm/KeyMgrCKMCBean!" + KeyMgrCKMC.class.getName());
				_Logger.info("Using Local Key Manager");
				this.setKeyBean(bean);
				break;
			case RSA:
				KeyMgrCKMC rsabean = (KeyMgrCKMC) ctx.lookup("java:global/dcm/dcm/RSAKeyMgrCKMCBean!" + KeyMgrCKMC.class.getName());
				_Logger.info("Using RSA Key Manager");
				this.setRsaKeyBean(rsabean);
				break;
			// NOT_CFG and any other setting end here. No delegate is bound, and each later call
			// takes the default branch of its own switch instead of touching a delegate.
			default:
				_Logger.error("Invalid or no Key Manager configured");
				break;
			}
		}
		catch (NamingException e)
		{
			// Only the message is logged. keyManager keeps its CISCO or RSA value, but the
			// delegate field it names stays unassigned.
			_Logger.error("Error looking up Key Manager implementation " + e.getMessage());
		}
	}

	/**
	 * Stores a key through the selected delegate, then writes one STORE_KEY accounting entry whose
	 * fields depend on entityType. The returned status is the delegate's own, or a Failure
	 * carrying the configuration error text. An accounting write that throws is only logged and
	 * never changes the status returned.
	 */
	@Override
	public OperationStatus addKey(SMEContext ctx, SMEKey keyObject, KeyTypeEnum entityType, int version)
	{
		OperationStatus ret = new OperationStatus();

		// call key manager - either Cisco or RSA
		switch (keyManager)
		{
		case CISCO:
			ret = keyBean.addKey(keyObject, entityType, version);
			break;
		case RSA:
			ret = rsaKeyBean.addKey(keyObject, entityType, version);
			break;
		// With no delegate, the status becomes Failure and the accounting switch below still runs.
		// The attempt is therefore recorded as a FAILURE entry whose error value is this same
		// text.
		default:
			String logMsg = "Invalid or no Key Manager configured";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
			break;
		}
		
		// write accounting entry
		String clusterId = null;
		// Cluster name and GUID come from the key's own index, not from ctx. The cluster id comes
		// later, from the entity index that matches entityType.
		String clusterName = keyObject.getIndex().getCluster_Name();
		String guid = keyObject.getIndex().getGUID();
		// Only the DiskKey entries use the cloned-from GUID, but it is read here for every key
		// type.
		String clonedFrom = keyObject.getData().getCloned_By_GUID();

		// The entity carries one index per key type. Each case reads only the index matching the
		// caller's entityType, so entityType decides which part of the entity is consulted.
		SMEKeyEntity keyEntity = keyObject.getData().getKey_Entity();
		switch (entityType)
		{
		case MasterKey:
			SMEMasterKeyIndex index = keyEntity.getMasterKey_Key();
			clusterId = index.getCluster_ID();

			// Success and failure entries carry the same fields. The failure form adds the
			// delegate's description as a final error value.
			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					// For a master key the entry holds two values, the key type and the GUID,
					// which fill the two %s placeholders in order.
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.SUCCESS,
									"key type: %s GUID: %s ", entityType, guid);
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Stored master key for cluster: " + clusterName + " id: " + clusterId + " GUID: " + guid);
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.FAILURE,
									"key type: %s GUID: %s error: %s ", entityType, guid, ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to store master key for cluster: " + clusterName + " id: " + clusterId + " GUID: " + guid
									+ " Error: " + ret.getDescription());
				}
			}
			break;
		case TapeVolumeGroupSharedKey:
			SMETapeVolumeGroupIndex index1 = keyEntity.getTape_Volume_Group_Shared_Key();
			clusterId = index1.getCluster_ID();
			
			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					// Tape volume group entries add the backup group and volume group names after
					// the type and GUID, giving four placeholders in all.
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.SUCCESS,
									"key type: %s GUID: %s tape group: %s tape volume group: %s ", entityType, guid, index1.getTape_BackupGroup_Name(),
									index1.getTape_VolumeGroup_Name());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Stored master key for cluster: " + clusterName + " id: " + clusterId + " GUID: " + guid);
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.FAILURE,
									"key type: %s GUID: %s tape group: %s tape volume group: %s error: %s ", entityType, guid, index1.getTape_BackupGroup_Name(),
									index1.getTape_VolumeGroup_Name(), ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to store tape volume group shared key for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index1.getTape_BackupGroup_Name() + " tape volume group: " + index1.getTape_VolumeGroup_Name() + " GUID: " + guid + " Error: " + ret.getDescription());
				}
			}
			break;
		case TapeVolumeGroupWrapKey:
			SMETapeVolumeGroupIndex index2 = keyEntity.getTape_Volume_Group_Wrap_Key();
			clusterId = index2.getCluster_ID();
			
			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					// The wrap key entry uses the same four values as the shared key entry; only
					// entityType tells the two apart in the log.
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.SUCCESS,
									"key type: %s GUID: %s tape group: %s tape volume group: %s ", entityType, guid, index2.getTape_BackupGroup_Name(),
									index2.getTape_VolumeGroup_Name());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Stored tape volume group wrap key for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index2.getTape_BackupGroup_Name() + " tape volume group: " + index2.getTape_VolumeGroup_Name() + " GUID: " + guid
									+ " Error: " + ret.getDescription());
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.FAILURE,
									"key type: %s GUID: %s tape group: %s tape volume group: %s error: %s ", entityType, guid, index2.getTape_BackupGroup_Name(),
									index2.getTape_VolumeGroup_Name(), ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to store tape volume group wrap key for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index2.getTape_BackupGroup_Name() + " tape volume group: " + index2.getTape_VolumeGroup_Name() + " GUID: " + guid
									+ " Error: " + ret.getDescription());
				}
			}
			break;
		case TapeVolumeKey:
			SMETapeVolumeIndex index3 = keyEntity.getTape_Volume_Key();
			clusterId = index3.getCluster_ID();
			
			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					// Example: a tape volume key adds its barcode as a fifth value. The success
					// format's five %s placeholders are filled in order by entityType, guid,
					// backup group, volume group and barcode, and the failure form adds the
					// description as a sixth.
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.SUCCESS,
									"key type: %s GUID: %s tape group: %s tape volume group: %s barcode: %s ", entityType, guid, index3.getTape_BackupGroup_Name(),
									index3.getTape_VolumeGroup_Name(), index3.getBarcode());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Stored tape volume key for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index3.getTape_BackupGroup_Name() + " tape volume group: " + index3.getTape_VolumeGroup_Name() + " barcode: "
									+ index3.getBarcode() + " GUID: " + guid);
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.FAILURE,
									"key type: %s GUID: %s tape group: %s tape volume group: %s barcode: %s error: %s ", entityType, guid, index3.getTape_BackupGroup_Name(),
									index3.getTape_VolumeGroup_Name(), index3.getBarcode(), ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to store tape volume key for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index3.getTape_BackupGroup_Name() + " tape volume group: " + index3.getTape_VolumeGroup_Name() + " GUID: " + guid
									+ " barcode: " + index3.getBarcode() + " Error: " + ret.getDescription());
				}
			}
			break;
		case DiskKey:
			SMEDiskIndex index4 = keyEntity.getDisk_Key();
			clusterId = index4.getCluster_ID();
			
			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					// Disk entries name the disk group and the disk, then add the cloned-from GUID
					// in whatever form the key data holds it.
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.SUCCESS,
									"key type: %s GUID: %s disk group: %s disk: %s Cloned from GUID: %s ", entityType, guid, index4.getDisk_Group_Name(),
									index4.getDisk_Name(), clonedFrom);
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Stored disk key for cluster: " + clusterName + " id: " + clusterId + " disk group: "
									+ index4.getDisk_Group_Name() + " disk: " + index4.getDisk_Name() + " GUID: " + guid + " Error: " + ret.getDescription());
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.STORE_KEY, AccountingStatusEnum.FAILURE,
									"key type: %s GUID: %s disk group: %s disk: %s Cloned from GUID: %s error: %s ", entityType, guid, index4.getDisk_Group_Name(),
									index4.getDisk_Name(), clonedFrom, ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to store disk key for cluster: " + clusterName + " id: " + clusterId + " disk group: "
									+ index4.getDisk_Group_Name() + " disk: " + index4.getDisk_Name() + " GUID: " + guid + " Error: " + ret.getDescription());
				}
			}
			break;
		// Any other key type writes no accounting entry, but the delegate's status is still
		// returned.
		default:
			break;
		}

		return ret;
	}

	/**
	 * Archives one key identified by cluster name and GUID, then records an ARCHIVE_KEY entry with
	 * a null cluster id. The key is read first so its type, and for a tape volume key its barcode,
	 * are available for the entry. That read goes to the delegate directly, so it produces no
	 * GET_KEY entry of its own.
	 */
	@Override
	public OperationStatus archiveKey(SMEContext ctx, String clusterName, String guid, String archivalTime)
	{
		OperationStatus ret = new OperationStatus();

		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getKey(clusterName, null, guid);
			ret = keyBean.archiveKey(clusterName, guid, archivalTime);
			break;
		case RSA:
			key = rsaKeyBean.getKey(clusterName, null, guid);
			ret = rsaKeyBean.archiveKey(clusterName, guid, archivalTime);
			break;
		default:
			String logMsg = "Invalid or no Key Manager configured";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
			break;
		}

		// update accounting
		if (ret.getStatus() == OperationStatusEnum.Success)
		{
			try
			{
				// A null key, meaning the lookup found nothing, falls back to the GUID-only entry
				// even when the archive itself reported Success.
				if ((key != null) && (SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY.equals(key.getData().getKey_Type())))
				{
					accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.ARCHIVE_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s barcode: %s ", guid, key.getData()
									.getKey_Entity().getTape_Volume_Key().getBarcode());
				}
				else
				{
					accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.ARCHIVE_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s ", guid);
				}
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Deactivated key for for cluster: " + clusterName + " GUID: " + guid);
			}
		}
		else
		{
			try
			{
				// Failure entries never include a barcode; they carry only the GUID and the
				// delegate's description.
				accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.ARCHIVE_KEY, AccountingStatusEnum.FAILURE, "GUID: %s error: %s ", guid, ret.getDescription());
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed to deactivate key for cluster: " + clusterName + " GUID: " + guid + " Error: " + ret.getDescription());
			}
		}
		return ret;
	}

	/**
	 * Archives every key of an entity and writes at most one ARCHIVE_ALL_KEYS entry. clusterName
	 * is never set in this method, so the entries and the log messages carry null for it and
	 * identify the cluster only by the id from the entity index.
	 */
	@Override
	public OperationStatus archiveAllKeysbyEntity(SMEContext ctx, SMEKeyEntity entity, String archivalTime)
	{
		OperationStatus ret = new OperationStatus();

		// call key manager - either Cisco or RSA
		switch (keyManager)
		{
		case CISCO:
			ret = keyBean.archiveAllKeysbyEntity(entity, archivalTime);
			break;
		case RSA:
			ret = rsaKeyBean.archiveAllKeysbyEntity(entity, archivalTime);
			break;
		default:
			String logMsg = "Invalid or no Key Manager configured";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
			break;
		}

		// update accounting
		String clusterId = null;
		String clusterName = null;

		// The indexes are tested in a fixed order: shared key, then wrap key, then tape volume
		// key. Only the first non-null one is recorded. An entity with only a master key or disk
		// index gets no entry, although its status is still returned.
		if (entity.getTape_Volume_Group_Shared_Key() != null)
		{
			SMETapeVolumeGroupIndex index = entity.getTape_Volume_Group_Shared_Key();
			clusterId = index.getCluster_ID();

			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.ARCHIVE_ALL_KEYS, AccountingStatusEnum.SUCCESS,
									"tape group: %s tape volume group: %s ", index.getTape_BackupGroup_Name(), index.getTape_VolumeGroup_Name());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Deactivated all keys for for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index.getTape_BackupGroup_Name() + " tape volume group: " + index.getTape_VolumeGroup_Name());
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.ARCHIVE_ALL_KEYS, AccountingStatusEnum.FAILURE,
									"tape group: %s tape volume group: %s error: %s ", index.getTape_BackupGroup_Name(), index.getTape_VolumeGroup_Name(), ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to deactivate keys for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index.getTape_BackupGroup_Name() + " tape volume group: " + index.getTape_VolumeGroup_Name() + " Error: " + ret.getDescription());
				}
			}
		}
		else if (entity.getTape_Volume_Group_Wrap_Key() != null)
		{
			// Reached only when the entity has no shared key index.
			SMETapeVolumeGroupIndex index = entity.getTape_Volume_Group_Wrap_Key();
			clusterId = index.getCluster_ID();

			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.ARCHIVE_ALL_KEYS, AccountingStatusEnum.SUCCESS,
									"tape group: %s tape volume group: %s ", index.getTape_BackupGroup_Name(), index.getTape_VolumeGroup_Name());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Deactivated all keys for for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index.getTape_BackupGroup_Name() + " tape volume group: " + index.getTape_VolumeGroup_Name());
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.ARCHIVE_ALL_KEYS, AccountingStatusEnum.FAILURE,
									"tape group: %s tape volume group: %s error: %s ", index.getTape_BackupGroup_Name(), index.getTape_VolumeGroup_Name(), ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to deactivate keys for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index.getTape_BackupGroup_Name() + " tape volume group: " + index.getTape_VolumeGroup_Name() + " Error: " + ret.getDescription());
				}
			}			
		}
		else if (entity.getTape_Volume_Key() != null)
		{
			// Tape volume entries add the barcode after the two group names.
			SMETapeVolumeIndex index = entity.getTape_Volume_Key();
			clusterId = index.getCluster_ID();

			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.ARCHIVE_ALL_KEYS, AccountingStatusEnum.SUCCESS,
									"tape group: %s tape volume group: %s barcode: %s ", index.getTape_BackupGroup_Name(), index.getTape_VolumeGroup_Name(),
									index.getBarcode());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Deactivated all keys for for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index.getTape_BackupGroup_Name() + " tape volume group: " + index.getTape_VolumeGroup_Name() + " barcode: " + index.getBarcode());
				}
			}
			else
			{
				try
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.ARCHIVE_ALL_KEYS, AccountingStatusEnum.FAILURE,
									"tape group: %s tape volume group: %s barcode: %s error: %s ", index.getTape_BackupGroup_Name(), index.getTape_VolumeGroup_Name(),
									index.getBarcode(), ret.getDescription());
				}
				catch (SMEAccountingException e)
				{
					_Logger.error("Failed to log event: Failed to deactivate keys for cluster: " + clusterName + " id: " + clusterId + " tape group: "
									+ index.getTape_BackupGroup_Name() + " tape volume group: " + index.getTape_VolumeGroup_Name() + " barcode: " + index.getBarcode()
									+ " Error: " + ret.getDescription());
				}
			}
		}

		return ret;
	}

	/**
	 * Purges one key and records a PURGE_KEY entry, following the same steps as archiveKey. The
	 * key is read first, with a null cluster id, so a tape volume key's barcode is still available
	 * for the entry after the key has been removed.
	 */
	@Override
	public OperationStatus deleteKey(SMEContext ctx, String clusterName, String guid)
	{
		OperationStatus ret = new OperationStatus();

		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getKey(clusterName, null, guid);
			ret = keyBean.deleteKey(clusterName, guid);
			break;
		case RSA:
			key = rsaKeyBean.getKey(clusterName, null, guid);
			ret = rsaKeyBean.deleteKey(clusterName, guid);
			break;
		default:
			String logMsg = "Invalid or no Key Manager configured";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
			break;
		}

		// update accounting
		if (ret.getStatus() == OperationStatusEnum.Success)
		{
			try
			{
				// The barcode is taken only for tape volume keys, through the tape volume index of
				// the key entity.
				if ((key != null) && (SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY.equals(key.getData().getKey_Type())))
				{
					accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.PURGE_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s barcode: %s ", guid, key.getData()
									.getKey_Entity().getTape_Volume_Key().getBarcode());
				}
				else
				{
					accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.PURGE_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s ", guid);
				}
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Purged key for for cluster: " + clusterName + " GUID: " + guid);
			}
		}
		else
		{
			try
			{
				// A failed purge is recorded with the delegate's description. When no key manager
				// is configured, that description is the configuration error text.
				accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.PURGE_KEY, AccountingStatusEnum.FAILURE, "GUID: %s error: %s ", guid, ret.getDescription());
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed to purge key for cluster: " + clusterName + " GUID: " + guid + " Error: " + ret.getDescription());
			}
		}

		return ret;
	}
	
	/**
	 * Fetches one key by cluster name, cluster id and GUID, and records a GET_KEY entry under that
	 * cluster id. A null result, whether the key is missing or no key manager is configured, is
	 * recorded as a FAILURE carrying only the GUID, and null is returned to the caller.
	 */
	@Override
	public SMEKey getKey(SMEContext ctx, String clusterName, String clusterId, String guid)
	{
		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getKey(clusterName, clusterId, guid);
			break;
		case RSA:
			key = rsaKeyBean.getKey(clusterName, clusterId, guid);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		// update accounting
		if (key != null)
		{
			try
			{
				// Only tape volume keys add a barcode, read from the tape volume index of the
				// fetched key's entity.
				if (SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY.equals(key.getData().getKey_Type()))
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s barcode: %s ", guid, key.getData()
									.getKey_Entity().getTape_Volume_Key().getBarcode());
				}
				else
				{
					accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s ", guid);
				}
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Retrieved key for for cluster: " + clusterName + " GUID: " + guid);
			}
		}
		else
		{
			try
			{
				accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.FAILURE, "GUID: %s ", guid);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed to retrieve key for cluster: " + clusterName + " GUID: " + guid);
			}
		}
		
		return key;
	}
	
	/**
	 * Works like the four-argument getKey, but passes a null cluster id both to the lookup and to
	 * the accounting entry.
	 */
	@Override
	public SMEKey getKey(SMEContext ctx, String clusterName, String guid)
	{
		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getKey(clusterName, null, guid);
			break;
		case RSA:
			key = rsaKeyBean.getKey(clusterName, null, guid);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		// update accounting
		if (key != null)
		{
			try
			{
				if (SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY.equals(key.getData().getKey_Type()))
				{
				accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s barcode: %s ", guid, key.getData()

									.getKey_Entity().getTape_Volume_Key().getBarcode());
				}
				else
				{
					accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.SUCCESS, "GUID: %s ", guid);
				}
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Retrieved key for for cluster: " + clusterName + " GUID: " + guid);
			}
		}
		else
		{
			try
			{
				accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.FAILURE, "GUID: %s ", guid);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed to retrieve key for cluster: " + clusterName + " GUID: " + guid);
			}
		}
		
		return key;
	}
	
	/**
	 * Passes the wildcard entity index, the key type and the caller's context straight to the
	 * delegate and writes no accounting entry. Returns null when no key manager is configured.
	 */
	@Override
	public SMEKey getBestKeybyEntityWC(SMEContext ctx, String entityIndexWC, KeyTypeEnum keyType)
	{
		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getBestKeybyEntityWC(ctx, entityIndexWC, keyType);
			break;
		case RSA:
			key = rsaKeyBean.getBestKeybyEntityWC(ctx, entityIndexWC, keyType);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return key;
	}
	
	/**
	 * Pass-through query with no accounting. With no key manager configured, the caller gets the
	 * empty list created here rather than null. Otherwise the delegate's result is returned as it
	 * comes.
	 */
	@Override
	public ArrayList<SMEKey> getKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getKeysbyExactEntity(entityIndex, keyType);
			break;
		case RSA:
			keys = rsaKeyBean.getKeysbyExactEntity(entityIndex, keyType);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}
		
	/**
	 * Returns the delegate's highest version for the exact entity and key type. Example: with
	 * keyManager NOT_CFG, no lookup is made and -1 is returned.
	 */
	@Override
	public int getMaxVersionforKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
	{
		// call key manager - either Cisco or RSA
		int version = -1;
		
		switch (keyManager)
		{
		case CISCO:
			version = keyBean.getMaxVersionforKeysbyExactEntity(entityIndex, keyType);
			break;
		case RSA:
			version = rsaKeyBean.getMaxVersionforKeysbyExactEntity(entityIndex, keyType);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return version;
	}

	/**
	 * Wildcard counterpart of getKeysbyExactEntity, with the same empty-list result when no
	 * delegate is selected.
	 */
	@Override
	public ArrayList<SMEKey> getKeysbyEntityWC(String entityIndex, KeyTypeEnum keyType)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getKeysbyEntityWC(entityIndex, keyType);
			break;
		case RSA:
			keys = rsaKeyBean.getKeysbyEntityWC(entityIndex, keyType);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Returns the delegate's wrap keys for a cluster by name, or an empty list when no key manager
	 * is configured.
	 */
	@Override
	public ArrayList<SMEKey> getWrapKeysbyCluster(String clusterName)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getWrapKeysbyCluster(clusterName);
			break;
		case RSA:
			keys = rsaKeyBean.getWrapKeysbyCluster(clusterName);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Returns the delegate's master keys for a cluster by name, or an empty list when no key
	 * manager is configured.
	 */
	@Override
	public ArrayList<SMEKey> getMasterKeysbyCluster(String clusterName)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getMasterKeysbyCluster(clusterName);
			break;
		case RSA:
			keys = rsaKeyBean.getMasterKeysbyCluster(clusterName);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Bulk delete by exact entity and key type. Unlike deleteKey, it writes no accounting entry.
	 * The default branch returns Failure with the configuration error text.
	 */
	@Override
	public OperationStatus deleteKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
	{
		OperationStatus ret = new OperationStatus();

		// call key manager - either Cisco or RSA
		switch (keyManager)
		{
		case CISCO:
			ret = keyBean.deleteKeysbyExactEntity(entityIndex, keyType);
			break;
		case RSA:
			ret = rsaKeyBean.deleteKeysbyExactEntity(entityIndex, keyType);
			break;
		default:
			String logMsg = "Invalid or no Key Manager configured";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
			break;
		}

		return ret;
	}
	
	/**
	 * Wildcard counterpart of deleteKeysbyExactEntity, also without accounting and with the same
	 * Failure when no delegate is selected.
	 */
	@Override
	public OperationStatus deleteKeysbyEntityWC(String entityIndex, KeyTypeEnum keyType)
	{
		OperationStatus ret = new OperationStatus();

		// call key manager - either Cisco or RSA
		switch (keyManager)
		{
		case CISCO:
			ret = keyBean.deleteKeysbyEntityWC(entityIndex, keyType);
			break;
		case RSA:
			ret = rsaKeyBean.deleteKeysbyEntityWC(entityIndex, keyType);
			break;
		default:
			String logMsg = "Invalid or no Key Manager configured";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.error(logMsg);
			break;
		}

		return ret;
	}

	/**
	 * Returns keys of every key type for the entity, as the delegate finds them, or an empty list
	 * when no key manager is configured.
	 */
	@Override
	public ArrayList<SMEKey> getKeysAllKeyTypesbyEntity(SMEKeyEntity entity)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getKeysAllKeyTypesbyEntity(entity);
			break;
		case RSA:
			keys = rsaKeyBean.getKeysAllKeyTypesbyEntity(entity);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Returns the delegate's map of media keys for a tape volume group. The map keys are whatever
	 * strings the delegate chooses. An empty map is returned when no key manager is configured.
	 */
	@Override
	public HashMap<String, SMEKey> getMediaKeysbyEntity(TapeVolumeGroupInfo tapeVolumeGroup)
	{
		// call key manager - either Cisco or RSA
		HashMap<String, SMEKey> keys = new HashMap<String, SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getMediaKeysbyEntity(tapeVolumeGroup);
			break;
		case RSA:
			keys = rsaKeyBean.getMediaKeysbyEntity(tapeVolumeGroup);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * List form of getMediaKeysbyEntity for the same tape volume group, with an empty list as the
	 * fallback.
	 */
	@Override
	public ArrayList<SMEKey> getMediaKeyListbyEntity(TapeVolumeGroupInfo tapeVolumeGroup)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getMediaKeyListbyEntity(tapeVolumeGroup);
			break;
		case RSA:
			keys = rsaKeyBean.getMediaKeyListbyEntity(tapeVolumeGroup);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}
	
	/**
	 * Tape volume group query narrowed by a FilterInfo. The filter is forwarded unchanged to
	 * either delegate.
	 */
	@Override
	public ArrayList<SMEKey> getMediaKeyListbyEntityFilter(TapeVolumeGroupInfo tapeVolumeGroup, FilterInfo filter)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getMediaKeyListbyEntityFilter(tapeVolumeGroup, filter);
			break;
		case RSA:
			keys = rsaKeyBean.getMediaKeyListbyEntityFilter(tapeVolumeGroup, filter);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Returns the delegate's map of wrap keys for a tape volume group, or an empty map when no key
	 * manager is configured.
	 */
	@Override
	public HashMap<String, SMEKey> getWrapKeysbyEntity(TapeVolumeGroupInfo tapeVolumeGroup)
	{
		// call key manager - either Cisco or RSA
		HashMap<String, SMEKey> keys = new HashMap<String, SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getWrapKeysbyEntity(tapeVolumeGroup);
			break;
		case RSA:
			keys = rsaKeyBean.getWrapKeysbyEntity(tapeVolumeGroup);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Disk group overload of getMediaKeyListbyEntityFilter. Java picks it over the tape version by
	 * the static type of the first argument.
	 */
	@Override
	public ArrayList<SMEKey> getMediaKeyListbyEntityFilter(DiskGroupInfo diskGroup, FilterInfo filter)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getMediaKeyListbyEntityFilter(diskGroup, filter);
			break;
		case RSA:
			keys = rsaKeyBean.getMediaKeyListbyEntityFilter(diskGroup, filter);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Looks up the key cloned from a given GUID and records a GET_KEY entry keyed on that
	 * cloned-from GUID rather than on the returned key's own GUID. A null result is recorded as a
	 * FAILURE.
	 */
	@Override
	public SMEKey getKeysbyClonedFromGUID(SMEContext ctx, String clusterName, String clusterId, String clonedFromGuid)
	{
		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getKeysbyClonedFromGUID(clusterName, clusterId, clonedFromGuid);
			break;
		case RSA:
			key = rsaKeyBean.getKeysbyClonedFromGUID(clusterName, clusterId, clonedFromGuid);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		// update accounting
		if (key != null)
		{
			try
			{
				accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.SUCCESS, "Cloned from GUID: %s ", clonedFromGuid);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Retrieved key for for cluster: " + clusterName + " Cloned from GUID: " + clonedFromGuid);
			}
		}
		else
		{
			try
			{
				accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.GET_KEY, AccountingStatusEnum.FAILURE, "Cloned from GUID: %s ", clonedFromGuid);
			}
			catch (SMEAccountingException e)
			{
				_Logger.error("Failed to log event: Failed to retrieve key for cluster: " + clusterName + " Cloned from GUID: " + clonedFromGuid);
			}
		}
		
		return key;
	}
	
	/**
	 * Variant without a context. It passes a null cluster id and writes no accounting entry.
	 */
	@Override
	public SMEKey getKeysbyClonedFromGUID(String clusterName, String clonedFromGuid)
	{
		// call key manager - either Cisco or RSA
		SMEKey key = null;
		
		switch (keyManager)
		{
		case CISCO:
			key = keyBean.getKeysbyClonedFromGUID(clusterName, null, clonedFromGuid);
			break;
		case RSA:
			key = rsaKeyBean.getKeysbyClonedFromGUID(clusterName, null, clonedFromGuid);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return key;
	}

	/**
	 * Returns the delegate's check that the key belongs to the given cluster id, or false when no
	 * key manager is configured.
	 */
	@Override
	public boolean checkKeyClusterId(SMEKey key, String clusterId)
	{
		// call key manager - either Cisco or RSA
		switch (keyManager)
		{
		case CISCO:
			return keyBean.checkKeyClusterId(key, clusterId);
		case RSA:
			return rsaKeyBean.checkKeyClusterId(key, clusterId);
		default:
			_Logger.error("Invalid or no Key Manager configured");
			return false;
		}
	}
	
	/**
	 * Queues a key for replication without calling either key manager. The key's own type picks
	 * the index that supplies the cluster id and a TapeVolumeGroupInfo source. The key is handed
	 * to the replication key store only if the configuration reports at least one relationship for
	 * that source.
	 */
	@Override
	public OperationStatus addPendingReplication(SMEContext ctx, SMEKey keyObject)
	{
		// add to the replication db
		OperationStatus ret = new OperationStatus();
		String clusterId = null;
		TapeVolumeGroupInfo source = null;
		
		String clusterName = keyObject.getIndex().getCluster_Name();
		String guid = keyObject.getIndex().getGUID();
		SMEKeyEntity keyEntity = keyObject.getData().getKey_Entity();
		// Here the type is read from the key itself, whereas addKey takes it as an argument.
		KeyTypeEnum entityType = KeyTypeSMEMapper.mapKeyType(keyObject.getData().getKey_Type());
		
		// get cluster id and source entity if one exists
		switch (entityType)
		{
		// Master keys set only the cluster id. source stays null and is passed as null to the
		// relationship lookup.
		case MasterKey:
			SMEMasterKeyIndex index = keyEntity.getMasterKey_Key();
			clusterId = index.getCluster_ID();
			break;
		case TapeVolumeGroupSharedKey:
			SMETapeVolumeGroupIndex index1 = keyEntity.getTape_Volume_Group_Shared_Key();
			clusterId = index1.getCluster_ID();
			// The source is named by cluster name, backup group and volume group from the index.
			// The tape volume case below copies the same three fields, so a barcode never becomes
			// part of the source.
			source = new TapeVolumeGroupInfo();
			source.setClusterName(index1.getCluster_Name());
			source.setTapeGroupName(index1.getTape_BackupGroup_Name());
			source.setVolumeGroupName(index1.getTape_VolumeGroup_Name());
			break;
		case TapeVolumeGroupWrapKey:
			SMETapeVolumeGroupIndex index2 = keyEntity.getTape_Volume_Group_Wrap_Key();
			clusterId = index2.getCluster_ID();
			source = new TapeVolumeGroupInfo();
			source.setClusterName(index2.getCluster_Name());
			source.setTapeGroupName(index2.getTape_BackupGroup_Name());
			source.setVolumeGroupName(index2.getTape_VolumeGroup_Name());
			break;
		case TapeVolumeKey:
			SMETapeVolumeIndex index3 = keyEntity.getTape_Volume_Key();
			clusterId = index3.getCluster_ID();
			source = new TapeVolumeGroupInfo();
			source.setClusterName(index3.getCluster_Name());
			source.setTapeGroupName(index3.getTape_BackupGroup_Name());
			source.setVolumeGroupName(index3.getTape_VolumeGroup_Name());
			break;
		// Disk keys and any other type land here, leaving both clusterId and source null.
		default:
			break;
		}
	
		// check for the existence of a replication relationship for the source entity
		ArrayList<SMEReplicationRelationship> relations = replicationConfigBean.getReplicationRelationships(source);
		// With no relationships, nothing is queued and the OperationStatus created at the top is
		// returned as constructed. No accounting entry is written on any path of this method.
		if ((relations != null) && (relations.size() > 0))
		{
			// save the replicated key in the replication db
			ret = replicationKeyBean.addPendingReplication(ctx, keyObject, clusterId, source);
			// The outcome goes only to the application log, as info on success and as a warning
			// with the description otherwise.
			if (ret.getStatus() == OperationStatusEnum.Success)
			{
				_Logger.info("Added key " + guid + " to the pending replication list for cluster: " + clusterName);
			}
			else
			{
				_Logger.warn("Failed to add key " + guid + " to the pending replication list for cluster: " + clusterName + " Error: " + ret.getDescription());
			}
		}
		
		return ret;
	}
	
	/**
	 * Forwards the cluster, tape group and tape volume group names with the wrap GUID to the
	 * selected delegate. Returns an empty list when no key manager is configured.
	 */
	@Override
	public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String clusterName, String tapeGrpupName, String tapeVolumeGroupName,
					String wrapGuid)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getKeysWrappedByGUID(ctx, clusterName, tapeGrpupName, tapeVolumeGroupName, wrapGuid);
			break;
		case RSA:
			keys = rsaKeyBean.getKeysWrappedByGUID(ctx, clusterName, tapeGrpupName, tapeVolumeGroupName, wrapGuid);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Wildcard form with a key type and an activeOnly flag, both forwarded unchanged to whichever
	 * delegate is selected.
	 */
	@Override
	public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid, KeyTypeEnum type, boolean activeOnly)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, type, activeOnly);
			break;
		case RSA:
			keys = rsaKeyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, type, activeOnly);
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}
	
	/**
	 * Filters by key status and caps the result count, but the caller's limit reaches only the
	 * Cisco delegate. Example: a call with limit 500 asks the Cisco delegate for up to 500 keys
	 * and the RSA delegate for 100.
	 */
	@Override
	public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid, KeyTypeEnum type, KeyStatusEnum status, int limit)
	{
		// call key manager - either Cisco or RSA
		ArrayList<SMEKey> keys = new ArrayList<SMEKey>();
		
		switch (keyManager)
		{
		case CISCO:
			keys = keyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, type, status, limit);
			break;
		case RSA:
			// the RSA key manager is always queried with a fixed limit of 100
			keys = rsaKeyBean.getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, type, status, 100);		
			break;
		default:
			_Logger.error("Invalid or no Key Manager configured");
			break;
		}
		
		return keys;
	}

	/**
	 * Records the given message as an MDS_LOG accounting entry marked SUCCESS, with the message
	 * text filling the single %s. It does not depend on keyManager, so it works even when no key
	 * manager is configured.
	 */
	@Override
	public OperationStatus logMessage(SMEContext ctx, String clusterName, String clusterId, String message)
	{
		try
		{
			accountingBean.log(ctx, "KMC", clusterName, clusterId, AccountingOperationEnum.MDS_LOG, AccountingStatusEnum.SUCCESS, "MDS Message: %s ", message);
		}
		catch (SMEAccountingException e)
		{
			_Logger.error("Failed to log event from MDS for cluster: " + clusterName + " Message: " + message);
		}
		
		// The status is Success with an empty description whether or not the accounting write
		// succeeded; a failed write appears only in the application log.
		OperationStatus stat = new OperationStatus();
		stat.set(OperationStatusEnum.Success, "");
		return stat;
	}
}
