package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.Local;

/**
 * Key Manager Interface
 */
@Local
public interface KeyMgrCKMC {

	/**
	 * Add security key
	 * 
	 * @param secKey security key object
	 * @param keyType type of key to be added
	 * @param version key version
	 * 
	 * @return operation status
	 */
	OperationStatus addKey(SMEKey secKey, KeyTypeEnum keyType, int version);

	/**
	 * Archive key
	 * 
	 * @param clusterId identifies the cluster
	 * @param entity security key entity (typically tape media id)
	 * @param archiveLabel tape archive label
	 * 
	 * @return operation status
	 */
	OperationStatus archiveKey(String clusterId, String entity, String archiveLabel);

	/**
	 * Archive all keys for entity
	 * 
	 * @param entity security key entity
	 * @param keyType key type
	 * 
	 * @return operation status
	 */
	OperationStatus archiveAllKeysbyEntity(SMEKeyEntity entity, String keyType);

	/**
	 * Delete security key
	 * 
	 * @param clusterId identifies the cluster
	 * @param guid identifies the key
	 * 
	 * @return operation status
	 */
	OperationStatus deleteKey(String clusterId, String guid);

	/**
	 * Get security key
	 * 
	 * @param clusterId identifies the cluster
	 * @param entity security key entity (typically tape media id)
	 * @param archiveLabel identifies the key
	 * 
	 * @return security key object
	 */
	SMEKey getKey(String clusterId, String entity, String archiveLabel);

	/**
	 * Get "best" key for entity
	 * 
	 * @param context client context
	 * @param entity security key entity (typically tape media id)
	 * @param keyType keyType
	 * 
	 * @return security key object
	 */
	SMEKey getBestKeybyEntityWC(SMEContext context, String entity, KeyTypeEnum keyType);

	/**
	 * Get key using clonedFromGuid
	 * 
	 * @param clusterId identifies the cluster
     * @param guid identifies the key
     * @param entity security key entity (typically tape media id)
	 * 
	 * @return security key object
	 */
	SMEKey getKeysbyClonedFromGUID(String clusterId, String guid, String entity);

	/**
	 * Get keys using entity (can be a regex)
	 * 
     * @param entity security key entity (typically tape media id)
	 * 
	 * @return list of ALL keys associated with entity
	 */
	ArrayList<SMEKey> getKeysAllKeyTypesbyEntity(SMEKeyEntity entity);


	/**
	 * Get map of tape media keys by entity (can be a regex)
	 * The "key" will be the media id
	 * 
     * @param tapeGroup tape group 
	 * 
	 * @return map of media keys by media id
	 */
	HashMap<String, SMEKey> getMediaKeysbyEntity(TapeVolumeGroupInfo tapeGroup);
	

	/**
	 * Get media id keys by tapegroup name. 
	 * 
     * @param tapeGroup tape group
	 * 
	 * @return list of media id keys
	 */
	ArrayList<SMEKey> getMediaKeyListbyEntity(TapeVolumeGroupInfo tapeGroup);	
	
	/**
	 * Get media id keys by tapegroup name. 
	 * 
     * @param tapeGroup tape group
	 * @param filter contains filter criteria
	 * 
	 * @return list of media id keys
	 */
	ArrayList<SMEKey> getMediaKeyListbyEntityFilter(TapeVolumeGroupInfo tapeGroup, FilterInfo filter);		
	
	
	
	/**
	 * Get wrap keys by media id keyname and media id keyname and tapegroup name. 
	 * 
     * @param tapeGroup tape group 
	 * 
	 * @return map of wrap keys
	 */
	HashMap<String, SMEKey> getWrapKeysbyEntity(TapeVolumeGroupInfo tapeGroup);		
		

	/**
	 * Get media id keys by diskgroup name. 
	 * 
     * @param diskGroup Disk Group 
	 * @param filter contains filter criteria
	 * 
	 * @return list of media id keys
	 */
	ArrayList<SMEKey> getMediaKeyListbyEntityFilter(DiskGroupInfo diskGroup, FilterInfo filter);	
	

