/*
 * Keeps SME encryption keys in an RSA key vault and turns them back into SME key objects, so keys
 * can be stored, looked up, deactivated and destroyed. Each stored key is filed under an object
 * spec made of three parts: a colon-joined entity index that starts with the cluster name, a
 * key-type name and a version. It also carries application data, which is read back as cluster ID,
 * cluster name and wrapping GUID. Every vault call takes a session from the RSASessionFactory
 * singleton, gets the vault from it and hands the session back in a finally block. Writes report
 * through OperationStatus. Reads log vault errors and return null or empty collections instead of
 * throwing. Composite operations such as bulk archive or purge run their lookup and their update
 * as separate vault calls on separate sessions.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.rsa.RSASession;
import com.cisco.dcbu.sme.ckmc.rsa.RSASessionFactory;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.FilterDateRangeInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.FilterValueInfo;
import com.cisco.dcbu.sme.common.FilterValueSetInfo;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.RSAApplicationData;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.mapper.KeyStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.KeyTypeSMEMapper;
import com.cisco.dcbu.sme.message.KeyMessage;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEDiskVPD;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyIndex;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMasterKeyIndex;
import com.cisco.dcbu.sme.xml.SMEMediaKey;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;
import com.rsa.keymanager.api.cisco.Key;
import com.rsa.keymanager.api.cisco.KeyVault;
import com.rsa.keymanager.api.cisco.KeyVaultException;
import com.rsa.keymanager.api.cisco.ObjectSpec;
import com.rsa.keymanager.api.cisco.State;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * A stateless bean whose only field is the static logger, so any pooled instance can serve any
 * call and nothing carries over from one call to the next.
 */
@Stateless
public class RSAKeyMgrCKMCBean implements Serializable, KeyMgrCKMC
{
    /**
     * Static logger for the 'KMC' category. Vault failures that the methods catch are reported
     * only here and through the returned status or empty result.
     */
    private static Logger _Logger = Logger
        .getLogger("KMC");

    /**
     * Stores one key. The entity part chosen by entityType supplies the index and cluster ID. The
     * symmetric key data supplies the wrapping GUID, except for master keys. The stored type
     * string comes from the key data's own type, not from entityType. If keyExists finds the GUID
     * already stored under the same cluster ID and name, the method returns Success without
     * writing, so a repeated add is harmless. Otherwise the key is put into the vault and, if the
     * SME status is archived, deactivated right after.
     */
    @Override
    public OperationStatus addKey(SMEKey keyObject, KeyTypeEnum entityType, int version)
    {
        OperationStatus ret = new OperationStatus();

        String clusterName = keyObject.getIndex().getCluster_Name();
        String guid = keyObject.getIndex().getGUID();
        // Colon-joined value of the cloned-by GUID and this key's GUID, passed to the Key
        // constructor. The readers below split a key's alias on ':' and take the first part as the
        // cloned-by GUID, and they search aliases by a cloned-from GUID prefix.
        String clonedGuid = keyObject.getData().getCloned_By_GUID() + ":" + keyObject.getIndex().getGUID();
    
        //parse key data
        SMEMediaKey keyData = keyObject.getData().getKey_Data();
        SMEKeyTypeEnum smeKeyType = keyObject.getData().getKey_Type();
        // rsaKeyToSMEKey later resolves the stored type string with KeyTypeEnum.valueOf, so the
        // string written here must be a constant name that valueOf accepts.
        KeyTypeEnum keyType = KeyTypeSMEMapper.mapKeyType(smeKeyType);
        
        KeyMessage keyMessage = new KeyMessage();
        // Key material serialized as text. It is stored as its bytes, and parseDBKeyData turns it
        // back into an SMEMediaKey only when a reader asks for key data.
        String keyDataValue = keyMessage.prepareDBKeyData(keyData);

        //parse entity index, reduntant fields cluster ID, wrap key guid etc.
        String entityIndex = null;
        String clusterId = null;
        String wrapByGuid = null;
        SMEKeyEntity keyEntity = keyObject.getData().getKey_Entity();
        // Builds the entity index that becomes the vault object index. rsaKeyToSMEKey splits it on
        // ':' again and expects one part for a master key, three for a volume group, four for a
        // volume and six for a disk. For example, cluster 'c1', backup group 'bg', volume group
        // 'vg' and barcode 'B1' give 'c1:bg:vg:B1'.
        switch (entityType)
        {
        case MasterKey:
            {
                SMEMasterKeyIndex index = keyEntity.getMasterKey_Key();
                // A master key is indexed by its cluster name alone, which is why
                // getMasterKeysbyCluster can search with the bare cluster name.
                entityIndex = new String(index.getCluster_Name());
                clusterId = index.getCluster_ID();
                break;
            }
        case TapeVolumeGroupSharedKey:
            {
                SMETapeVolumeGroupIndex index = keyEntity.getTape_Volume_Group_Shared_Key();
                entityIndex = new String(index.getCluster_Name() + ":" + index.getTape_BackupGroup_Name() + ":"
                    + index.getTape_VolumeGroup_Name());
                // Keys other than master keys record the GUID of the key that wraps them. It goes
                // into the application data, and both getKeysWrappedByGUID methods filter on it.
                wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                clusterId = index.getCluster_ID();
                break;
            }
        case TapeVolumeGroupWrapKey:
            {
                SMETapeVolumeGroupIndex index = keyEntity.getTape_Volume_Group_Wrap_Key();
                entityIndex = new String(index.getCluster_Name() + ":" + index.getTape_BackupGroup_Name() + ":"
                    + index.getTape_VolumeGroup_Name());
                wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                clusterId = index.getCluster_ID();
                break;
            }
        case TapeVolumeKey:
            {
                SMETapeVolumeIndex index = keyEntity.getTape_Volume_Key();
                entityIndex = new String(index.getCluster_Name() + ":" + index.getTape_BackupGroup_Name() + ":"
                    + index.getTape_VolumeGroup_Name() + ":" + index.getBarcode());
                wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                clusterId = index.getCluster_ID();
                break;
            }
        case DiskKey:
            {
                SMEDiskIndex index = keyEntity.getDisk_Key();
                entityIndex = new String(index.getCluster_Name() + ":" + index.getDisk_Group_Name() + ":"
                        + index.getDisk_Name() + ":" + index.getDisk_VPD().getVendor_ID() + ":"
                        + index.getDisk_VPD().getProduct_ID() + ":" + index.getDisk_VPD().getDevice_ID());
                wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                clusterId = index.getCluster_ID();
                break;
            }
        default:
            break;
        }

        //check for existing key in the key vault
        if (keyExists(clusterName, clusterId, guid))
        {
            // A duplicate counts as Success, so a caller that retries after a partial failure does
            // not see an error for a key that is already stored.
            String logMsg = "Key: " + guid + " already exists for cluster " + clusterName;

            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);

            return ret;
        }
        
        //create RSA Key object
        ObjectSpec objectSpec = new ObjectSpec(entityIndex, keyType.toString(), Integer
                .toString(version));
        // Carries cluster ID, cluster name and wrap GUID. parseRSAApplicationData reads the stored
        // string back as colon-separated tokens in that same order.
        RSAApplicationData applicationData = new RSAApplicationData(clusterId,
                clusterName, wrapByGuid);

