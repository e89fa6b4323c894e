/*
 * Stores, archives, deletes and looks up encryption key records through JPA. Callers pass and
 * receive SMEKey objects, which are converted to and from the persisted Key entity. Each record is
 * identified by GUID plus cluster name. It also carries a colon-joined entity index built by
 * entityIndexToString, and lookups, archives and deletes match that index either exactly or with a
 * trailing % wildcard. keyToSMEKey turns each row read back into an SMEKey by splitting the index
 * back into entity fields and, when asked, parsing the stored key payload. Write methods catch
 * persistence exceptions and report the outcome through an OperationStatus with a log message.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.entity.Key;
import com.cisco.dcbu.sme.ckmc.entity.pk.KeyPK;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.FilterDateRangeInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.FilterValueInfo;
import com.cisco.dcbu.sme.common.FilterValueSetInfo;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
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

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * This Session Bean executes in a transaction context.
 * 
 * This class implements the Key Manager
 * 
 * This class implements the interface <code>KeyMgrCKMC</code>.
 * 
 * 
 **/

@Stateless
public class KeyMgrCKMCBean implements Serializable, KeyMgrCKMC
{
    /**
     * Container-injected entity manager for the "sme" persistence unit; every find, named query,
     * persist and remove in this bean goes through it.
     */
    @PersistenceContext(unitName = "sme")
    private EntityManager manager;

    /**
     * One static logger shared by all bean instances, writing under the "KMC" category.
     */
    static Logger _Logger = Logger.getLogger("KMC");

