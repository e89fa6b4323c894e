package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.KMCStatusEnum;
import com.cisco.dcbu.sme.common.KeyManagerConfig;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;

import javax.ejb.Local;

/**
 * CKMC Manager Interface
 */
@Local
public interface CKMCMgr {

    /**
     * Log message
     * 
     * @param context client context
     * @param severity log severity
     * @param facility log facility
     * @param message the message to log
     * 
     * @return the operation response
     */
    OperationStatus logMessage(SMEContext context, String severity, String facility, String message);
    
    /**
     * Update KMC status
     * 
     * @param ckmcId CKMC ID
     * 
     * @return the operation response
     */
    OperationStatus updateKMCStatus(String ckmcId);
    
	/**
	 * Update security key
	 * 
	 * @param context client context
	 * @param key security key
	 * 
	 * @return operation status
	 */
	OperationStatus updateKey(SMEContext context, SMEKey key);
	
	/**
	 * Archive key
	 * 
	 * @param context Client context
	 * @param clusterId Cluster Id
	 * @param entity Key entity
	 * @param archiveLabel Archive label
	 * @param reason Archive reason
	 * 
	 * @return operation status
	 */
	OperationStatus archiveKey(SMEContext context, String clusterId, String entity, String archiveLabel, String reason);

    /**
     * Purge key
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param guid Key GUID
     * @param reason Purge reason
     * 
     * @return operation status
     */
    OperationStatus purgeKey(SMEContext context, String clusterId, String guid, String reason);

    /**
     * Purge key
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param entity Key entity
     * @param guid Key GUID
     * 
     * @return operation status
     */
    OperationStatus purgeKeyByClonedGuid(SMEContext context, String clusterId, String entity, String guid);

    /**
     * Archive all keys for an entity
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param entity Key entity
     * @param reason Archive reason
     * 
     * @return operation status
     */
    OperationStatus archiveAllKeysforEntity(SMEContext context, String clusterId, SMEKeyEntity entity, String reason);

    /**
     * Get key
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param entity Key entity
     * @param guid Key GUID
     * 
     * @return security key
     */
    SMEKey getKey(SMEContext context, String clusterId, String entity, String guid);

    /**
     * Get keys by cloned from guid
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param entity Key entity
     * @param clonedFromGuid Cloned from guid
     * 
     * @return security key
     */
    SMEKey getKeysbyClonedFromGUID(SMEContext context, String clusterId, String entity, String clonedFromGuid);

    /**
     * Get best key for entity
     * 
     * @param context Client context
     * @param entity Key entity
     * @param keyType Key type
     * 
     * @return best key found
     */
    SMEKey getBestKeybyEntity(SMEContext context, String entity, KeyTypeEnum keyType);

    /**
     * Update disk
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param diskGroupName Disk group name
     * @param diskName Disk name
     * @param diskId Disk ID
     * @param serialNumber Disk serial number
     * @param path Disk path
     * @param status Disk status
     * 
     * @return operation status
     */
    OperationStatus updateDisk(SMEContext context, String clusterId, String diskGroupName, String diskName,
            String diskId, String serialNumber, String path, DiskStatusEnum status);
    
	/**
     * Get Disk
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param diskGroupName diskGroupName
     * @param diskName diskName
     * 
     * @return DiskInfo
     */
    DiskInfo getDisk(SMEContext context, String clusterId, String diskGroupName, String diskName);

    /**
     * Get Virtual Disk
     * 
     * @param context Client context
     * @param clusterId Cluster ID
     * @param diskGroupName diskGroupName
     * @param diskName diskName
     * @param diskId diskId
     * 
     * @return DiskInfo
     */
    DiskInfo getDisk(SMEContext context, String clusterId, String diskGroupName, String diskName, String diskId);
    
    /**
     * Gets the key manager config
     * 
     * @return the key manager config
     */
    KeyManagerConfig getKeyManagerConfig();

    /**
     * Save the key manager config
     * 
     * @param config the key manager config
     * 
     * @return the operation response
     */
    OperationStatus saveKeyManagerConfig(KeyManagerConfig config);

   /**
     * Restart the KMC application
     * 
     * @return the operation status
     */
    OperationStatus restartKMC();

    /**
     * Get Non Secure KMC Status
     * 
     * @returns the KMC status
     */
    KMCStatusEnum getNonSecureKMCStatus();    
    
    /**
     * Get Secure KMC Status
     * 
     * @returns the KMC status
     */
    KMCStatusEnum getSecureKMCStatus();
    
    /**
     * Get Primary KMC Server
     * 
     * @returns the Primary KMC Server
     */
    String getPrimaryKMCServer();

   /**
     * Set Primary KMC Server
     * 
     * @param primaryKMCServer the primary kmc server
     * 
     * @returns the operation status
     */
    OperationStatus setPrimaryKMCServer(String primaryKMCServer);

   /**
     * Get Secondary KMC Server
     * 
     * @returns the Secondary KMC Server
     */
    String getSecondaryKMCServer();

   /**
     * Set Secondary KMC Server
     * 
     * @param secondaryKMCServer the secondary kmc server
     * 
     * @returns the operation status
     */
    OperationStatus setSecondaryKMCServer(String secondaryKMCServer);

   /**
     * Is KMC Primary
     * 
     * @returns true if primary server
     */
    boolean isKMCPrimary();    

    /**
     * Is KMC Secure
     * 
     * @returns true if kmc service is secure
     */
    boolean isKMCSecure();    

    /**
     * Get Peer KMC
     * 
     * @returns the KMC peer url
     */
    String getPeerKMC();
    
}