        // Created ACTIVATED whatever the SME status is. The archived case is handled by a second
        // vault call after the put.
        Key key = new Key(keyDataValue.getBytes(), State.ACTIVATED, applicationData.toString().getBytes(), guid, clonedGuid, objectSpec);
        
        // putKeys takes an array, so the single key is wrapped in one.
        Key[] keys = { key };

        //now store this key into RSA
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                rsaKeyVault.putKeys(keys);
                // A KeyVaultException from deactivateKeys reaches the same catch block. The result
                // is then Failure even though putKeys has already stored the key.
                if (keyObject.getData().getStatus() == SMEKeyStatusEnum.SME___KEY___ARCHIVED)
                {
                    String[] ciscoIds = {guid};
                	rsaKeyVault.deactivateKeys(ciscoIds);
                }
                
                String logMsg = "Successfully stored Key: " + guid + " for cluster " + clusterName;

                ret.set(OperationStatusEnum.Success, logMsg);
                _Logger.info(logMsg);
            }
            else
            {
                // A null vault means no session could be obtained. Every write in this class
                // reports that as Failure with this same message.
                String logMsg = "No Session to RSA Key Vault available";

                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        catch (KeyVaultException kve)
        {
            String logMsg = "Failed to store key in key vault: " + guid
                + " for cluster " + clusterName + " Exception: " + kve.getMessage();

            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }
        finally
        {
            // Runs on every path, including the null-vault and exception branches, so the session
            // goes back to the factory whatever the outcome.
            freeRSASession(rsaSession);
        }

        return ret;
    }

    /**
     * Deactivates one key by GUID and leaves it in the vault, unlike deleteKey, which destroys it.
     * The key is fetched first, so an unknown GUID gives Failure rather than a silent no-op. The
     * lookup uses the GUID alone; clusterName appears only in the messages.
     */
    @Override
    public OperationStatus archiveKey(String clusterName, String guid, String archivalTime)
    {
        OperationStatus ret = new OperationStatus();
        Key[] keys = null;
        String[] ciscoIds = { guid };

        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);

        try
        {
            if (rsaKeyVault != null)
            {
                //fetch key first
                keys = rsaKeyVault.getKeysById(ciscoIds);
                if ((keys != null) && (keys.length > 0))
                {
                    //de-activate exiting key
                    rsaKeyVault.deactivateKeys(ciscoIds);

                    String logMsg = "Successfully deactivated Key: " + guid
                        + " for cluster " + clusterName;

                    ret.set(OperationStatusEnum.Success, logMsg);
                    _Logger.info(logMsg);
                }
                else
                {
                    String logMsg = "Key: " + guid
                        + " does not exist for cluster " + clusterName;

                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.info(logMsg);
                }
            }
            else
            {
                String logMsg = "No Session to RSA Key Vault available";

                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        catch (KeyVaultException kve)
        {
            String logMsg = "Failed to deactivate key: " + guid
                + " for cluster " + clusterName + " Exception: "
                + kve.getMessage();

            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }
        finally
        {
            freeRSASession(rsaSession);
        }

        return ret;
    }

    /**
     * Deactivates every non-destroyed key found under one tape or disk entity. The first field set
     * wins, checked in the order volume group shared key, volume group wrap key, volume key, disk
     * key. A master key entity, or one with none of these set, returns Failure. GUIDs come from
     * getKeysbyEntityWC with no type filter, and one batch call deactivates them on a second
     * session. Finding no keys counts as Success.
     */
    @Override
    public OperationStatus archiveAllKeysbyEntity(SMEKeyEntity entity, String archivalTime)
    {
    	OperationStatus ret = new OperationStatus();
    	// Set to Success up front; each outcome below overwrites it with its own status and
    	// message.
    	ret.setStatus(OperationStatusEnum.Success);
    	String logMsg;
    	
    	String entityIndex = null;
        if (entity.getTape_Volume_Group_Shared_Key() != null)
        {
        	SMETapeVolumeGroupIndex index = entity.getTape_Volume_Group_Shared_Key();
        	entityIndex = index.getCluster_Name() + ":" + index.getTape_BackupGroup_Name() + ":" + index.getTape_VolumeGroup_Name();
        }
        else if (entity.getTape_Volume_Group_Wrap_Key() != null)
        {
        	SMETapeVolumeGroupIndex index = entity.getTape_Volume_Group_Wrap_Key();
        	entityIndex = index.getCluster_Name() + ":" + index.getTape_BackupGroup_Name() + ":" + index.getTape_VolumeGroup_Name();
        }
        else if (entity.getTape_Volume_Key() != null)
        {
        	SMETapeVolumeIndex index = entity.getTape_Volume_Key();
        	entityIndex = index.getCluster_Name() + ":" + index.getTape_BackupGroup_Name() + ":" + index.getTape_VolumeGroup_Name() + ":"+index.getBarcode();
        }
        else if (entity.getDisk_Key() != null)
        {
        	SMEDiskIndex index = entity.getDisk_Key();
        	entityIndex = new String(index.getCluster_Name() + ":" + index.getDisk_Group_Name() + ":"
                    + index.getDisk_Name() + ":" + index.getDisk_VPD().getVendor_ID() + ":"
                    + index.getDisk_VPD().getProduct_ID() + ":" + index.getDisk_VPD().getDevice_ID());
        }
        else
    	{
            logMsg = "Invalid entity received to deactivate keys";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
            return ret;
    	}
    	
        _Logger.debug("KeyMgrCKMC - deactivate keys for: " + entityIndex);
        // A null type matches keys of any type under this index. The index also passes through
        // getKeysbyEntityWC's rewrite of '%' to '*'.
        ArrayList<SMEKey> keyList = getKeysbyEntityWC(entityIndex, null);
        if ((keyList != null) && (keyList.size() > 0))
        {
            // The GUIDs are copied into an array sized to the list, so one deactivateKeys call
            // covers them all.
            String[] ciscoIds = new String[keyList.size()];
            int i = 0;
            for (SMEKey k : keyList)
            {
                ciscoIds[i++] = k.getIndex().getGUID();
            }
            
            RSASession rsaSession = getRSASession();
            KeyVault rsaKeyVault = getKeyVault(rsaSession);
            try
            {
            	//de-activate all keys
            	if (rsaKeyVault != null)
                {
                	rsaKeyVault.deactivateKeys(ciscoIds);
                    logMsg = "Sucessfully de-activated keys for: " + entityIndex;
                    ret.set(OperationStatusEnum.Success, logMsg);
                    _Logger.info(logMsg);
                }
                else
                {
                    logMsg = "No Session to RSA Key Vault available";
                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.error(logMsg);
                }
            }
            catch (KeyVaultException kve)
            {
                // A failed batch call is reported as Failure for the whole entity. The method does
                // not track which keys were deactivated before the exception.
                logMsg = "Failed to deactivate keys for: " + entityIndex + "Exception: " + kve.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.info(logMsg);
            }
            finally
            {
                freeRSASession(rsaSession);
            }
            
        }

        else
        {
        	// Nothing to deactivate is treated as a completed operation, not an error.
        	logMsg = "No keys to deactivate for: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }

        return ret;
    	
    }

    /**
     * Permanently destroys one key by GUID. The key is checked for first, so an unknown GUID
     * returns Failure. Every reader here skips DESTROYED keys, so after this call the key no
     * longer appears in lookups. As in archiveKey, the cluster name is used only in messages.
     */
    @Override
    public OperationStatus deleteKey(String clusterName, String guid)
    {
        OperationStatus ret = new OperationStatus();
        String[] ciscoIds = { guid };

        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);

        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysById(ciscoIds);

                if ((keys != null) && (keys.length > 0))
                {
                    //RSA api for delete
                    rsaKeyVault.destroyKeys(ciscoIds);

                    String logMsg = "Successfully purged Key: " + guid
                        + " for cluster " + clusterName;

                    ret.set(OperationStatusEnum.Success, logMsg);
                    _Logger.info(logMsg);
                }
                else
                {
                    String logMsg = "Key GUID " + guid
                        + " does not exist in cluster " + clusterName;

                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.info(logMsg);
                }
            }
            else
            {
                String logMsg = "No Session to RSA Key Vault available";

                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        catch (KeyVaultException kve)
        {
            String logMsg = "Failed to purged key: " + guid + " for cluster "
                + clusterName + "Exception: " + kve.getMessage();

            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }
        finally
        {
            freeRSASession(rsaSession);
        }

        return ret;
    }

    /**
     * Returns one key with its key data, or null. Null comes back when the GUID is unknown, the
     * key is destroyed, its cluster name differs, the cluster ID check fails or the vault call
     * fails. Only the first returned key is used, and more than one is logged as a warning. A null
     * clusterId skips the cluster ID check; a null clusterName goes to the 'does not exist'
     * branch.
     */
    @Override
    public SMEKey getKey(String clusterName, String clusterId, String guid)
    {
        SMEKey keyObj = null;
        Key[] keys = null;
        String[] ciscoIds = { guid };

        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);

        try
        {
            if (rsaKeyVault != null)
            {
                keys = rsaKeyVault.getKeysById(ciscoIds);
                if ((keys != null) && (keys.length > 0))
                {
                    if (keys.length > 1)
                    {
                        _Logger.warn("More than 1 key found for: " + guid + " for cluster " + clusterName);
                    }
                    
                    if (keys[0].getCurrentState() != State.DESTROYED)
                    {
                        //check for right cluster
                        String applicationDataStr = new String(keys[0].getApplicationData());
                        RSAApplicationData applicationData = parseRSAApplicationData(applicationDataStr);

                        // Cluster names compare ignoring case, so a key stored for 'Cluster1' is
                        // returned for a request naming 'cluster1'. The cluster ID check that
                        // follows in checkKeyClusterId is exact.
                        if ((clusterName != null)
                        	&& (clusterName
	                            .compareToIgnoreCase(applicationData.getClusterName()) == 0))
                        {
                            // parseKey is true, so the returned SMEKey includes the decoded key
                            // material, not just its index and metadata.
                            keyObj = rsaKeyToSMEKey(keys[0], true);
                            if ((clusterId != null) && !checkKeyClusterId(keyObj, clusterId))
                            {
                                _Logger.info("ClusterId mismatch for Key: " + guid + " for cluster " + clusterName);
                                // A cluster ID mismatch discards the key already built, so the
                                // caller gets the same null as for a missing key.
                                keyObj = null;
                            }
                            else
                            {
                                _Logger.info("Found Key: " + guid + " for cluster " + clusterName);
                            }
                        }
                        else
                        {
                            _Logger.info("Key: " + guid + " does not exist for cluster " + clusterName);
                        }
                    }
                    else
                    {
                        _Logger.info("Key: " + guid + " in destroyed state for cluster " + clusterName);
                    }
                }
                else
                {
                	_Logger.info("Key: " + guid + " does not exist for cluster " + clusterName);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
        	// Vault errors are logged at info level and produce null, the same result as a miss.
        	_Logger.info("Failed to retrieve Key: " + guid + " for cluster " + clusterName + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

        return keyObj;
    }

    /**
     * Finds the active key for an entity pattern. '%' becomes '*', a null type matches any type,
     * and only ACTIVATED keys are kept, so deactivated and destroyed keys drop out. Returns null
     * when nothing qualifies. When several keys qualify, it logs that and returns the first in the
     * order the vault gave. Keys come back without key data.
     */
    @Override
    public SMEKey getBestKeybyEntityWC(SMEContext ctx, String entityIndexWC, KeyTypeEnum keyType)
    {
    	ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        
        String entityIndex = entityIndexWC.replace('%', '*');

        ObjectSpec objectSpec;
        if (keyType != null)
        {
            objectSpec = new ObjectSpec(entityIndex, keyType.toString(), "*");
        }
        else
        {
            objectSpec = new ObjectSpec(entityIndex, "*", "*");
        }
        
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        // Only the ACTIVATED state qualifies here, unlike the other list queries,
                        // which keep everything except DESTROYED.
                        if (k.getCurrentState() == State.ACTIVATED)
                        {
                        	keyList.add(rsaKeyToSMEKey(k, false));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + entityIndex);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + entityIndex
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

        // The size checks run after the session is released, so a vault failure and a search with
        // no match both end in this null return.
        if (keyList.size() == 0)
        {
            _Logger.debug("search failed for ActiveKey matching type " + keyType + " with entity " + entityIndex);
            return null;
        }
        if (keyList.size() > 1)
        {
            _Logger.debug("ERROR: multiple results for ActiveKey matching type " + keyType + " with entity " + entityIndex + " returning 1st match");
            return keyList.get(0);
        }

    	return keyList.get(0);
    }

    /**
     * Lists every non-destroyed key whose object spec matches the index pattern and type, at any
     * version, including deactivated keys. '%' in the index is rewritten to '*' first, so
     * 'c1:bg:%' is searched as 'c1:bg:*'. Key data is not parsed, so the results carry index,
     * type, status, times and version only. A failure leaves the list empty.
     */
    @Override
    public ArrayList<SMEKey> getKeysbyEntityWC(String entityIndex, KeyTypeEnum keyType)
    {
    	ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        
        // The reassigned parameter is used both for the search and in the log messages, so those
        // messages show the '*' form.
        entityIndex = entityIndex.replace('%', '*');

        ObjectSpec objectSpec;
        if (keyType != null)
        {
            objectSpec = new ObjectSpec(entityIndex, keyType.toString(), "*");
        }
        else
        {
            objectSpec = new ObjectSpec(entityIndex, "*", "*");
        }
        
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        // Everything except DESTROYED passes, so both ACTIVATED and deactivated
                        // keys are returned.
                        if (k.getCurrentState() != State.DESTROYED)
                        {
                        	keyList.add(rsaKeyToSMEKey(k, false));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + entityIndex);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + entityIndex
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

    	return keyList;
    }

    /**
     * Master keys are indexed by the bare cluster name, so the spec matches that index with the
     * MasterKey type and any version. The results include key data and every state except
     * DESTROYED.
     */
    @Override
    public ArrayList<SMEKey> getMasterKeysbyCluster(String clusterName)
    {
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        
        ObjectSpec objectSpec = new ObjectSpec(clusterName, KeyTypeEnum.MasterKey.toString(), "*");
        
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        if (k.getCurrentState() != State.DESTROYED)
                        {
                        	keyList.add(rsaKeyToSMEKey(k, true));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + clusterName);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + clusterName
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

    	return keyList;
    }

    @Override
    public ArrayList<SMEKey> getWrapKeysbyCluster(String clusterName)
    {
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        
        // '<clusterName>:*' matches every index below the cluster, which covers the three-part
        // volume group indexes. The type restricts the results to wrap keys, and they are returned
        // with key data.
        ObjectSpec objectSpec = new ObjectSpec(clusterName+":*", KeyTypeEnum.TapeVolumeGroupWrapKey.toString(), "*");
        
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        if (k.getCurrentState() != State.DESTROYED)
                        {
                        	keyList.add(rsaKeyToSMEKey(k, true));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + clusterName);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + clusterName
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

    	return keyList;
    }

    /**
     * The same query as getKeysbyEntityWC, but with no '%' rewrite and with key data parsed. The
     * index goes to the pattern lookup as given. Callers in this class append '*' when they want
     * every entry under a prefix, as getMediaKeysbyEntity does with ':*'.
     */
    @Override
    public ArrayList<SMEKey> getKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
    {
    	ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

    	ObjectSpec objectSpec;
        if (keyType != null)
        {
            objectSpec = new ObjectSpec(entityIndex, keyType.toString(), "*");
        }
        else
        {
            objectSpec = new ObjectSpec(entityIndex, "*", "*");
        }
        
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        if (k.getCurrentState() != State.DESTROYED)
                        {
                        	keyList.add(rsaKeyToSMEKey(k, true));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + entityIndex);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + entityIndex
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

    	return keyList;
    }
    
    /**
     * Returns the highest object version among non-destroyed keys that match the index and type.
     * It returns -1 when none match, when there is no vault and when the vault call fails. For
     * example, non-destroyed versions '1', '3' and '2' give 3, and a destroyed version '5' is
     * ignored.
     */
    @Override
    public int getMaxVersionforKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
    {
    	ObjectSpec objectSpec;
        if (keyType != null)
        {
            objectSpec = new ObjectSpec(entityIndex, keyType.toString(), "*");
        }
        else
        {
            objectSpec = new ObjectSpec(entityIndex, "*", "*");
        }
        
    	RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        int maxVersion = -1;
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                    	int version = -1;
                        if (k.getCurrentState() != State.DESTROYED)
                        {
                        	// Versions are stored as decimal strings by addKey, so they are
                        	// compared as integers here: '10' beats '9'.
                        	version = Integer.valueOf(k.getObjSpec().getObjectVersion());
                        	if (maxVersion <= version )
                        	{
                        		maxVersion = version;
                        	}
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + entityIndex);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + entityIndex
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

    	return maxVersion;
    }
	
	/**
	 * Destroys every non-destroyed key that getKeysbyExactEntity finds for this index and type.
	 * The lookup releases its session before the destroy takes a new one, so the two steps are
	 * separate vault calls, and a key added in between is not destroyed. Finding no keys counts as
	 * Success.
	 */
	@Override
	public OperationStatus deleteKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
	{
		OperationStatus ret = new OperationStatus();
    	ret.setStatus(OperationStatusEnum.Success);
    	String logMsg;
    	

		ArrayList<SMEKey> keyList = getKeysbyExactEntity(entityIndex, keyType);
        if ((keyList != null) && (keyList.size() > 0))
        {
            String[] ciscoIds = new String[keyList.size()];
            int i = 0;
            for (SMEKey k : keyList)
            {
                ciscoIds[i++] = k.getIndex().getGUID();
            }
            
            RSASession rsaSession = getRSASession();
            KeyVault rsaKeyVault = getKeyVault(rsaSession);
            try
            {
            	//purge all keys
            	if (rsaKeyVault != null)
                {
                	// One batch destroy covers all collected GUIDs. A KeyVaultException reports
                	// Failure for the whole set.
                	rsaKeyVault.destroyKeys(ciscoIds);
                    logMsg = " Successfully purged keys for " + entityIndex;
                    ret.set(OperationStatusEnum.Success, logMsg);
                    _Logger.info(logMsg);
                }
                else
                {
                    logMsg = "No Session to RSA Key Vault available";
                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.error(logMsg);
                }
            }
            catch (KeyVaultException kve)
            {
                logMsg = "Failed to purge keys for: " + entityIndex + " Exception: " + kve.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            }
            finally
            {
                freeRSASession(rsaSession);
            }
            
        }

        else
        {
        	logMsg = "No keys to purge for: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
	    
	    return ret;
	}

	/**
	 * Works like deleteKeysbyExactEntity, but the lookup goes through getKeysbyEntityWC, so '%' in
	 * the index acts as a wildcard. With a null type, keys of every type matching the pattern are
	 * destroyed.
	 */
	@Override
	public OperationStatus deleteKeysbyEntityWC(String entityIndex, KeyTypeEnum keyType)
	{
		OperationStatus ret = new OperationStatus();
    	ret.setStatus(OperationStatusEnum.Success);
    	String logMsg;
    	

		ArrayList<SMEKey> keyList = getKeysbyEntityWC(entityIndex, keyType);
        if ((keyList != null) && (keyList.size() > 0))
        {
            String[] ciscoIds = new String[keyList.size()];
            int i = 0;
            for (SMEKey k : keyList)
            {
                ciscoIds[i++] = k.getIndex().getGUID();
            }
            
            RSASession rsaSession = getRSASession();
            KeyVault rsaKeyVault = getKeyVault(rsaSession);
            try
            {
            	//purge all keys
            	if (rsaKeyVault != null)
                {
                	rsaKeyVault.destroyKeys(ciscoIds);
                    logMsg = " Suceessfully parged keys for " + entityIndex;
                    ret.set(OperationStatusEnum.Success, logMsg);
                    _Logger.info(logMsg);
                }
                else
                {
                    logMsg = "No Session to RSA Key Vault available";
                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.error(logMsg);
                }
            }
            catch (KeyVaultException kve)
            {
                logMsg = "Failed to purge keys for: " + entityIndex + " Exception: " + kve.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.info(logMsg);
            }
            finally
            {
                freeRSASession(rsaSession);
            }
            
        }

        else
        {
        	logMsg = "No keys to purge for: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
	    
	    return ret;
    }

	/**
	 * Builds an index from whichever entity field is set and returns every non-destroyed key of
	 * any type that matches it, with key data. The fields are checked in the order disk, master
	 * key, master key share, volume group shared, volume group wrap, volume. Every index except
	 * the disk one ends in '*'. For cluster 'c1', a master key entity searches 'c1*'. Returns null
	 * when no field is set.
	 */
	@Override
	public ArrayList<SMEKey> getKeysAllKeyTypesbyEntity(SMEKeyEntity entity)
	{
		String entityIndex = null;
		
		if (entity.isSetDisk_Key())
		{
			entityIndex = entity.getDisk_Key().getCluster_Name() + ":" + entity.getDisk_Key().getDisk_Group_Name() + ":" +
							entity.getDisk_Key().getDisk_Name() + ":" + entity.getDisk_Key().getDisk_VPD().getVendor_ID() + ":" +
							entity.getDisk_Key().getDisk_VPD().getProduct_ID() + ":" + entity.getDisk_Key().getDisk_VPD().getDevice_ID();
		}
		else if (entity.isSetMasterKey_Key())
		{
			entityIndex = entity.getMasterKey_Key().getCluster_Name() + "*";
		}
		else if (entity.isSetMasterKey_Share_Key())
		{
			// A share key names only its master key's GUID; the cluster is that master key's.
			String masterKeyGuid = entity.getMasterKey_Share_Key().getMaster_Key_GUID();
			// Scans the master keys of every cluster for the named GUID. If several match, the
			// cluster of the last match is used.
			for (SMEKey masterKey : getKeysbyEntityWC("*", KeyTypeEnum.MasterKey))
			{
				if (masterKey.getIndex().getGUID().equals(masterKeyGuid))
				{
					entityIndex = masterKey.getIndex().getCluster_Name() + "*";
				}
			}
			// An unknown master key GUID yields an empty list, unlike the null returned for an
			// entity with nothing set.
			if (entityIndex == null)
			{
				return new ArrayList<SMEKey>();
			}
		}
		else if (entity.isSetTape_Volume_Group_Shared_Key())
		{
			entityIndex = entity.getTape_Volume_Group_Shared_Key().getCluster_Name() + ":" + 
			entity.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name() + ":" + entity.getTape_Volume_Group_Shared_Key().getTape_VolumeGroup_Name() + "*";
		}
		else if (entity.isSetTape_Volume_Group_Wrap_Key())
		{
			entityIndex = entity.getTape_Volume_Group_Wrap_Key().getCluster_Name() + ":" + 
			entity.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name() + ":" + entity.getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name() + "*";
		}
		else if (entity.isSetTape_Volume_Key())
		{
			entityIndex = entity.getTape_Volume_Key().getCluster_Name() + ":" + 
			entity.getTape_Volume_Key().getTape_BackupGroup_Name() + ":" + entity.getTape_Volume_Key().getTape_VolumeGroup_Name() +
			 ":" + entity.getTape_Volume_Key().getBarcode() + "*";
			
		}
		else
		{
			return null;
		}
		
		// The index built above is a pattern, and passing null as the type returns keys of every
		// type under it.
		return getKeysbyExactEntity(entityIndex, null);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrCKMC#getMediaKeysbyEntity(com.cisco.dcbu.sme.common.TapeVolumeGroupInfo)
	 */
	@Override
	public HashMap<String,SMEKey> getMediaKeysbyEntity(TapeVolumeGroupInfo tapeVolumeGroup) {

		// Collects the volume, shared and wrap keys of one tape volume group into a map keyed by
		// GUID. Volume keys are found with '<cluster>:<tapeGroup>:<volumeGroup>:*' and group keys
		// with the three-part index itself. If a GUID comes back twice, the entry put last stays,
		// so group keys replace volume keys with the same GUID.
		HashMap<String,SMEKey> keyList = new HashMap<String,SMEKey>();
		String entityIndex = null;
		entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName() + ":*";

        //get all Volume Keys
        List<SMEKey> volumeKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeKey);
        SMEKey key;
        for (Iterator itKeys = volumeKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();	
        	keyList.put(key.getIndex().getGUID(), key);
        }
        
        //now volume group
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName();
        
        //get all Volume Group Shared Keys
        List<SMEKey> volumeGroupSharedKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupSharedKey);
        for (Iterator itKeys = volumeGroupSharedKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();
        	keyList.put(key.getIndex().getGUID(), key);
        }
        
        //get all Volume Group Wrap Keys
        List<SMEKey> volumeGroupWrapKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupWrapKey);
        for (Iterator itKeys = volumeGroupWrapKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();	
        	keyList.put(key.getIndex().getGUID(), key);
        }

		return keyList;
	}
	
	@Override
	public ArrayList<SMEKey> getMediaKeyListbyEntity(TapeVolumeGroupInfo tapeVolumeGroup) {

		// Runs the same three queries as getMediaKeysbyEntity but appends the results to a list in
		// the order volume, shared, wrap. Nothing is merged, so a key returned by two queries
		// appears twice.
		ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
		String entityIndex = null;
		entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName() + ":*";

        //get all Volume Keys
        List<SMEKey> volumeKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeKey);
        SMEKey key;
        for (Iterator itKeys = volumeKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();	
        	keyList.add(key);
        }
        
        //now volume group
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName();
        
        //get all Volume Group Shared Keys
        List<SMEKey> volumeGroupSharedKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupSharedKey);
        for (Iterator itKeys = volumeGroupSharedKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();
        	keyList.add(key);
        }
        
        //get all Volume Group Wrap Keys
        List<SMEKey> volumeGroupWrapKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupWrapKey);
        for (Iterator itKeys = volumeGroupWrapKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();	
        	keyList.add(key);
        }

		return keyList;
	}
	
	@Override
	public ArrayList<SMEKey> getMediaKeyListbyEntityFilter(TapeVolumeGroupInfo tapeVolumeGroup, FilterInfo filter) {

		// Runs the same three queries, but only volume keys go through the filter; shared and wrap
		// keys are always appended after them.
		ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
		String entityIndex = null;
		entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName() + ":*";

        //get all Volume Keys
        List<SMEKey> volumeKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeKey);
        SMEKey key;
        for (Iterator itKeys = volumeKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();
        	
        	// Keeps a volume key only if its creation time parses and falls strictly between the
        	// start and end times. A key created exactly at either bound is left out, and so is
        	// one with no creation time or one that does not parse.
        	if (filter instanceof FilterDateRangeInfo)
        	{
	        	FilterDateRangeInfo filterDate = (FilterDateRangeInfo)filter;
	        	if (key.getData() != null && key.getData().isSetCreation_Time()) {
		        	// Uses the same pattern and locale that rsaKeyToSMEKey writes creation times
		        	// with, so that output parses back. SimpleDateFormat is not thread-safe, and
		        	// this local instance is not shared.
		        	DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
		        	java.sql.Timestamp creationTime;
		        	try {
		        		java.util.Date date = formatter.parse(key.getData().getCreation_Time());
		        		creationTime = new java.sql.Timestamp(date.getTime());
		        	} catch (java.text.ParseException pe) {
		        		creationTime = null;
		        	}
		        	if ((creationTime != null) && creationTime.before(filterDate.getEndTime()) && creationTime.after(filterDate.getStartTime())) {
			            keyList.add(key);
		        	}
	        	}
        	}
        	else if (filter instanceof FilterValueSetInfo) {
        			// Keeps a volume key only if it has a tape volume entity whose barcode
        			// containsBarcode accepts. rsaKeyToSMEKey leaves that entity unset when the
        			// index has the wrong number of parts, so such keys are dropped.
        			FilterValueSetInfo filterSet = (FilterValueSetInfo)filter;
        			String barcode = null;
		        	if (key.getData() != null && key.getData().isSetKey_Entity() && key.getData().getKey_Entity().isSetTape_Volume_Key()) {
		        		barcode = key.getData().getKey_Entity().getTape_Volume_Key().getBarcode();
		        		if ( barcode != null && filterSet.containsBarcode(barcode) ) {
				            keyList.add(key);
			        	}
		        	}
        	}
        	else
        	{
	            // Any other filter type, including a null filter, keeps every volume key.
	            keyList.add(key);
        	}
        }
        
        //now volume group
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName();
        
        //get all Volume Group Shared Keys
        List<SMEKey> volumeGroupSharedKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupSharedKey);
        for (Iterator itKeys = volumeGroupSharedKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();
        	keyList.add(key);
        }
        
        //get all Volume Group Wrap Keys
        List<SMEKey> volumeGroupWrapKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupWrapKey);
        for (Iterator itKeys = volumeGroupWrapKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();	
        	keyList.add(key);
        }

		return keyList;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrCKMC#getWrapKeysbyEntity(com.cisco.dcbu.sme.common.TapeVolumeGroupInfo)
	 */
	@Override
	public HashMap<String,SMEKey> getWrapKeysbyEntity(TapeVolumeGroupInfo tapeVolumeGroup) {

		// Returns only the wrap keys of the volume group, keyed by GUID, with key data.
		HashMap<String,SMEKey> keyList = new HashMap<String,SMEKey>();
		String entityIndex = null;
				
        //now volume group
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + 
        ":" + tapeVolumeGroup.getVolumeGroupName();
        
        //get all Volume Group Wrap Keys
        List<SMEKey> volumeGroupWrapKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.TapeVolumeGroupWrapKey);
        SMEKey key;
        for (Iterator itKeys = volumeGroupWrapKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();	
        	keyList.put(key.getIndex().getGUID(), key);
        }

		return keyList;
	}
	
	@Override
	public ArrayList<SMEKey> getMediaKeyListbyEntityFilter(DiskGroupInfo diskGroup, FilterInfo filter) {

		ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
		if (filter == null) {
			filter = new FilterValueInfo();
		}
		String entityIndex = null;
		// Disk keys carry six-part indexes, so the ':*' after the cluster and disk group covers
		// every disk in the group. The keys are returned with key data, in vault order.
		entityIndex = diskGroup.getClusterName() + ":" + diskGroup.getDiskGroupName() + ":*";

        //get all Disk Keys
        List<SMEKey> diskKeys = getKeysbyExactEntity(entityIndex, KeyTypeEnum.DiskKey);
        SMEKey key;
        for (Iterator itKeys = diskKeys.iterator(); itKeys.hasNext();) {
        	key = (SMEKey) itKeys.next();
            keyList.add(key);
        }
		return keyList;


	}	
	
	/**
	 * Finds a key that was cloned from clonedFromGuid by searching aliases that start with that
	 * GUID. It returns the first non-destroyed match whose application data names the same cluster
	 * ID and cluster name, both compared ignoring case. Both arguments must be non-null for a
	 * match. Returns null when nothing matches or the vault call fails.
	 */
	@Override
	public SMEKey getKeysbyClonedFromGUID(String clusterName, String clusterId, String clonedFromGuid)
	{
		SMEKey keyObj = null;
		
		RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
        	if (rsaKeyVault != null)
            {
				// Uses a prefix pattern on the alias. getOriginalGUID reads the same first segment
				// back as the cloned-by GUID.
				Key keys[] = rsaKeyVault.getKeysByAliasPattern(clonedFromGuid+"*");
				for (Key k: keys){
				
					if (k.getCurrentState() != State.DESTROYED)
		            {
		                //check for right cluster
		                String applicationDataStr = new String(k.getApplicationData());
		                RSAApplicationData applicationData = parseRSAApplicationData(applicationDataStr);
		                
		                if ((clusterId != null) 
		                    && (clusterId.compareToIgnoreCase(applicationData
		                            .getClusterId()) == 0) && (clusterName != null)
		                    && (clusterName.compareToIgnoreCase(applicationData
		                            .getClusterName()) == 0))
		                {
		                    keyObj = rsaKeyToSMEKey(k, true);
		                    _Logger.info("Found Key: " + keyObj.getIndex().getGUID() + " for cluster " + clusterName);
		                    // Stops at the first match, so later clones in the same cluster are
		                    // not looked at.
		                    break;
		                }
		            }
		            else
		            {
		                _Logger.info("Cloned Key: " + clonedFromGuid + " in destroyed state for cluster " + clusterName);
		            }
					
				}
								
        	if (keyObj == null) {
                _Logger.info("Cloned Key: " + clonedFromGuid + " does not exist for cluster " + clusterName);
            }
          }
          else
          {
                _Logger.error("No Session to RSA Key Vault available");
          }
        }
		catch (KeyVaultException kve)
        {
        	_Logger.info("Failed to retrieve Cloned Key: " + clonedFromGuid + "for cluster " + clusterName + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

		return keyObj;
	}     
              

    /**
     * Rebuilds an SMEKey from a vault key. Cluster name and cluster IDs come from the application
     * data, and the GUID from the cisco ID. The cloned-by GUID comes from the alias, and the times
     * from the activation and deactivation dates. Type, entity and version come from the object
     * spec, and the status from the vault state. parseKey controls whether the stored key material
     * is decoded. The pattern list queries pass false; single lookups and the per-cluster and
     * exact-entity queries pass true.
     */
    private SMEKey rsaKeyToSMEKey(Key key, boolean parseKey)
    {
    	RSAApplicationData applicationData = parseRSAApplicationData(new String(key.getApplicationData())); // for cluster name
        ObjectSpec objectSpec = key.getObjSpec();
        
        SMEKey keyObj = new SMEKey();
        SMEKeyIndex index = new SMEKeyIndex();
        index.setCluster_Name(applicationData.getClusterName());
        index.setGUID(key.getCiscoId());
        keyObj.setIndex(index);
        
        SMEKeyData data = new SMEKeyData();
        data.setCloned_By_GUID(getOriginalGUID(key.getCiscoAlias()));
        
        // The English locale keeps day and month names fixed whatever the default locale is, so
        // the filtered media query can parse these times back.
        DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        if (key.getActivationDate() != null)
        	data.setCreation_Time(formatter.format(key.getActivationDate()));
        if (key.getDeactivationDate() != null)
        	data.setDeletion_Time(formatter.format(key.getDeactivationDate()));
        // valueOf throws IllegalArgumentException for a type string that is not a KeyTypeEnum
        // constant name.
        KeyTypeEnum keyTypeEnum = KeyTypeEnum.valueOf(objectSpec.getObjectKeyType());
        data.setKey_Type(KeyTypeSMEMapper.mapKeyType(keyTypeEnum));
        
        SMEKeyEntity keyEntity = new SMEKeyEntity();
        
        String en = objectSpec.getObjectIndex();
        // Splits the index back into the parts addKey joined. If the part count does not fit the
        // type, the entity field is left unset rather than partly filled. For example,
        // 'c1:bg:vg:B1' under TapeVolumeKey splits into four parts and gives a full volume index.
        // A name containing ':' would give five parts and no entity.
        String enItems[] = en.split(":");
    	switch (keyTypeEnum)
    	{
    		case MasterKey:
    		{
    			SMEMasterKeyIndex mkIndex = new SMEMasterKeyIndex();
    			// A master key uses only the first part. Its version comes from the object spec,
    			// and its cluster ID from the application data.
    			mkIndex.setCluster_Name(enItems[0]);
    			mkIndex.setCluster_ID(applicationData.getClusterId());
    			mkIndex.setMaster_Key_Version(objectSpec.getObjectVersion());
    			keyEntity.setMasterKey_Key(mkIndex);
    			break;
    		}
    		case TapeVolumeGroupSharedKey:
    			if (enItems.length == 3)
    			{
	    			SMETapeVolumeGroupIndex volGrpIndex = new SMETapeVolumeGroupIndex();
	    			volGrpIndex.setCluster_Name(enItems[0]);
	    			volGrpIndex.setTape_BackupGroup_Name(enItems[1]);
	    			volGrpIndex.setTape_VolumeGroup_Name(enItems[2]);
	    			volGrpIndex.setCluster_ID(applicationData.getClusterId());
	    			keyEntity.setTape_Volume_Group_Shared_Key(volGrpIndex);
    			}
    			break;
    		case TapeVolumeGroupWrapKey:
    			if (enItems.length == 3)
    			{
	    			SMETapeVolumeGroupIndex volGrpIndex = new SMETapeVolumeGroupIndex();
	    			volGrpIndex.setCluster_Name(enItems[0]);
	    			volGrpIndex.setTape_BackupGroup_Name(enItems[1]);
	    			volGrpIndex.setTape_VolumeGroup_Name(enItems[2]);
	    			volGrpIndex.setCluster_ID(applicationData.getClusterId());
	    			keyEntity.setTape_Volume_Group_Wrap_Key(volGrpIndex);
    			}
    			break;
    		case TapeVolumeKey:
    			if (enItems.length == 4)
    			{
	    			SMETapeVolumeIndex volIndex = new SMETapeVolumeIndex();
	    			volIndex.setCluster_Name(enItems[0]);
	    			volIndex.setTape_BackupGroup_Name(enItems[1]);
	    			volIndex.setTape_VolumeGroup_Name(enItems[2]);
	    			volIndex.setBarcode(enItems[3]);
	    			volIndex.setCluster_ID(applicationData.getClusterId());
	    			keyEntity.setTape_Volume_Key(volIndex);
    			}
    			break;
    		case DiskKey:
    			if (enItems.length == 6)
    			{
	    			SMEDiskIndex dIndex = new SMEDiskIndex();
	    			dIndex.setCluster_Name(enItems[0]);
	    			dIndex.setDisk_Group_Name(enItems[1]);
	    			dIndex.setDisk_Name(enItems[2]);
	    			SMEDiskVPD vpd = new SMEDiskVPD();
	    			vpd.setVendor_ID(enItems[3]);
	    			vpd.setProduct_ID(enItems[4]);
	    			vpd.setDevice_ID(enItems[5]);
	    			dIndex.setDisk_VPD(vpd);
	    			dIndex.setCluster_ID(applicationData.getClusterId());
	    			keyEntity.setDisk_Key(dIndex);
    			}
    			break;
    		default:
    			break;
    	}
    	data.setKey_Entity(keyEntity);
    	
        // The status is derived from the vault's current state, so an SME archived status survives
        // only as the deactivated state set in addKey.
        data.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(key.getCurrentState()));
        data.setVersion(objectSpec.getObjectVersion());
        KeyMessage keyMessage = new KeyMessage();
        // The byte-to-key decoding is skipped when parseKey is false, and the key data then stays
        // unset.
        if (parseKey) {
            data.setKey_Data(keyMessage.parseDBKeyData(new ByteArrayInputStream(key.getKeyData())));
        }

        keyObj.setData(data);
        return keyObj;
    }
    
    /**
     * Returns the part of the alias before the first ':'. For 'G1:G2' that is 'G1', and an alias
     * with no ':' comes back whole. String.split drops trailing empty strings, so the fixed
     * fallback is returned only for an alias made up entirely of colons.
     */
    private String getOriginalGUID(String alias){
    	String guids [] = alias.split(":");
    	if(guids.length > 0){
    		return guids[0];
    	}
    	return "0000000000000000-0000000000000000";
    }

	/**
	 * Reads the cluster ID from the entity field that matches the key's SME type and compares it
	 * exactly, including case. A type that is not listed, a null stored ID or a null clusterId
	 * gives false and logs a warning.
	 */
	@Override
	public boolean checkKeyClusterId(SMEKey key, String clusterId)
    {
        String keyClusterId = null;
        switch (key.getData().getKey_Type())
        {
        case KEY___TYPE___MASTER___KEY:
            {
                keyClusterId = key.getData().getKey_Entity().getMasterKey_Key()
                    .getCluster_ID();

                break;
            }
        case KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY:
            {
                keyClusterId = key.getData().getKey_Entity().getTape_Volume_Group_Shared_Key()
                    .getCluster_ID();

                break;
            }
        case KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY:
            {
                keyClusterId = key.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key()
                    .getCluster_ID();
                
                break;
            }
        case KEY___TYPE___TAPE___VOLUME___KEY:
            {
                keyClusterId = key.getData().getKey_Entity().getTape_Volume_Key()
                    .getCluster_ID();
                
                break;
            }
        case KEY___TYPE___DISK___KEY:
            {
                keyClusterId = key.getData().getKey_Entity().getDisk_Key().getCluster_ID();
                
                break;
            }
        default:
            break;
        }
        
        // Uses equals, so 'ID1' and 'id1' do not match, unlike getKey's cluster name test, which
        // ignores case.
        if ((keyClusterId != null) && keyClusterId.equals(clusterId))
        {
            return true;
        }
        else
        {
            _Logger.warn("Cluster Id in Key object: " + keyClusterId
                + " does not not match with requresting cluster with cluster id:"
                + clusterId + "for guid: " + key.getIndex().getGUID());
            
            return false;
        }
    }

    /**
     * Splits on ':' and assigns the tokens in order as cluster ID, cluster name and wrap GUID. A
     * field with no token keeps what the no-argument constructor set. For 'id7:c1:G9' this gives
     * ID 'id7', name 'c1' and wrap 'G9', and any fourth token is ignored. StringTokenizer skips
     * empty tokens, so '::x' yields only a cluster ID of 'x'.
     */
    private RSAApplicationData parseRSAApplicationData(String appicationDataStr)
    {
        RSAApplicationData applicationData = new RSAApplicationData();
        StringTokenizer st = new StringTokenizer(appicationDataStr, ":");

        if (st.hasMoreTokens())
        {
            applicationData.setClusterId(st.nextToken());
        }

        if (st.hasMoreTokens())
        {
            applicationData.setClusterName(st.nextToken());
        }

        if (st.hasMoreTokens())
        {
            applicationData.setWrapByGuid(st.nextToken());
        }
        
        return applicationData;
    }    

    /**
     * Returns true only when the first key stored under the GUID has application data with exactly
     * equal cluster ID and cluster name. A missing key, a mismatch, no vault or a vault exception
     * all give false, and addKey then goes on to store the key.
     */
    private boolean keyExists(String clusterName, String clusterId, String guid)
    {
        boolean exists = false;
        Key[] keys = null;
        String[] ciscoIds = { guid };

        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);

        try
        {
            if (rsaKeyVault != null)
            {
                //fetch key first
                keys = rsaKeyVault.getKeysById(ciscoIds);
                if ((keys != null) && (keys.length > 0))
                {
                    //Check for cluster ID and Name
                    RSAApplicationData applicationData = 
                        parseRSAApplicationData(new String(keys[0].getApplicationData()));
            
                    String keyClusterId = applicationData.getClusterId();
                    String keyClusterName = applicationData.getClusterName();
                    
                    // Both fields compare case-sensitively here, while getKey compares cluster
                    // names ignoring case.
                    if ((keyClusterId != null) && keyClusterId.equals(clusterId) && 
                            (keyClusterName != null) && keyClusterName.equals(clusterName))
                    {
                        exists = true;
                    }
                    else
                    {
                        _Logger.warn("Cluster Id in Key object: " + keyClusterId
                            + " does not not match with requresting cluster with cluster id:"
                            + clusterId + "for guid: " + guid);
            
                        exists = false;
                    }
                }
                else
                {
                    exists = false;
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");

                exists = false;
            }
        }
        catch (KeyVaultException kve)
        {
            // The exception is swallowed without logging, and the result is the same false as for
            // a missing key.
            exists = false;
        }
        finally
        {
            freeRSASession(rsaSession);
        }

        return exists;
    }

	/**
	 * Lists non-destroyed keys of any type whose index starts with
	 * '<cluster>:<tapeGroup>:<volumeGroup>' and whose application data names wrapGuid as the
	 * wrapping key. The trailing '*' also takes in the four-part volume indexes under the group.
	 * Keys come back without key data.
	 */
	@Override
	public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx,
			String clusterName, String tapeGroupName,
			String tapeVolumeGroupName, String wrapGuid) {
		
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

		String entityIndex = clusterName + ":" + tapeGroupName + ":" +
			tapeVolumeGroupName;
        
        ObjectSpec objectSpec = new ObjectSpec(entityIndex + "*", "*", "*");
        
        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        if (k.getCurrentState() != State.DESTROYED)
                        {
                        	RSAApplicationData applicationData = 
                        		parseRSAApplicationData(new String(k.getApplicationData()));

                        	// Compares the third application data token exactly and with case, so
                        	// only keys whose stored wrap GUID is exactly wrapGuid are returned.
                        	if (applicationData.getWrapByGuid().equals(wrapGuid))
	                        	keyList.add(rsaKeyToSMEKey(k, false));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + entityIndex);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + entityIndex
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

    	return keyList;
	}
		
	@Override
	public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String entityIndexWC,
			String wrapGuid, KeyTypeEnum keyType, KeyStatusEnum status,
			int limit) {
		
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
    	return keyList;
	}

	/**
	 * General form of the wrapped-key query. '%' becomes '*', and a null type matches all types.
	 * DESTROYED keys are always skipped, and activeOnly further restricts the results to ACTIVATED
	 * keys. Each remaining key must name wrapGuid as its wrapping key, and keys come back without
	 * key data.
	 */
	@Override
	public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String entityIndexWC,
			String wrapGuid, KeyTypeEnum keyType, boolean activeOnly) {
		
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
 
        _Logger.debug("RSAKeyMgrCKMC - get keys for: " + entityIndexWC + " wrapped by " + wrapGuid + " of type " + keyType);
        
        String entityIndex = entityIndexWC.replace('%', '*');
        
        ObjectSpec objectSpec;
        if (keyType != null)
        {
            objectSpec = new ObjectSpec(entityIndex, keyType.toString(), "*");
        }
        else
        {
            objectSpec = new ObjectSpec(entityIndex, "*", "*");
        }

        RSASession rsaSession = getRSASession();
        KeyVault rsaKeyVault = getKeyVault(rsaSession);
        try
        {
            if (rsaKeyVault != null)
            {
                Key[] keys = rsaKeyVault.getKeysByObjectSpecPattern(objectSpec);

                if ((keys != null) && (keys.length > 0))
                {
                    for (Key k : keys)
                    {
                        // With activeOnly false, deactivated keys pass as well; with true, only
                        // ACTIVATED ones do.
                        if (k.getCurrentState() != State.DESTROYED && (activeOnly ? k.getCurrentState() == State.ACTIVATED : true))
                        {
                        	RSAApplicationData applicationData = 
                        		parseRSAApplicationData(new String(k.getApplicationData()));

                        	if (applicationData.getWrapByGuid().equals(wrapGuid))
	                        	keyList.add(rsaKeyToSMEKey(k, false));
                        }
                    }
                }
                else
                {
                	_Logger.info("No keys available for: " + entityIndex);
                }
            }
            else
            {
                _Logger.error("No Session to RSA Key Vault available");
            }
        }
        catch (KeyVaultException kve)
        {
            _Logger.info("Failed to retrieve Key for: " + entityIndex
                + " Exception: " + kve.getMessage());
        }
        finally
        {
            freeRSASession(rsaSession);
        }

        // Logs the final count, which is zero both when nothing matched and when the vault call
        // failed.
        _Logger.debug("RSAKeyMgrCKMC - Retrived " + keyList.size() + " matching keys");
    	return keyList;
	}


    /**
     * Takes a session from the process-wide factory. Every caller here pairs it with
     * freeRSASession in a finally block.
     */
    private RSASession getRSASession()
    {
        RSASessionFactory sessFactory = RSASessionFactory.getInstance();

        return sessFactory.getRSASession();
    }

    /**
     * Returns null when no session was obtained. Callers treat null as 'vault unavailable' and log
     * instead of making vault calls.
     */
    private KeyVault getKeyVault(RSASession rsaSession)
    {
        KeyVault rsaKeyVault = null;

        if (rsaSession != null)
        {
            rsaKeyVault = rsaSession.getKmSession().getKeyVault();
        }

        return rsaKeyVault;
    }

    /**
     * Hands the session back to the factory. It runs in every finally block, including when
     * getRSASession returned null.
     */
    private void freeRSASession(RSASession rsaSession)
    {
        RSASessionFactory sessFactory = RSASessionFactory.getInstance();

        sessFactory.releaseRSASession(rsaSession);
    }

	
}