    /**
     * addKey adds a key record to the Data Store.
     * 
     * @param keyObject
     *            - Key Object
     * @param entityType
     *            - Key Entity Type
     * @param version
     *            - Key Version
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    @Override
    public OperationStatus addKey(SMEKey keyObject, KeyTypeEnum entityType, int version)
    {
        _Logger.debug("KeyMgrCKMC - addKey entry");
        Timestamp creationTime;
        Timestamp archivalTime;
        KeyMessage keyMessage;

        OperationStatus ret = new OperationStatus();

        // Both halves of the composite primary key come from the SMEKey index, while the
        // cloned-from GUID comes from the data section and is stored as given.
        String clusterName = keyObject.getIndex().getCluster_Name();
        String guid = keyObject.getIndex().getGUID();
        String clonedGuid = keyObject.getData().getCloned_By_GUID();

        // Times arrive as text in the layout java.util.Date.toString produces; the English locale
        // keeps day and month names parseable whatever the server default locale is, and a
        // formatter per call avoids sharing SimpleDateFormat, which is not thread-safe, across
        // threads.
        DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

        // An unparseable creation time does not fail the add; it falls back to the current time,
        // so a malformed string silently becomes the moment of storage.
        try
        {
            Date date = formatter.parse(keyObject.getData().getCreation_Time());
            creationTime = new Timestamp(date.getTime());
        }
        catch (ParseException pe)
        {
            creationTime = new Timestamp(System.currentTimeMillis());
        }

        // The incoming deletion time is stored as the archival time, with the same current-time
        // fallback, so the archival column is always filled on insert even when the string cannot
        // be parsed.
        try
        {
            Date date = formatter.parse(keyObject.getData().getDeletion_Time());
            archivalTime = new Timestamp(date.getTime());
        }
        catch (ParseException pe)
        {
            archivalTime = new Timestamp(System.currentTimeMillis());
        }

        SMEMediaKey keyData = keyObject.getData().getKey_Data();
        SMEKeyTypeEnum keyType = keyObject.getData().getKey_Type();
        SMEKeyStatusEnum keyStatus = keyObject.getData().getStatus();

        String masterKeyGuid = keyObject.getData().getMaster_Key_GUID();

        // Looks up by composite key (GUID, cluster name). An existing record is left unchanged and
        // reported as Success, so adding the same key twice is not an error and does not overwrite
        // the stored payload, status or version.
        KeyPK pk = new KeyPK(guid, clusterName);
        Key key = manager.find(Key.class, pk);
        if (key == null)
        {
            // Key does not exist
            key = new Key();
            pk = new KeyPK();

            key.setPk(pk);
            key.setClusterName(clusterName);
            key.setGuid(guid);
            key.setClonedFromGuid(clonedGuid);
            key.setCreationTime(creationTime);
            key.setArchivalTime(archivalTime);
            // Type and status are translated from the SME enums to the persistence enums by the
            // mapper classes; keyToSMEKey applies the reverse mappings when reading.
            key.setKeyType(KeyTypeSMEMapper.mapKeyType(keyType));
            key.setMasterKeyGuid(masterKeyGuid);

            key.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(keyStatus));
            key.setVersion(version);

            // The key material is serialized into the entity's data string by
            // KeyMessage.prepareDBKeyData; keyToSMEKey reads it back with parseDBKeyData from that
            // string's bytes, so both sides must stay in the same format.
            keyMessage = new KeyMessage();
            key.setData(keyMessage.prepareDBKeyData(keyData));

            String clusterId = null;
            String entityIndex = null;
            String wrapByGuid = null;

            SMEKeyEntity keyEntity = keyObject.getData().getKey_Entity();

            // Computed before the switch. For types outside the five handled cases it is null, and
            // such a key is stored with null entity index, wrap GUID and cluster ID.
            entityIndex = entityIndexToString(entityType, keyEntity);

            // Each entity type keeps its cluster ID in a different member of the key entity. Every
            // handled type except the master key also records the GUID of the key that wraps its
            // symmetric data, which getCountofKeyWraps and the getKeysWrappedByGUID queries later
            // match on.
            switch (entityType)
            {
                case MasterKey:
                    SMEMasterKeyIndex index = keyEntity.getMasterKey_Key();
                    clusterId = index.getCluster_ID();
                    break;
                case TapeVolumeGroupSharedKey:
                    SMETapeVolumeGroupIndex share_index = keyEntity.getTape_Volume_Group_Shared_Key();
                    wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                    clusterId = share_index.getCluster_ID();
                    break;
                case TapeVolumeGroupWrapKey:
                    SMETapeVolumeGroupIndex wrap_index = keyEntity.getTape_Volume_Group_Wrap_Key();
                    wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                    clusterId = wrap_index.getCluster_ID();
                    break;
                case TapeVolumeKey:
                    SMETapeVolumeIndex media_index = keyEntity.getTape_Volume_Key();
                    wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                    clusterId = media_index.getCluster_ID();
                    break;
                case DiskKey:
                    SMEDiskIndex dIndex = keyEntity.getDisk_Key();
                    wrapByGuid = keyData.getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();
                    clusterId = dIndex.getCluster_ID();
                    break;
                default:
                    break;
            }
            // These three fields are set after the switch so that the default branch leaves them
            // null rather than unset.
            key.setEntityIndex(entityIndex);
            key.setWrapByGuid(wrapByGuid);
            key.setClusterId(clusterId);

            try
            {
                // Flushing inside the try forces the insert now, so constraint or database errors
                // surface here and are reported as Failure instead of being raised later at
                // commit.
                manager.persist(key);
                manager.flush();
                String logMsg = "Successfully stored Key: " + key.getGuid() + " for cluster " + key.getClusterName();
                ret.set(OperationStatusEnum.Success, logMsg);
                _Logger.info(logMsg);
            }
            catch (Exception e)
            {
                String logMsg = "Failed to store key: " + key.getGuid() + " for cluster " + key.getClusterName()
                        + "Exception: " + e.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        else
        {
            // Existing key: the message says it already exists, but the status is Success, so
            // callers that only check the status cannot tell an insert from a duplicate.
            String logMsg = "Key: " + key.getGuid() + " already exists for cluster " + key.getClusterName();
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }

        return ret;

    }

    /**
     * archiveKey sets the state of the key to Archived for the given cluster and GUID. It also sets the archival time.
     * 
     * @param clusterName
     * @param guid
     * @param archivalTime
     *            - date specified in the format : E MMM dd HH:mm:ss z yyyy
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    @Override
    public OperationStatus archiveKey(String clusterName, String guid, String archivalTime)
    {

        _Logger.debug("KeyMgrCKMC - deactivateKey entry");
        OperationStatus ret = new OperationStatus();

        // archiveKey acts only on a record that exists for this exact GUID and cluster name pair;
        // nothing is created when it is missing.
        KeyPK pk = new KeyPK(guid, clusterName);
        Key key = manager.find(Key.class, pk);
        if (key != null)
        {
            // Key exists. Update archival state
            DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

            // Same parse-or-now fallback as addKey: an unparseable archivalTime stamps the key
            // with the current time rather than rejecting the request.
            try
            {
                Date date = formatter.parse(archivalTime);
                key.setArchivalTime(new Timestamp(date.getTime()));
            }
            catch (ParseException pe)
            {
                key.setArchivalTime(new Timestamp(System.currentTimeMillis()));
            }
            // The status becomes Archived regardless of the previous status, so archiving an
            // already archived key again just replaces its archival time.
            key.setStatus(KeyStatusEnum.Archived);

            try
            {
                // The entity came from find and is already managed, so persist adds no second row;
                // the changed status and time are written by the persistence context.
                manager.persist(key);
                String logMsg = "Successfully deactivated Key: " + key.getGuid() + " for cluster "
                        + key.getClusterName();
                ret.set(OperationStatusEnum.Success, logMsg);
                _Logger.info(logMsg);
            }
            catch (Exception e)
            {
                String logMsg = "Failed to deactivate key: " + key.getGuid() + " for cluster " + key.getClusterName()
                        + "Exception: " + e.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        else
        {
            // A missing key is a Failure here, unlike addKey where a duplicate key still reports
            // Success.
            String logMsg = "Key: " + guid + " does not exist for cluster " + clusterName;
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.info(logMsg);
        }
        return ret;
    }

    /**
     * archiveAllKeysbyEntity sets the state of all active keys for a given entity to Archived. It also sets the archival time.
     * 
     * @param entity
     *            - media entity
     * @param archivalTime
     *            - date specified in the format : E MMM dd HH:mm:ss z yyyy
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    @Override
    public OperationStatus archiveAllKeysbyEntity(SMEKeyEntity entity, String archivalTime)
    {
        OperationStatus ret = new OperationStatus();
        OperationStatus vRet = new OperationStatus();
        OperationStatus sRet = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);
        int vCnt = 0;
        int sCnt = 0;

        // getEntityType picks the first member set on the entity. entityIndexToString handles only
        // master, tape group shared and wrap, tape volume and disk keys, so disk group shared,
        // master share and empty entities yield null and the call fails before any update runs.
        String entityIndex = entityIndexToString(getEntityType(entity), entity);
        if (entityIndex == null)
        {
            String logMsg = "Invalid entity received to deactivate keys";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
            return ret;
        }

        _Logger.debug("KeyMgrCKMC - deactivate keys for: " + entityIndex);
        // First pass: index + ":%" reaches indexes one or more segments below the entity. For
        // example, cluster c1, backup group tg and volume group vg give "c1:tg:vg:%", which covers
        // tape volume indexes such as "c1:tg:vg:BC01" but not the group's own "c1:tg:vg".
        Query q = manager.createNamedQuery("archiveKeysbyEntity");
        q.setParameter("entityIndex", entityIndex + ":%");
        q.setParameter("newKeyStatus", KeyStatusEnum.Archived);
        q.setParameter("currKeyStatus", KeyStatusEnum.Active);
        // One formatter is shared by both queries, but each query parses the time on its own. A
        // valid string gives both the same timestamp; an unparseable one gives each query its own
        // current time, which can differ by a few milliseconds.
        DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        try
        {
            Date date = formatter.parse(archivalTime);
            q.setParameter("archivalTime", new Timestamp(date.getTime()));
        }
        catch (ParseException pe)
        {
            q.setParameter("archivalTime", new Timestamp(System.currentTimeMillis()));
        }

        try
        {
            // executeUpdate returns the number of rows changed; it is kept in vCnt for the
            // combined message, and stays 0 if the update throws.
            vCnt = q.executeUpdate();
            String logMsg = "Successfully deactivated " + vCnt + " Volume Keys for entity: " + entityIndex;
            vRet.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
        catch (Exception e)
        {
            String logMsg = "Failed to deactivate keys for entity: " + entityIndex + "Exception: " + e.getMessage();
            vRet.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }

        // Second pass uses the exact index, reaching keys stored at the entity itself, such as
        // tape volume group shared and wrap keys whose index is "c1:tg:vg".
        Query p = manager.createNamedQuery("archiveKeysbyEntity");
        p.setParameter("entityIndex", entityIndex);
        p.setParameter("newKeyStatus", KeyStatusEnum.Archived);
        p.setParameter("currKeyStatus", KeyStatusEnum.Active);
        try
        {
            Date date = formatter.parse(archivalTime);
            p.setParameter("archivalTime", new Timestamp(date.getTime()));
        }
        catch (ParseException pe)
        {
            p.setParameter("archivalTime", new Timestamp(System.currentTimeMillis()));
        }

        try
        {
            sCnt = p.executeUpdate();
            String logMsg = "Successfully deactivated " + sCnt + " share / wrap Keys for entity: " + entityIndex;
            sRet.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
        catch (Exception e)
        {
            String logMsg = "Failed to deactivate keys for entity: " + entityIndex + "Exception: " + e.getMessage();
            sRet.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }

        // Merges the two outcomes. Failure is reported only when both updates failed; if just one
        // failed, the result is still Success, and only the message names the failed half. For
        // example, 3 volume keys and 1 shared key changed produce "Successfully deactivated 3
        // Volume Keys and 1 Share / Wrap Keys for entity: c1:tg:vg".
        if (sRet.getStatus().equals(OperationStatusEnum.Success) && vRet.getStatus().equals(OperationStatusEnum.Success))
        {
            String logMsg = "Successfully deactivated " + vCnt + " Volume Keys and " + sCnt
                    + " Share / Wrap Keys for entity: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
        }
        else if (sRet.getStatus().equals(OperationStatusEnum.Failure)
                && vRet.getStatus().equals(OperationStatusEnum.Failure))
        {
            String logMsg = "Failed to deactivated Keys for entity: " + entityIndex;
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        else if (sRet.getStatus().equals(OperationStatusEnum.Failure))
        {
            String logMsg = "Successfully deactivated " + vCnt + " Volume Keys. Failed to deactivate Share / Wrap Keys for entity: "
                    + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
        }
        else if (vRet.getStatus().equals(OperationStatusEnum.Failure))
        {
            String logMsg = "Successfully deactivated " + sCnt + " Share / Wrap Keys. Failed to deactivate Volume Keys for entity: "
                    + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
        }

        return ret;
    }

    /**
     * deleteKey deletes a key for the given Cluster and GUID.
     * 
     * @param clusterName
     * @param guid
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    @Override
    public OperationStatus deleteKey(String clusterName, String guid)
    {
        _Logger.debug("KeyMgrCKMC - deleteKey entry");
        OperationStatus ret = new OperationStatus();

        // Looks up by the same composite key as addKey; the argument order to KeyPK is GUID first,
        // then cluster name.
        KeyPK pk = new KeyPK(guid, clusterName);
        Key key = manager.find(Key.class, pk);
        if (key != null)
        {
            // Key object exists. Delete the key
            try
            {
                // remove takes the managed instance returned by find; a missing record is reported
                // as Failure in the else branch rather than being treated as already deleted.
                manager.remove(key);
                String logMsg = "Successfully purged Key: " + key.getGuid() + " for cluster " + key.getClusterName();
                ret.set(OperationStatusEnum.Success, logMsg);
                _Logger.info(logMsg);
            }
            catch (Exception e)
            {
                String logMsg = "Failed to purge key: " + key.getGuid() + " for cluster " + key.getClusterName()
                        + "Exception: " + e.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        else
        {
            String logMsg = "Key GUID " + guid + " does not exist in cluster " + clusterName;
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.info(logMsg);
        }
        return ret;
    }

    /**
     * getKey retrieves a SMEKey object for the given Cluster and GUID.
     * 
     * @param clusterName
     * @param clusterId
     * @param guid
     * @return SMEKey
     * 
     */
    @Override
    public SMEKey getKey(String clusterName, String clusterId, String guid)
    {
        _Logger.debug("KeyMgrCKMC - getKey entry");
        SMEKey keyObj = null;

        // The stored payload is parsed (parseKey true) before the cluster check runs, so a key
        // that fails the check has still been fully decoded.
        KeyPK pk = new KeyPK(guid, clusterName);
        Key key = manager.find(Key.class, pk);
        if (key != null)
        {
            // Found the Key. Prepare the SMEKey object
            keyObj = keyToSMEKey(key, true);
            // When clusterId is given, a key whose stored cluster ID differs, or is absent, is
            // treated as not found and null is returned; a null clusterId skips the check
            // entirely.
            if ((clusterId != null) && !checkKeyClusterId(keyObj, clusterId))
            {
                _Logger.info("ClusterId mismatch for Key: " + key.getGuid() + " for cluster " + key.getClusterName());
                keyObj = null;
            }
            else
            {
                _Logger.info("Found Key: " + key.getGuid() + " for cluster " + key.getClusterName());
            }
        }
        else
        {
            _Logger.info("Key: " + guid + " does not exist for cluster " + clusterName);
        }
        return keyObj;

    }