	/**
	 * Get list of security key objects by entity
	 * 
	 * @param entity security key entity
	 * @param keyType key type
     * 
     * @return list of key objects
	 */
	ArrayList<SMEKey> getKeysbyExactEntity(String entity, KeyTypeEnum keyType);
	
	
	/**
	 * Get the highest version number amoung the keys by entity
	 * 
	 * @param entity security key entity
	 * @param keyType key type
     * 
     * @return max version value
	 */
	int getMaxVersionforKeysbyExactEntity(String entity, KeyTypeEnum keyType);

	
	/**
	 * Get list of security key objects by entity
	 * 
	 * @param entity security key entity
	 * @param keyType key type
     * 
     * @return list of key objects
	 */
	ArrayList<SMEKey> getKeysbyEntityWC(String entity, KeyTypeEnum keyType);
	
	
	/**
	 * Delete keys by entity
	 * 
	 * @param entity security key entity
	 * @param keyType key type
     * 
	 * @return operation status
	 */
	OperationStatus deleteKeysbyExactEntity(String entity, KeyTypeEnum keyType);
	
	
	/**
	 * Delete keys by entity (wild card)
	 * 
	 * @param entity security key entity (wild card)
	 * @param keyType key type
     * 
	 * @return operation status
	 */
	OperationStatus deleteKeysbyEntityWC(String entity, KeyTypeEnum keyType);

	
	/**
	 * Check key cluster
	 * 
	 * @param secKey security key object
	 * @param clusterId cluster identifier
     * 
	 * @return true if the key cluster ID matches "clusterId"
	 */
	boolean checkKeyClusterId(SMEKey secKey, String clusterId);

	
	/**
	 * Get all wrap keys associated with a cluster 
	 * 
	 * @param clusterId cluster identifier
     * 
	 * @return arraylist of security key objects
	 */
	ArrayList<SMEKey> getWrapKeysbyCluster(String clusterId);

	
	/**
	 * Get all master keys associated with the cluster
	 * 
	 * @param clusterId cluster identifier
	 * 
	 * @return arraylist of security key objects
	 */
	ArrayList<SMEKey> getMasterKeysbyCluster(String clusterId);

	
	/**
	 * Get keys which are wrapped by a given master key.
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param masterkeyGuid master key information
	 * @param archiveTapeLabel tape archive label
	 * @param keyType key type
     * 
	 * @return arraylist of security key objects
	 */
	ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext context, String clusterId, String masterkeyGuid, String archiveTapeLabel, String keyType);

	/**
	 * The keys wrapped by "masterkeyGuid" can be activeOnly. If activeOnly==false, all keys will
	 * be taken into account.
	 * 
	 * @param context client context
	 * @param clusterId cluster identifier
	 * @param masterkeyGuid master key information
	 * @param keyType key type
	 * @param activeOnly boolean
     * 
	 * @return arraylist of security key objects
	 */
	ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext context, String clusterId, String masterkeyGuid, KeyTypeEnum keyType, boolean activeOnly);

	/**
	 * Keys wrapped by master key "masterkeyGuid" in cluster "clusterId", of type "keyType". This
	 * overload takes an explicit KeyStatusEnum and key version in place of the activeOnly flag of
	 * the overload above. It is the only six-argument getKeysWrappedByGUID, so a null keyStatus
	 * still resolves to it unambiguously. "version" is a primitive int, so it cannot be passed as
	 * null. Any caller wanting "no particular version" has to use a value the implementation
	 * recognises, or call one of the other overloads. KeyMgrFacade declares the same method with
	 * the same parameters, so a change here should be mirrored there.
	 */
	ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext context, String clusterId, String masterkeyGuid, KeyTypeEnum keyType, KeyStatusEnum keyStatus, int version);

	
	
}