    /**
     * getBestKeybyEntityWC retrieves the first active key for a given entity of a given type. If no key is active, an
     * archived key is returned. Query ordering issues should be fixed.
     * 
     * @param ctx
     *            - current cluster context.
     * @param entityIndexWC
     *            - entityId.
     * @param keyType
     *            - key entity type.
     * @return SMEKey object
     * 
     */
    @Override
    public SMEKey getBestKeybyEntityWC(SMEContext ctx, String entityIndexWC, KeyTypeEnum keyType)
    {

        // keyType.toString() in this log call means a null keyType throws before any query is
        // made.
        _Logger.debug("KeyMgrCKMC - getBestKeybyEntityWC - type " + keyType.toString() + " with entity " + entityIndexWC);
        // entityIndexWC is passed unchanged, so any % wildcard must already be in it;
        // getKeysbyEntityWC, by contrast, appends one.
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        q1.setParameter("entityIndex", entityIndexWC);
        q1.setParameter("keyType", keyType);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            // Filtering by cluster happens only when the context carries a cluster ID. A key whose
            // stored cluster ID is null is then skipped as well, because equals against a non-null
            // string returns false.
            if (ctx != null && ctx.getCluster() != null && ctx.getCluster().getClusterId() != null
                    && !ctx.getCluster().getClusterId().equals(key.getClusterId()))
            {
                _Logger.debug("Skipping key " + key.getGuid() + " with non-matching clusterId " + ctx.getCluster().getClusterId());
                continue;
            }
            keyList.add(keyToSMEKey(key, true));
        }
        // The first Active key in result order is returned at once. Otherwise the last Archived
        // key seen is returned, and keys in any other status are ignored. For example, [Archived
        // A, Archived B, Active C] gives C; [Archived A, Archived B] gives B; a list with neither
        // status gives null.
        SMEKey ret = null;
        if (keyList.size() == 0)
        {
            _Logger.debug("search failed for Best Key matching type " + keyType.toString() + " with entity " + entityIndexWC);
            return ret;
        }
        else
        {
            // We expect only one active key at a time for a given entity, so return first active key
            for (SMEKey key : keyList)
            {
                if (key.getData().getStatus().equals((com.cisco.dcbu.sme.xml.SMEKeyStatusEnum.SME___KEY___ACTIVE)))
                    return key;
                else if (key.getData().getStatus().equals(com.cisco.dcbu.sme.xml.SMEKeyStatusEnum.SME___KEY___ARCHIVED))
                {
                    // TO DO - doesn't hold. keys not ordered. after cluster operations, need to order by archival time
                    // and choose the latest archived key if there are multiple archived keys
                    ret = key;
                }
            }
            return ret;
        }

    }

    /**
     * getKeysbyExactEntity retrieves all Keys for a given entity.
     * 
     * @param entityIndex
     *            - entity Id.
     * @param keyType
     *            - key entity type.
     * @return
     * 
     */
    @Override
    public ArrayList<SMEKey> getKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
    {
        _Logger.debug("KeyMgrCKMC - get keys for: " + entityIndex);
        // Matches the index exactly and filters by key type; every row is fully converted
        // including its payload, and an empty result gives an empty list, never null.
        Query q = manager.createNamedQuery("getKeysbyExactEntity");
        q.setParameter("entityIndex", entityIndex);
        q.setParameter("keyType", keyType);
        List keys = q.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No keys for: " + entityIndex);
        }
        return keyList;
    }

    /**
     * getMaxVersionforKeysbyExactEntity retrieves max of all versions of different key objects of a given entity.
     * 
     * @param entityIndex
     *            - entity Id.
     * @param keyType
     *            - key entity type.
     * @return max of versions of all key objects
     * 
     */
    @Override
    public int getMaxVersionforKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
    {
        _Logger.debug("KeyMgrCKMC - get versions of keys for: " + entityIndex);
        Query q = manager.createNamedQuery("getVersionsforKeysbyExactEntity");
        q.setParameter("entityIndex", entityIndex);
        q.setParameter("keyType", keyType);
        List versions = q.getResultList();
        Iterator it = versions.iterator();
        // Starts at -1, so -1 is the result when the entity has no keys of that type. For example,
        // versions 2, 5, 3 give 5.
        int maxVersion = -1;

        while (it.hasNext())
        {
            // Each row is cast to Integer, so the named query must return the integer version
            // column; a null entry would throw on intValue.
            Integer keyVersion = (Integer)it.next();
            if (maxVersion <= keyVersion.intValue())
                maxVersion = keyVersion.intValue();
        }

        _Logger.debug("KeyMgrCKMC - Retrived max version" + maxVersion + " keys for: " + entityIndex);
        return maxVersion;

    }

    /**
     * deleteKeysbyExactEntity deletes all Keys for a given entity.
     * 
     * @param entityIndex
     *            - entityId.
     * @param keyType
     *            - key entity type.
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    @Override
    public OperationStatus deleteKeysbyExactEntity(String entityIndex, KeyTypeEnum keyType)
    {
        _Logger.debug("KeyMgrCKMC - delete keys for: " + entityIndex);
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);
        // Type and exact index both have to match; keys of other types under the same index stay
        // in place.
        Query q = manager.createNamedQuery("deleteKeysbyExactEntity");
        q.setParameter("entityIndex", entityIndex);
        q.setParameter("keyType", keyType);

        try
        {
            // A bulk delete runs directly in the database and does not update Key instances
            // already loaded in this persistence context; the row count it returns is not used.
            q.executeUpdate();
            String logMsg = "Successfully purged Keys for entity: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
        catch (Exception e)
        {
            String logMsg = "Failed to purge keys for entity: " + entityIndex + "Exception: " + e.getMessage();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }

        return ret;
    }

    /**
     * deleteKeysbyEntityWC deletes all Keys for a given entity matching the type, include sub-entitiy matches.
     * 
     * @param entityIndex
     *            - entityId.
     * @param keyType
     *            - key entity type.
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    @Override
    public OperationStatus deleteKeysbyEntityWC(String entityIndex, KeyTypeEnum keyType)
    {
        _Logger.debug("KeyMgrCKMC - purge media keys for: " + entityIndex);
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);
        Query q = manager.createNamedQuery("deleteKeysbyEntity");
        // % is appended with no colon, so "c1:tg:vg" becomes "c1:tg:vg%", covering the entity's
        // own index and every index that continues from it.
        q.setParameter("entityIndex", entityIndex + "%");
        q.setParameter("keyType", keyType);

        try
        {
            q.executeUpdate();
            String logMsg = "Successfully purged Keys for entity: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
        catch (Exception e)
        {
            String logMsg = "Failed to purge keys for entity: " + entityIndex + "Exception: " + e.getMessage();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }

        return ret;
    }

    /**
     * deleteKeysbyEntity deletes all Keys matching the given entity index.
     * 
     * @param entityIndex
     *            - entityId.
     * @return OperationStatus - object containing the status of the operation and any message (in case of failure)
     * 
     */
    public OperationStatus deleteKeysbyEntity(String entityIndex)
    {
        _Logger.debug("KeyMgrCKMC - delete keys for: " + entityIndex);
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);
        // The index is passed as given, so the caller decides whether it carries a wildcard; no
        // key type is supplied here.
        Query q = manager.createNamedQuery("deleteKeysbyEntity");
        q.setParameter("entityIndex", entityIndex);

        try
        {
            q.executeUpdate();
            String logMsg = "Successfully purged Keys for entity: " + entityIndex;
            ret.set(OperationStatusEnum.Success, logMsg);
            _Logger.info(logMsg);
        }
        catch (Exception e)
        {
            String logMsg = "Failed to purge keys for entity: " + entityIndex + "Exception: " + e.getMessage();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.error(logMsg);
        }

        return ret;
    }

    /**
     * hasKeysforEntityWC reports whether a given entity has any associated Key objects
     * 
     * @param entityIndex
     *            - entityId.
     * @return true if keys are present
     * 
     */
    public boolean hasKeysforEntityWC(String entityIndex)
    {
        Query q = manager.createNamedQuery("getKeysAllKeyTypesbyEntity");
        // Only indexes strictly below the entity are counted ("c1:tg:vg:%"), so a key stored at
        // the entity's own index does not by itself make this return true. The full result list is
        // loaded just to test its size.
        q.setParameter("entityIndex", entityIndex + ":%");

        List keys = q.getResultList();

        if (keys.size() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * getKeysAllKeyTypesbyEntity retrieves keys of all key types for a given entity.
     * 
     * @param entity
     *            key entity object.
     * @return an array of SMEKey objects
     * 
     */
    @Override
    public ArrayList<SMEKey> getKeysAllKeyTypesbyEntity(SMEKeyEntity entity)
    {
        _Logger.debug("KeyMgrCKMC - get keys");
        Query q = manager.createNamedQuery("getKeysAllKeyTypesbyEntity");
        String entityIndex = null;

        // The first member set on the entity decides the pattern, checked in the same order as
        // getEntityType. Each pattern is the entity's prefix followed directly by %.
        if (entity.isSetDisk_Group_Shared_Key())
        {
            entityIndex = entity.getDisk_Group_Shared_Key().getCluster_Name() + ":"
                    + entity.getDisk_Group_Shared_Key().getDisk_Group_Name() + "%";
        }
        else if (entity.isSetDisk_Key())
        {
            // The disk pattern stops at the disk name, so it covers that disk's keys whatever
            // vendor, product and device fields follow in the stored index.
            entityIndex = entity.getDisk_Key().getCluster_Name() + ":" + entity.getDisk_Key().getDisk_Group_Name() + ":"
                    + entity.getDisk_Key().getDisk_Name() + "%";
        }
        else if (entity.isSetMasterKey_Key())
        {
            // The master key pattern is the cluster name plus %, which covers every key whose
            // index starts with that cluster name, not only master keys.
            entityIndex = entity.getMasterKey_Key().getCluster_Name() + "%";
        }
        else if (entity.isSetMasterKey_Share_Key())
        {
            // A share key names only its master key's GUID; the cluster is that master key's.
            String masterKeyGuid = entity.getMasterKey_Share_Key().getMaster_Key_GUID();
            // getKeysbyEntityWC("", MasterKey) builds the pattern "%" and scans master keys of
            // every cluster. If several share the GUID, the last match sets the cluster; with no
            // match an empty list is returned.
            for (SMEKey masterKey : getKeysbyEntityWC("", KeyTypeEnum.MasterKey))
            {
                if (masterKey.getIndex().getGUID().equals(masterKeyGuid))
                {
                    entityIndex = masterKey.getIndex().getCluster_Name() + "%";
                }
            }
            if (entityIndex == null)
            {
                return new ArrayList<SMEKey>();
            }
        }
        else if (entity.isSetTape_Volume_Group_Shared_Key())
        {
            entityIndex = entity.getTape_Volume_Group_Shared_Key().getCluster_Name() + ":"
                    + entity.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name() + ":"
                    + entity.getTape_Volume_Group_Shared_Key().getTape_VolumeGroup_Name() + "%";
        }
        else if (entity.isSetTape_Volume_Group_Wrap_Key())
        {
            entityIndex = entity.getTape_Volume_Group_Wrap_Key().getCluster_Name() + ":"
                    + entity.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name() + ":"
                    + entity.getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name() + "%";
        }
        else if (entity.isSetTape_Volume_Key())
        {
            entityIndex = entity.getTape_Volume_Key().getCluster_Name() + ":"
                    + entity.getTape_Volume_Key().getTape_BackupGroup_Name() + ":"
                    + entity.getTape_Volume_Key().getTape_VolumeGroup_Name() + ":" + entity.getTape_Volume_Key().getBarcode() + "%";
        }
        else
        {
            // An entity with no recognised member set returns null rather than an empty list, so
            // callers must handle both.
            return null;
        }
        q.setParameter("entityIndex", entityIndex);
        List keys = q.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            // Payloads are not parsed (parseKey false), so the returned keys carry index, times,
            // type, status and version but no key data.
            keyList.add(keyToSMEKey(key, false));
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No keys for: " + entityIndex);
        }
        return keyList;
    }

    /**
     * getKeysbyEntityWC retrieves keys for a given entity and a given entity key type. The key data payload is not included.
     * 
     * @param entityIndex
     *            - entityId.
     * @param keyType
     *            - key entity type.
     * @return an array of SMEKey objects.
     * 
     */
    @Override
    public ArrayList<SMEKey> getKeysbyEntityWC(String entityIndex, KeyTypeEnum keyType)
    {
        _Logger.debug("KeyMgrCKMC - get media keys");
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        // % is appended directly; with an empty entityIndex the pattern is "%" and every key of
        // the type is returned, which the master share lookup in getKeysAllKeyTypesbyEntity relies
        // on. Payloads are left unparsed.
        q1.setParameter("entityIndex", entityIndex + "%");
        q1.setParameter("keyType", keyType);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, false));
        }
        return keyList;
    }

    /**
     * getWrapKeysbyCluster retrieves all wrap key objects for a given cluster.
     * 
     * @param clusterName
     *            - cluster Name.
     * @return an array of SMEKey objects.
     * 
     */
    @Override
    public ArrayList<SMEKey> getWrapKeysbyCluster(String clusterName)
    {
        _Logger.debug("KeyMgrCKMC - get media keys");
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        // Wrap keys sit at a tape group index "cluster:tbg:tvg", so "cluster:%" reaches every
        // group in the cluster, and the colon keeps cluster c1 from matching c10.
        q1.setParameter("entityIndex", clusterName + ":%");
        q1.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupWrapKey);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }
        return keyList;
    }

    /**
     * getMasterKeysbyCluster retrieves all master key objects for a given cluster.
     * 
     * @param clusterName
     *            - cluster Name.
     * @return an array of SMEKey objects.
     * 
     */
    @Override
    public ArrayList<SMEKey> getMasterKeysbyCluster(String clusterName)
    {
        _Logger.debug("KeyMgrCKMC - get master keys");
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        // A master key's index is the bare cluster name (see entityIndexToString), so this is an
        // exact match with no wildcard.
        q1.setParameter("entityIndex", clusterName);
        q1.setParameter("keyType", KeyTypeEnum.MasterKey);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }
        return keyList;
    }

    /**
     * getMediaKeysbyEntity retrieves all tape volume keys of a given entity together with its shared and wrap keys.
     * 
     * @param tapeVolumeGroup
     *            - entity object
     * @return hashmap of SMEKey objects.
     * 
     */
    @Override
    public HashMap<String, SMEKey> getMediaKeysbyEntity(TapeVolumeGroupInfo tapeVolumeGroup)
    {
        _Logger.debug("KeyMgrCKMC - get media keys");
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        String entityIndex = null;

        // Three queries fill one map keyed by GUID: tape volume keys below the group
        // ("c1:tg:vg:%"), then shared and wrap keys at the group's own index. A GUID returned by
        // more than one query keeps the value put last.
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName() + ":%";
        q1.setParameter("entityIndex", entityIndex);
        q1.setParameter("keyType", KeyTypeEnum.TapeVolumeKey);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        HashMap<String, SMEKey> keyList = new HashMap<String, SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.put(key.getGuid(), keyToSMEKey(key, true));
        }

        // From here on, entityIndex holds the group's own index, which is also what the final log
        // lines report.
        Query q2 = manager.createNamedQuery("getKeysbyEntity");
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q2.setParameter("entityIndex", entityIndex);
        q2.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupSharedKey);
        keys = q2.getResultList();
        itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.put(key.getGuid(), keyToSMEKey(key, true));
        }

        Query q3 = manager.createNamedQuery("getKeysbyEntity");
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q3.setParameter("entityIndex", entityIndex);
        q3.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupWrapKey);
        keys = q3.getResultList();
        itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.put(key.getGuid(), keyToSMEKey(key, true));
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " media keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No media keys for: " + entityIndex);
        }
        return keyList;
    }

    /**
     * getMediaKeyListbyEntity retrieves all media key objects (tape volume keys) of a given entity.
     * 
     * @param tapeVolumeGroup
     *            - entity object
     * @return ArrayList of SMEKey objects.
     * 
     */
    @Override
    /*
     * For now, include all keys. If called from export. Wrap keys that have been wrapped cannot be exported although the
     * wrapping keys themselves could be exported. Would need to lookup the wrapped-by keys (and the keys wrapped under
     * them) and export both the wrapper and wrappees - a bit complicated.
     */
    public ArrayList<SMEKey> getMediaKeyListbyEntity(TapeVolumeGroupInfo tapeVolumeGroup)
    {
        _Logger.debug("KeyMgrCKMC - get media keys");
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        String entityIndex = null;

        // Same three queries as getMediaKeysbyEntity, but collected into a list: volume keys
        // first, then shared keys, then qualifying wrap keys, with no de-duplication.
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName() + ":%";
        q1.setParameter("entityIndex", entityIndex);
        q1.setParameter("keyType", KeyTypeEnum.TapeVolumeKey);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        Query q2 = manager.createNamedQuery("getKeysbyEntity");
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q2.setParameter("entityIndex", entityIndex);
        q2.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupSharedKey);
        keys = q2.getResultList();
        itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        Query q3 = manager.createNamedQuery("getKeysbyEntity");
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q3.setParameter("entityIndex", entityIndex);
        q3.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupWrapKey);
        keys = q3.getResultList();
        itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            // One count query per wrap key, matched on its GUID and cluster name. A null result or
            // any nonzero count leaves the wrap key out; the result is cast to Long, so the query
            // must return a count of that type.
            Query q4 = manager.createNamedQuery("getCountofKeyWraps");
            q4.setParameter("wrapByGuid", key.getGuid());
            q4.setParameter("clusterName", key.getClusterName());
            Object lc = q4.getSingleResult();
            if ((lc != null) && (((Long)lc).longValue() == 0))
            {
                // exportable. only include if it has no keys wrapped by this key
                keyList.add(keyToSMEKey(key, true));
            }
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " media keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No media keys for: " + entityIndex);
        }
        return keyList;
    }

    /**
     * getMediaKeyListbyEntityFilter - filter the keys of a given entity.
     * 
     * @param tapeVolumeGroup
     *            - entity object
     * @param filter
     *            - a filter specifying the date range or date range and barcode set.
     * @return ArrayList of SMEKey objects.
     * 
     */
    @Override
    /*
     * For now, include all keys. If called from export. Wrap keys that have been wrapped cannot be exported although the
     * wrapping keys themselves could be exported. Would need to lookup the wrapped-by keys (and the keys wrapped under
     * them) and export both the wrapper and wrappees - a bit complicated.
     */
    public ArrayList<SMEKey> getMediaKeyListbyEntityFilter(TapeVolumeGroupInfo tapeVolumeGroup, FilterInfo filter)
    {
        _Logger.debug("KeyMgrCKMC - get media keys (filtered)");

        String entityIndex = null;
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName() + ":%";
        Query q1 = null;

        // Only a FilterDateRangeInfo changes the query, adding fromTime and toTime. A
        // FilterValueSetInfo, any other filter, or null uses the unfiltered query, since
        // instanceof is false for null.
        if (filter instanceof FilterDateRangeInfo)
        {
            FilterDateRangeInfo filterDate = (FilterDateRangeInfo)filter;

            q1 = manager.createNamedQuery("getKeysbyEntityDateRange");

            q1.setParameter("fromTime", filterDate.getStartTime());
            q1.setParameter("toTime", filterDate.getEndTime());
        }
        else
        {
            q1 = manager.createNamedQuery("getKeysbyEntity");
        }
        q1.setParameter("entityIndex", entityIndex);
        q1.setParameter("keyType", KeyTypeEnum.TapeVolumeKey);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

        // Barcode filtering happens in memory after the query, so every volume key of the group is
        // loaded and converted only if its barcode is accepted.
        if (filter instanceof FilterValueSetInfo)
        {
            // filter the entity list
            FilterValueSetInfo filterSet = (FilterValueSetInfo)filter;
            // Worked example: "c1:tg:vg:%" has length 10, giving index 9. substring(9) of the
            // stored "c1:tg:vg:BC01" is "BC01". This relies on every returned index starting with
            // exactly the 9-character group prefix.
            int index = entityIndex.length() - 1; // start position of the last entity (barcode)
            String barcode = null;

            while (itKeys.hasNext())
            {
                Key key = (Key)itKeys.next();
                String entity = key.getEntityIndex();
                barcode = entity.substring(index);
                // check if bar code to filter
                if (filterSet.containsBarcode(barcode))
                    keyList.add(keyToSMEKey(key, true));
            }
        }
        else
        {
            while (itKeys.hasNext())
            {
                Key key = (Key)itKeys.next();
                keyList.add(keyToSMEKey(key, true));
            }
        }

        // The date and barcode filters apply to volume keys only. The group's shared keys are
        // always added, and its wrap keys only when the count query below returns zero.
        Query q2 = manager.createNamedQuery("getKeysbyEntity");
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q2.setParameter("entityIndex", entityIndex);
        q2.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupSharedKey);
        keys = q2.getResultList();
        itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        Query q3 = manager.createNamedQuery("getKeysbyEntity");
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q3.setParameter("entityIndex", entityIndex);
        q3.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupWrapKey);
        keys = q3.getResultList();
        itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            Query q4 = manager.createNamedQuery("getCountofKeyWraps");
            q4.setParameter("wrapByGuid", key.getGuid());
            q4.setParameter("clusterName", key.getClusterName());
            Object lc = q4.getSingleResult();
            if ((lc != null) && (((Long)lc).longValue() == 0))
            {
                // exportable. only include if it has no keys wrapped by this key
                keyList.add(keyToSMEKey(key, true));
            }
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " media keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No media keys for: " + entityIndex);
        }
        return keyList;
    }

    /**
     * getWrapKeysbyEntity retrieves all wrap key objects (tape volume groups keys) of a given entity.
     * 
     * @param tapeVolumeGroup
     *            - entity object
     * @return hashmap of SMEKey objects.
     * 
     */

    @Override
    public HashMap<String, SMEKey> getWrapKeysbyEntity(TapeVolumeGroupInfo tapeVolumeGroup)
    {
        _Logger.debug("KeyMgrCKMC - get wrap keys");
        Query q1 = manager.createNamedQuery("getKeysbyEntity");
        String entityIndex = null;

        // Exact group index, so only that group's own wrap keys are returned, keyed by GUID with
        // payloads parsed.
        entityIndex = tapeVolumeGroup.getClusterName() + ":" + tapeVolumeGroup.getTapeGroupName() + ":"
                + tapeVolumeGroup.getVolumeGroupName();
        q1.setParameter("entityIndex", entityIndex);
        q1.setParameter("keyType", KeyTypeEnum.TapeVolumeGroupWrapKey);
        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();
        HashMap<String, SMEKey> keyList = new HashMap<String, SMEKey>();
        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.put(key.getGuid(), keyToSMEKey(key, true));
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " wrap keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No wrap keys for: " + entityIndex);
        }
        return keyList;
    }

    /**
     * getMediaKeyListbyEntityFilter - filter the keys of a given entity
     * 
     * @param diskGroup
     *            - entity object
     * @param filter
     *            - a filter specifying the date range.
     * @return ArrayList of SMEKey objects.
     * 
     */
    @Override
    /*
     * For now, include all disk keys
     */
    public ArrayList<SMEKey> getMediaKeyListbyEntityFilter(DiskGroupInfo diskGroup, FilterInfo filter)
    {
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

        // A null filter is replaced by a FilterValueInfo, which takes the unfiltered query below.
        // Only FilterDateRangeInfo narrows the disk keys; there is no barcode or value-set
        // filtering for disks.
        if (filter == null)
            filter = new FilterValueInfo();

        String entityIndex = null;
        // The pattern "cluster:group:%" reaches disk keys, whose stored indexes have six segments
        // beginning with cluster and disk group names.
        entityIndex = diskGroup.getClusterName() + ":" + diskGroup.getDiskGroupName() + ":%";
        Query q1 = null;

        if (filter instanceof FilterDateRangeInfo)
        {
            FilterDateRangeInfo filterDate = (FilterDateRangeInfo)filter;

            q1 = manager.createNamedQuery("getKeysbyEntityDateRange");

            q1.setParameter("fromTime", filterDate.getStartTime());
            q1.setParameter("toTime", filterDate.getEndTime());
        }
        else
        {
            q1 = manager.createNamedQuery("getKeysbyEntity");
        }
        q1.setParameter("entityIndex", entityIndex);
        q1.setParameter("keyType", KeyTypeEnum.DiskKey);

        List keys = q1.getResultList();
        Iterator itKeys = keys.iterator();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " media keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No media keys for: " + entityIndex);
        }

        return keyList;
    }

    /**
     * getKeysbyClonedFromGUID retrieves keys cloned from a given cloned-from GUID.
     * 
     * @param clusterName
     *            - cluster name
     * @param clusterId
     *            - cluster Id
     * @param clonedFromGuid
     *            - GUID of key on the source cluster
     * @return SMEKey object.
     * 
     */

    @Override
    public SMEKey getKeysbyClonedFromGUID(String clusterName, String clusterId, String clonedFromGuid)
    {
        _Logger.debug("KeyMgrCKMC - get keys by cloned key " + clonedFromGuid);

        SMEKey keyObj = null;

        // Matches on cluster name and the GUID the key was cloned from, not on the key's own GUID.
        Query q = manager.createNamedQuery("getKeysbyClonedFromGUID");
        q.setParameter("clusterName", clusterName);
        q.setParameter("clonedFromGuid", clonedFromGuid);

        List keys = q.getResultList();
        Iterator itKeys = keys.iterator();
        // Only the first row is used, in whatever order the query returns; further matches are
        // ignored.
        if (itKeys.hasNext())
        {
            // Found the Key. Prepare the SMEKey object
            Key key = (Key)itKeys.next();
            if (key != null)
            {
                keyObj = keyToSMEKey(key, true);
                // Same cluster ID rule as getKey: a mismatch returns null, and a null clusterId
                // skips the check.
                if ((clusterId != null) && !checkKeyClusterId(keyObj, clusterId))
                {
                    _Logger.info("ClusterId mismatch for Cloned from Key: " + key.getGuid() + " for cluster "
                            + key.getClusterName());
                    keyObj = null;
                }
                else
                {
                    _Logger.info("Found Cloned from Key: " + key.getGuid() + " for cluster " + key.getClusterName());
                }
            }
            else
            {
                _Logger.info("Cloned from Key: " + clonedFromGuid + " does not exist for cluster " + clusterName);
            }
        }
        else
        {
            _Logger.info("Cloned from Key: " + clonedFromGuid + " does not exist for cluster " + clusterName);
        }
        return keyObj;
    }

    /**
     * Builds the SMEKey from a stored entity: the index from GUID and cluster name, times
     * formatted back into the layout addKey parses, type and status mapped back, and the
     * type-specific entity member rebuilt from the stored index. With parseKey false the key data
     * is left unset.
     */
    private SMEKey keyToSMEKey(Key key, boolean parseKey)
    {
        SMEKey keyObj = new SMEKey();
        SMEKeyIndex index = new SMEKeyIndex();

        index.setCluster_Name(key.getClusterName());
        index.setGUID(key.getGuid());
        keyObj.setIndex(index);
        SMEKeyData data = new SMEKeyData();
        data.setCloned_By_GUID(key.getClonedFromGuid());
        DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        // Both timestamps are dereferenced, so a row with either time null throws here; addKey
        // always fills both.
        Date creationDate = new Date(key.getCreationTime().getTime());
        data.setCreation_Time(formatter.format(creationDate));
        Date archivalDate = new Date(key.getArchivalTime().getTime());
        data.setDeletion_Time(formatter.format(archivalDate));
        data.setKey_Type(KeyTypeSMEMapper.mapKeyType(key.getKeyType()));
        data.setMaster_Key_GUID(key.getMasterKeyGuid());

        SMEKeyEntity keyEntity = new SMEKeyEntity();
        String en = key.getEntityIndex();
        // The rebuild depends on the split count: tape group keys need 3 parts, tape volume keys 4
        // and disk keys 6. For example, "c1:tg:vg:BC01" splits into 4. If a stored name contained
        // a colon, the count differs and the entity member is left unset.
        String[] enItems = en.split(":"); // entity index should be of format cluster:tbg:tvg:... as created by the code here

        switch (key.getKeyType())
        {
            case MasterKey:
                SMEMasterKeyIndex mkIndex = new SMEMasterKeyIndex();
                // For a master key the index is just the cluster name, so the first part is the
                // whole index. The stored version is also written into the master key index as
                // text.
                mkIndex.setCluster_Name(enItems[0]);
                mkIndex.setCluster_ID(key.getClusterId());
                mkIndex.setMaster_Key_Version(Integer.toString(key.getVersion()));
                keyEntity.setMasterKey_Key(mkIndex);
                break;
            case TapeVolumeGroupSharedKey:
                if (enItems.length == 3)
                {
                    SMETapeVolumeGroupIndex volGrpIndex = new SMETapeVolumeGroupIndex();
                    volGrpIndex.setCluster_Name(enItems[0]);
                    volGrpIndex.setTape_BackupGroup_Name(enItems[1]);
                    volGrpIndex.setTape_VolumeGroup_Name(enItems[2]);
                    volGrpIndex.setCluster_ID(key.getClusterId());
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
                    volGrpIndex.setCluster_ID(key.getClusterId());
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
                    volIndex.setCluster_ID(key.getClusterId());
                    keyEntity.setTape_Volume_Key(volIndex);
                }
                break;
            case DiskKey:
                // The last three parts are the disk's vendor, product and device IDs, in the same
                // order entityIndexToString joins them.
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
                    dIndex.setCluster_ID(key.getClusterId());
                    keyEntity.setDisk_Key(dIndex);
                }
                break;
            default:
                break;
        }
        data.setKey_Entity(keyEntity);

        // Status and version are copied for every type, including types that fell through to the
        // default case and got no entity member.
        data.setStatus(KeyStatusSMEMapper.mapKeyStatusCode(key.getStatus()));
        data.setVersion(Integer.toString(key.getVersion()));
        KeyMessage keyMessage = new KeyMessage();

        // The stored string is turned back into bytes with the platform default charset before
        // KeyMessage parses it.
        if (parseKey)
            data.setKey_Data(keyMessage.parseDBKeyData(new ByteArrayInputStream(key.getData().getBytes())));

        keyObj.setData(data);
        return keyObj;
    }

    /**
     * Reads the cluster ID from the entity member matching the key type, so it expects an SMEKey
     * whose type-specific member is present, as keyToSMEKey sets when the split count matches.
     * Comparison is an exact, case-sensitive equals.
     */
    @Override
    public boolean checkKeyClusterId(SMEKey key, String clusterId)
    {
        String keyClusterId = null;
        // the cluster Id is part of the key entity
        switch (key.getData().getKey_Type())
        {
            case KEY___TYPE___MASTER___KEY:
                keyClusterId = key.getData().getKey_Entity().getMasterKey_Key().getCluster_ID();
                break;
            case KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY:
                keyClusterId = key.getData().getKey_Entity().getTape_Volume_Group_Shared_Key().getCluster_ID();
                break;
            case KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY:
                keyClusterId = key.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key().getCluster_ID();
                break;
            case KEY___TYPE___TAPE___VOLUME___KEY:
                keyClusterId = key.getData().getKey_Entity().getTape_Volume_Key().getCluster_ID();
                break;
            case KEY___TYPE___DISK___KEY:
                keyClusterId = key.getData().getKey_Entity().getDisk_Key().getCluster_ID();
                break;
            default:
                break;
        }

        // Unhandled key types and keys with no cluster ID both end here with false and a warning,
        // just like a real mismatch.
        if ((keyClusterId != null) && (keyClusterId.equals(clusterId)))
            return true;
        else
        {
            _Logger.warn("Cluster Id in Key object: " + keyClusterId + " does not not match with requresting cluster with cluster id:"
                    + clusterId + "for guid: " + key.getIndex().getGUID());
            return false;
        }
    }

    /**
     * getKeysWrappedByGUID retrieves all key objects wrapped by a given wrap key GUID.
     * 
     * @param ctx
     *            - current cluster context.
     * @param entityIndexWC
     *            - entity index
     * @param wrapGuid
     *            - Wrapping key GUID
     * @param status
     *            - retrieve objects with specified KeyStatusEnum. if not specified, keys of any status are retrieved
     * @return array of SMEKey objects.
     * 
     */
    @Override
    public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid, KeyTypeEnum type,
            KeyStatusEnum status, int limit)
    {
        _Logger.debug("KeyMgrCKMC - get keys for: " + entityIndexWC + " wrapped by " + wrapGuid + " of type " + type
                + " with status: " + status);
        // A null status delegates with activeOnly false, returning keys of every status. The limit
        // argument is then ignored, because the other overload has no cap.
        if (status == null)
            return getKeysWrappedByGUID(ctx, entityIndexWC, wrapGuid, type, false);

        String query = "getKeysWrappedByGUIDTypeWithStatus";
        Query q = manager.createNamedQuery(query);
        q.setParameter("entityIndex", entityIndexWC);

        q.setParameter("wrapByGuid", wrapGuid);
        q.setParameter("keyType", type);

        q.setParameter("currKeyStatus", status);
        // A limit of zero or less leaves the result uncapped; for example, limit 10 returns at
        // most 10 keys.
        if (limit > 0)
            q.setMaxResults(limit);

        List keys = q.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " matching keys");

        return keyList;
    }

    /**
     * getKeysWrappedByGUID retrieves all key objects wrapped by a given wrap key GUID.
     * 
     * @param ctx
     *            - current cluster context.
     * @param entityIndexWC
     *            - entity index
     * @param wrapGuid
     *            - Wrapping key GUID
     * @param type
     *            - key entity type.
     * @param activeOnly
     *            get only active keys
     * @return array of SMEKey objects.
     * 
     */
    @Override
    public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String entityIndexWC, String wrapGuid, KeyTypeEnum type,
            boolean activeOnly)
    {
        _Logger.debug("KeyMgrCKMC - get keys for: " + entityIndexWC + " wrapped by " + wrapGuid + " of type " + type);
        // activeOnly switches to the status-filtered query and fixes the status to Active;
        // otherwise the query without a status is used.
        String query = "getKeysWrappedByGUIDType";
        if (activeOnly)
            query = "getKeysWrappedByGUIDTypeWithStatus";
        Query q = manager.createNamedQuery(query);
        q.setParameter("entityIndex", entityIndexWC);
        q.setParameter("wrapByGuid", wrapGuid);
        q.setParameter("keyType", type);
        // currKeyStatus is set only with the status-filtered query, since JPA rejects a parameter
        // name that the chosen query does not declare.
        if (activeOnly)
            q.setParameter("currKeyStatus", KeyStatusEnum.Active);

        List keys = q.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " matching keys");

        return keyList;
    }

    /**
     * getKeysWrappedByGUID retrieves all key objects wrapped by a given wrap key GUID.
     * 
     * @param ctx
     *            - current cluster context.
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @param wrapGuid
     *            - Wrapping key GUID
     * @return array of SMEKey objects.
     * 
     */
    @Override
    public ArrayList<SMEKey> getKeysWrappedByGUID(SMEContext ctx, String clusterName, String tapeGroupName,
            String tapeVolumeGroupName, String wrapGuid)
    {
        // The pattern "cluster:tg:tvg%" has no colon before %, so it covers the group's own index
        // and the volume indexes below it. No key type is given, so every key wrapped by wrapGuid
        // under the group is returned with its payload.
        String entityIndex = clusterName + ":" + tapeGroupName + ":" + tapeVolumeGroupName + "%";
        _Logger.debug("KeyMgrCKMC - get keys for: " + entityIndex);
        Query q = manager.createNamedQuery("getKeysWrappedByGUID");
        q.setParameter("entityIndex", entityIndex);
        q.setParameter("wrapByGuid", wrapGuid);
        List keys = q.getResultList();
        Iterator itKeys = keys.iterator();
        ArrayList<SMEKey> keyList = new ArrayList<SMEKey>();

        while (itKeys.hasNext())
        {
            Key key = (Key)itKeys.next();
            keyList.add(keyToSMEKey(key, true));
        }

        if (keyList.size() > 0)
        {
            _Logger.debug("KeyMgrCKMC - Retrived " + keyList.size() + " keys for: " + entityIndex);
        }
        else
        {
            _Logger.debug("KeyMgrCKMC - No keys for: " + entityIndex);
        }

        return keyList;
    }

    /**
     * Produces the index stored on each key and matched by the patterns above. A master key gives
     * "c1"; a tape group shared or wrap key gives "c1:tg:vg"; a tape volume key gives
     * "c1:tg:vg:BC01"; a disk key joins cluster, disk group, disk, vendor, product and device. Any
     * other type gives null, and keyToSMEKey's split counts must stay in step with these formats.
     */
    private String entityIndexToString(KeyTypeEnum entityType, SMEKeyEntity keyEntity)
    {
        String entityIndex = null;

        switch (entityType)
        {
            case MasterKey:
                SMEMasterKeyIndex index = keyEntity.getMasterKey_Key();
                entityIndex = new String(index.getCluster_Name());
                break;
            case TapeVolumeGroupSharedKey:
                SMETapeVolumeGroupIndex share_index = keyEntity.getTape_Volume_Group_Shared_Key();
                entityIndex = new String(share_index.getCluster_Name() + ":" + share_index.getTape_BackupGroup_Name() + ":"
                        + share_index.getTape_VolumeGroup_Name());
                break;

            case TapeVolumeGroupWrapKey:
                SMETapeVolumeGroupIndex wrap_index = keyEntity.getTape_Volume_Group_Wrap_Key();
                entityIndex = new String(wrap_index.getCluster_Name() + ":" + wrap_index.getTape_BackupGroup_Name() + ":"
                        + wrap_index.getTape_VolumeGroup_Name());
                break;
            case TapeVolumeKey:
                SMETapeVolumeIndex media_index = keyEntity.getTape_Volume_Key();
                entityIndex = new String(media_index.getCluster_Name() + ":" + media_index.getTape_BackupGroup_Name() + ":"
                        + media_index.getTape_VolumeGroup_Name() + ":" + media_index.getBarcode());
                break;
            case DiskKey:
                SMEDiskIndex dIndex = keyEntity.getDisk_Key();
                entityIndex = new String(dIndex.getCluster_Name() + ":" + dIndex.getDisk_Group_Name() + ":" + dIndex.getDisk_Name() + ":"
                        + dIndex.getDisk_VPD().getVendor_ID() + ":" + dIndex.getDisk_VPD().getProduct_ID() + ":"
                        + dIndex.getDisk_VPD().getDevice_ID());
                break;
            default:
                break;
        }

        return entityIndex;
    }

    /**
     * Picks the type from the first member set on the entity, checked in a fixed order, and
     * returns None when nothing is set. The order only matters when more than one member is set.
     */
    private KeyTypeEnum getEntityType(SMEKeyEntity entity)
    {
        if (entity.isSetDisk_Group_Shared_Key())
        {
            return KeyTypeEnum.DiskGroupSharedKey;
        }
        else if (entity.isSetDisk_Key())
        {
            return KeyTypeEnum.DiskKey;
        }
        else if (entity.isSetMasterKey_Key())
        {
            return KeyTypeEnum.MasterKey;
        }

        else if (entity.isSetMasterKey_Share_Key())
        {
            return KeyTypeEnum.MasterKeyShare;
        }
        else if (entity.isSetTape_Volume_Group_Shared_Key())
        {
            return KeyTypeEnum.TapeVolumeGroupSharedKey;
        }
        else if (entity.isSetTape_Volume_Group_Wrap_Key())
        {
            return KeyTypeEnum.TapeVolumeGroupWrapKey;
        }
        else if (entity.isSetTape_Volume_Key())
        {
            return KeyTypeEnum.TapeVolumeKey;
        }
        else
        {
            return KeyTypeEnum.None;
        }
    }

}
