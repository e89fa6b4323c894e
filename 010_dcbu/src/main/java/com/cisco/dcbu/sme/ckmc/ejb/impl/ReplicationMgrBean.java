/*
 * Replicates encryption keys from a source cluster's tape volume group to a destination cluster
 * through the switches each cluster is connected to. `replicate` reads the relationship's stored
 * status. On Created it queues every existing source key into the pending table and marks the
 * relationship Pending. On Pending or Done it runs `replicateKey` for each pending GUID.
 * `replicateKey` gets a destination replication context, has the source switch export the key, has
 * the destination switch import it, then deletes the pending row, retrying up to
 * `SME_REPLICATION_ATTEMPTS` times before moving the key to the error table. Contexts are cached
 * per cluster through the `ReplicationContextFactory` singleton and expire after a configured
 * number of hours. All switch traffic goes through `sendReceiveMessage`, which finds the cluster's
 * worker through a JMX proxy and polls it for the reply matching a session token.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationKeyMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.TapeGroupMgrCKMC;
import com.cisco.dcbu.sme.ckmc.entity.ReplicationPendingKey;
import com.cisco.dcbu.sme.ckmc.entity.ReplicationRel;
import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationPendingKeyPK;
import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationRelPK;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.ckmc.replication.ReplicationContextFactory;
import com.cisco.dcbu.sme.comm.service.CKMCMgrMMBean;
import com.cisco.dcbu.sme.comm.service.CKMCWorkerInterface;
import com.cisco.dcbu.sme.common.ClusterBase;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SessionToken;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.message.ReplicationMessage;
import com.cisco.dcbu.sme.replication.ReplicationCtxOperEnum;
import com.cisco.dcbu.sme.replication.ReplicationStatusEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationContext;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMECKMCExportReplicatedKeyResp;
import com.cisco.dcbu.sme.xml.SMECKMCImportReplicatedKeyResp;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextData;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextGetResp;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextIndex;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextObject;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextSetResp;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;

import java.io.ByteArrayInputStream;
import java.lang.management.ManagementFactory;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.management.MBeanServer;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.TransactionTimeout;

@Stateless
@Remote(ReplicationMgr.class)
public class ReplicationMgrBean extends MgrHelper implements ReplicationMgr {

    /**
     * Persistence unit "sme". Used here to read the `ReplicationRel` status, to insert
     * `ReplicationPendingKey` rows, and to run the named query that lists the pending keys of a
     * relationship.
     */
    @PersistenceContext(unitName = "sme")
    private EntityManager manager;

    /**
     * Key store facade. It reads source keys and their wrap keys, finds destination wrap keys by
     * entity, detects earlier imports by cloned-from GUID, and stores imported keys with an
     * explicit version.
     */
    private KeyMgrFacade keyBean;

    /**
     * In this class it is used only to move a relationship from Created to Pending after its keys
     * are queued.
     */
    private ReplicationConfigMgr replicationConfigBean;

    /**
     * Owns the pending and error key tables. Lookups, deletions and moves to the error table all
     * go through it, always with a null first argument here.
     */
    private ReplicationKeyMgr replicationKeyBean;

    /**
     * Supplies the current version number of a tape volume, shared key or wrap key entity, so that
     * `storeImportedKey` can store the imported key one version higher.
     */
    private TapeGroupMgrCKMC tapeGroupBean;

    private static boolean replicationInProgress = false;

    /**
     * Shared static logger under the "KMC" category, used by every method including the private
     * helpers.
     */
    static Logger _Logger = Logger.getLogger("KMC");

    /**
     * Upper bound of the retry loop in `replicateKey`. Attempts are numbered from 1, so the value
     * 3 means attempts 1, 2 and 3, and that number is passed down into the log and accounting
     * messages.
     */
    public static final int SME_REPLICATION_ATTEMPTS = 3;

    /**
     * Audit log. Every call to it is wrapped so that an `SMEAccountingException` is only logged,
     * and a failed audit entry never changes the result of the replication step.
     */
    private Accounting accountingBean;

	@EJB
	public void setAccountingBean(Accounting aBean) {
		accountingBean = aBean;
	}

    @EJB
    public void setKeyMgrFacadeBean(KeyMgrFacade keyBean) {
        this.keyBean = keyBean;
    }

    @EJB
    public void setReplicationConfigBean(ReplicationConfigMgr replicationConfigBean) {
        this.replicationConfigBean = replicationConfigBean;
    }

    @EJB
    public void setReplicationKeyBean(ReplicationKeyMgr replicationKeyBean) {
        this.replicationKeyBean = replicationKeyBean;
    }

    /**
     * `modelBean` is not declared in this class, so the setter writes a field inherited from the
     * superclass.
     */
    @EJB
    public void setModelBean(ModelMgr modelBean) {
        this.modelBean = modelBean;
    }

    @EJB
    public void setTapeGroupBean(TapeGroupMgrCKMC tapeGroupBean) {
        this.tapeGroupBean = tapeGroupBean;
    }

    /**
     * Acts only when the context cached for the cluster equals the one passed in, so a caller
     * holding an old context does not evict a newer one. The switch-side delete is tried first,
     * and the cache entry is removed even when that delete fails; the failure is only logged.
     */
    @Override
    public void removeReplicationContext(SMEReplicationContext context) {
        OperationStatus ret;
        ReplicationContextFactory ctxFactory = ReplicationContextFactory.getInstance();
        if (ctxFactory.replicationCtx(ReplicationCtxOperEnum.GET, context.getClusterName(), null)
                .equals(context)) {
            ret = deleteReplicationContext(context);
            if (ret.getStatus() != OperationStatusEnum.Success) {
                _Logger.warn("Failed to delete the replication context for cluster: "
                        + context.getClusterName() + " guid: " + context.getContextindex());
            }
            ctxFactory.replicationCtx(ReplicationCtxOperEnum.DELETE, context.getClusterName(), context);
        }

    }

    /**
     * Cache-first lookup. A cached context younger than the configured expiry is returned as is.
     * Otherwise a fresh context is created on the destination switch and cached. Returns null when
     * the switch cannot create one, and nothing is cached in that case, so the next call tries
     * again.
     */
    @Override
    public SMEReplicationContext getReplicationContext(SMEContext ctx, String clusterName,
            int attempt) {
        SMEReplicationContext context;
        ReplicationContextFactory ctxFactory = ReplicationContextFactory.getInstance();

        context = ctxFactory.replicationCtx(ReplicationCtxOperEnum.GET, clusterName, null);

        if (context != null) {
            Config conf = Config.getInstance();

            // check whether the replication context has exceeded epiry period
            // if yes, remove replication context
            Timestamp currentTime = new Timestamp(System.currentTimeMillis());
            // The expiry is configured in hours and converted to milliseconds. For example, an
            // expiry of 24 gives 24*60*60*1000 = 86,400,000 ms, so a context stamped 25 hours ago
            // is discarded here and recreated.
            if ((currentTime.getTime() - context.getTime().getTime()) > (conf.getReplicationExpiry() * 60 * 60 * 1000)) {
                _Logger.info("Replication context for cluster " + clusterName + " expired");
                // This also asks the switch to delete the expired context before the cache entry
                // goes away.
                removeReplicationContext(context);
                context = null;
            }
        }
        if (context != null) {
            _Logger.debug("Replication context for cluster " + clusterName + " obtained from cache");
            return context;
        }

        _Logger.debug("Replication context for cluster " + clusterName + " not in cache");
        // The attempt number has no effect on the request; it only appears in the log and
        // accounting messages.
        context = createAndGetReplicationContext(ctx, clusterName, attempt);
        if (context != null) {
            // Only a context that was actually created is cached.
            ctxFactory.replicationCtx(ReplicationCtxOperEnum.SET, clusterName, context);

        }

        return context;

    }

    /**
     * Asks the switch for the cluster's current replication context instead of creating one. It
     * fills the cluster name, context index and certificate from the reply. It returns null when
     * no reply arrives, when `analyzeResponse` returns false, or when it throws an `SMEException`.
     * No timestamp is set on the context here.
     */
    private SMEReplicationContext getNewReplicationContext(String clusterName) {
        SMEReplicationContext context = null;
        ReplicationMessage replicationMessage = new ReplicationMessage();
        String token = SessionToken.get();
        String msgOut = replicationMessage.prepareReplicationContextGetReq(clusterName, token, null);
        String msgIn = null;

        msgIn = sendReceiveMessage(clusterName, msgOut, token);

        if (msgIn != null) {
            SMEMessage smeMessage = replicationMessage
                    .parseReplicationContextGetResp(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                // The context object is built only when `analyzeResponse` returns true. A false
                // result leaves `context` null, the same as a thrown `SMEException`.
                if (replicationMessage.analyzeResponse(smeMessage)) {
                    context = new SMEReplicationContext();
                    SMECKMCReplicationContextGetResp resp = smeMessage.getTable_Data()
                            .getCKMC_Replication_Context_Get_Resp();
                    SMECKMCReplicationContextObject repCtxObj = resp.getContext();
                    SMECKMCReplicationContextIndex index = repCtxObj.getIndex();
                    SMECKMCReplicationContextData data = repCtxObj.getData();
                    context.setClusterName(index.getCluster_Name());
                    // The numeric ID from the reply is stored as a string. This string is the
                    // index later sent back in the delete request.
                    context.setContextindex(index.getID().toString());
                    context.setPubkey(data.getCert().getCert());
                    _Logger.info("Got replication context for cluster " + clusterName + " context index "
                            + context.getContextindex());
                }
            } catch (SMEException se) {
                _Logger.warn("Failed to get replication context for cluster " + clusterName + ". Error: "
                        + se.getMessage());
            }
        } else {
            _Logger.warn("Failed to get replication context for cluster " + clusterName
                    + ". Unable to communicate with switch.");
        }
        return context;
    }

    /**
     * Sends a delete request for the given context to its cluster's switch and reports the
     * outcome. Success and Failure are set explicitly on the reply and error paths. If
     * `analyzeResponse` returns false without throwing, `ret` is returned as constructed with no
     * status set, and the caller only checks whether it equals Success.
     */
    private OperationStatus deleteReplicationContext(SMEReplicationContext replicationCtx) {
        OperationStatus ret = new OperationStatus();
        ReplicationMessage replicationMessage = new ReplicationMessage();

        String clusterName = replicationCtx.getClusterName();
        String id = replicationCtx.getContextindex();
        String token = SessionToken.get();
        // The whole context object is handed to the message builder, which takes the index from
        // it.
        String msgOut = replicationMessage.prepareDeleteReplicationContextSetReq(clusterName,
                replicationCtx, token);
        String msgIn = null;

        msgIn = sendReceiveMessage(clusterName, msgOut, token);

        if (msgIn != null) {
            SMEMessage smeMessage = replicationMessage
                    .parseDeleteReplicationContextSetResp(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (replicationMessage.analyzeResponse(smeMessage)) {
                    String logMsg = "Successfully deleted replication context for cluster " + clusterName
                            + " context index " + id;
                    ret.set(OperationStatusEnum.Success, logMsg);
                    _Logger.info(logMsg);

                }
            } catch (SMEException se) {
                String logMsg = "Failed to delete replication context for cluster " + clusterName
                        + " context index " + id + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to get replication context for cluster " + clusterName + " context index "
                    + id + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Asks the cluster's switch to create a new replication context and turns the reply into an
     * `SMEReplicationContext` holding the cluster name, the index, the certificate and a creation
     * time. Returns null on no reply, a negative analysis or an `SMEException`. Every outcome
     * except a false analysis also writes an accounting entry that carries the attempt number.
     */
    private SMEReplicationContext createAndGetReplicationContext(SMEContext ctx, String clusterName,
            int attempt) {
        SMEReplicationContext context = null;
        ReplicationMessage replicationMessage = new ReplicationMessage();
        String token = SessionToken.get();
        String msgOut = replicationMessage
                .prepareCreateReplicationContextSetReq(clusterName, token);
        String msgIn = null;

        msgIn = sendReceiveMessage(clusterName, msgOut, token);

        if (msgIn != null) {

            SMEMessage smeMessage = replicationMessage
                    .parseCreateReplicationContextSetResp(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (replicationMessage.analyzeResponse(smeMessage)) {
                    context = new SMEReplicationContext();
                    SMECKMCReplicationContextSetResp resp = smeMessage.getTable_Data()
                            .getCKMC_Replication_Context_Set_Resp();
                    SMECKMCReplicationContextObject repCtxObj = resp.getContext();
                    SMECKMCReplicationContextIndex index = repCtxObj.getIndex();
                    SMECKMCReplicationContextData data = repCtxObj.getData();
                    context.setClusterName(index.getCluster_Name());
                    context.setContextindex(index.getID().toString());
                    context.setPubkey(data.getCert().getCert());
                    // This local creation time is what `getReplicationContext` measures expiry
                    // against. The switch reply carries no time.
                    context.setTime(new Timestamp(System.currentTimeMillis()));

                    String logMsg = "Got replication context for cluster " + clusterName + " context index "
                            + context.getContextindex();
                    _Logger.info(logMsg);
                    try {
                        // The accounting entry is written after the context is fully built, so an
                        // accounting failure cannot lose the context.
                        accountingBean.log(ctx, "KMC", clusterName, null,
                                AccountingOperationEnum.GET_REPLICATION_CTX, AccountingStatusEnum.SUCCESS,
                                "cluster %s index: %s", clusterName, context.getContextindex());
                    } catch (SMEAccountingException e) {
                        _Logger.error("Failed to log event: " + logMsg);
                    }

                }
            } catch (SMEException se) {
                String logMsg = "Failed to create replication context for cluster " + clusterName
                        + " attempt: " + attempt + ". Error: " + se.getMessage();
                _Logger.warn(logMsg);
                try {
                    accountingBean.log(ctx, "KMC", clusterName, null,
                            AccountingOperationEnum.GET_REPLICATION_CTX, AccountingStatusEnum.FAILURE,
                            "cluster %s attempt: %s. Error: %s", clusterName, attempt, se.getMessage());
                } catch (SMEAccountingException e) {
                    _Logger.error("Failed to log event: " + logMsg);
                }
            }
        } else {

            String logMsg = "Failed to create replication context for cluster " + clusterName + " attempt: "
                    + attempt + ". Error: Unable to communicate with switch.";
            _Logger.warn(logMsg);
            try {
                accountingBean.log(ctx, "KMC", clusterName, null,
                        AccountingOperationEnum.GET_REPLICATION_CTX, AccountingStatusEnum.FAILURE,
                        "cluster %s attempt: %s. Error: %s", clusterName, attempt, "Unable to communicate with switch");
            } catch (SMEAccountingException e) {
                _Logger.error("Failed to log event: " + logMsg);
            }
        }

        return context;
    }

    /**
     * Exports one pending key from the source switch, translated for the destination context. It
     * looks up the pending row, loads the key and the key that wraps it from the source cluster's
     * store, sends both with the context to the source switch, and returns the key object from the
     * reply. Returns null on every failure. A missing key or wrap key is moved to the error table
     * so it is not retried. Communication and switch errors leave the row pending.
     */
    @Override
    public SMEKey exportReplicatedKey(SMEContext ctx, String guid, SMEReplicationContext replicationCtx,
            SMEReplicationRelationship relation, int attempt) {
        SMEKey xKey = null;
        SMEKey key = null;
        SMEKey wrapKey = null;

        // No pending row means the key is no longer queued for this relationship, for example
        // because an earlier attempt already moved it to the error table.
        ReplicationPendingKey keyToReplicate = replicationKeyBean.getPendingKey(null, relation, guid);
        if (keyToReplicate == null) {
            _Logger.warn("Key Guid: " + guid + " not found in pending list for cluster "
                    + relation.getSourceClusterName());
            return null;
        }

        // The key is read under the source cluster name stored in the pending row, not the one in
        // the relationship.
        key = keyBean.getKey(null, keyToReplicate.getSourceClusterName(), keyToReplicate.getGuid());

        if (key == null) {
            String logMsg = "Key Guid: " + keyToReplicate.getGuid() + " not found in KMC for cluster "
                    + relation.getSourceClusterName();
            _Logger.warn(logMsg);
            try {
                accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                        AccountingOperationEnum.EXPORT_REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                        "Guid: %s from cluster %s for cluster %s attempt: %s. Error: %s",
                        keyToReplicate.getGuid(), relation.getSourceClusterName(),
                        relation.getDestClusterName(), attempt, "Key not found");
            } catch (SMEAccountingException e) {
                _Logger.error("Failed to log event: " + logMsg);
            }
            // The key is moved to the error table first, and the pending row is deleted only if
            // that move succeeded. This way a key is never lost from both tables at once.
            OperationStatus errorKeyStatus = replicationKeyBean.moveToErrorKey(null, guid, relation, logMsg);
            if (errorKeyStatus.getStatus() == OperationStatusEnum.Success) {
                OperationStatus deletePendingStatus = replicationKeyBean.deletePendingKey(null, relation,
                        keyToReplicate.getGuid());
                // A null status from the delete is treated like success and is not logged.
                if (deletePendingStatus != null
                        && deletePendingStatus.getStatus() != OperationStatusEnum.Success) {
                    _Logger.warn("Failed to remove pending replication key Guid: " + keyToReplicate.getGuid()
                            + " for cluster " + relation.getDestClusterName());
                }

            }
            return null;

        }

        // The key's symmetric key data names the GUID of the key that wraps it. That wrap key must
        // also exist in the source cluster, because the switch needs both to re-wrap the key for
        // the destination.
        wrapKey = keyBean.getKey(null, keyToReplicate.getSourceClusterName(), key.getData().getKey_Data()
                .getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID());
        if (wrapKey == null) {
            String logMsg = "Wrap Key Guid: "
                    + key.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data()
                            .getWrapped_By_GUID() + " not found in KMC for cluster "
                    + relation.getSourceClusterName();
            _Logger.warn(logMsg);
            try {
                accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                        AccountingOperationEnum.EXPORT_REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                        "Guid: %s from cluster %s for cluster %s attempt: %s. Error: %s",
                        key.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data()
                                .getWrapped_By_GUID(), relation.getSourceClusterName(),
                        relation.getDestClusterName(), attempt, "Wrap Key not found");
            } catch (SMEAccountingException e) {
                _Logger.error("Failed to log event: " + logMsg);
            }
            // Same move-then-delete order as for a missing key, keyed by the pending GUID.
            OperationStatus errorWrapKeyStatus = replicationKeyBean.moveToErrorKey(null, guid, relation, logMsg);
            if (errorWrapKeyStatus.getStatus() == OperationStatusEnum.Success) {
                OperationStatus deletePendingStatus = replicationKeyBean.deletePendingKey(null, relation,
                        keyToReplicate.getGuid());
                if (deletePendingStatus != null
                        && deletePendingStatus.getStatus() != OperationStatusEnum.Success) {
                    _Logger.warn("Failed to remove pending replication key Guid: " + keyToReplicate.getGuid()
                            + " for cluster " + relation.getDestClusterName());
                }

            }
            return null;
        }

        // ask the switch of the source cluster to export the key
        ReplicationMessage replicationMessage = new ReplicationMessage();
        String token = SessionToken.get();
        // The context carries the destination certificate, which is how the source switch learns
        // what to translate the key for.
        String msgOut = replicationMessage
                .prepareExportReplicatedKeyReq(relation.getSourceClusterName(), token, relation,
                        replicationCtx, key, wrapKey);
        String msgIn = null;

        // The export goes to the source cluster's switch, while the import later goes to the
        // destination's.
        msgIn = sendReceiveMessage(relation.getSourceClusterName(), msgOut, token);

        if (msgIn != null) {

            SMEMessage smeMessage = replicationMessage.parseExportReplicatedKeyResp(new ByteArrayInputStream(
                    msgIn.getBytes()));

            try {
                // When `analyzeResponse` returns false without throwing, `xKey` stays null and no
                // log or accounting entry is written for this attempt.
                if (replicationMessage.analyzeResponse(smeMessage)) {
                    SMECKMCExportReplicatedKeyResp resp = smeMessage.getTable_Data()
                            .getCKMC_Export_Replicated_Key_Resp();
                    xKey = resp.getKey_Object();
                    String logMsg = "Successfully exported of transalated key " + key.getIndex().getGUID()
                            + " from cluster " + relation.getSourceClusterName();
                    _Logger.info(logMsg);
                    try {
                        accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                                AccountingOperationEnum.EXPORT_REPLICATED_KEY, AccountingStatusEnum.SUCCESS,
                                "Guid: %s from cluster %s for cluster %s", keyToReplicate.getGuid(),
                                relation.getSourceClusterName(), relation.getDestClusterName());
                    } catch (SMEAccountingException e) {
                        _Logger.error("Failed to log event: " + logMsg);
                    }
                }
            } catch (SMEException se) {
                String logMsg = "Failed to export of transalated key " + key.getIndex().getGUID()
                        + " from cluster " + relation.getSourceClusterName() + ". Error: " + se.getMessage();
                _Logger.warn(logMsg);
                try {
                    accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                            AccountingOperationEnum.EXPORT_REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                            "Guid: %s from cluster %s for cluster %s attempt: %s. Error: %s",
                            keyToReplicate.getGuid(), relation.getSourceClusterName(),
                            relation.getDestClusterName(), attempt, se.getMessage());
                } catch (SMEAccountingException e) {
                    _Logger.error("Failed to log event: " + logMsg);
                }
            }
        } else {
            String logMsg = "Failed to get of transalated key " + key.getIndex().getGUID()
                    + " from cluster " + relation.getSourceClusterName()
                    + ". Unable to communicate with switch.";
            _Logger.warn(logMsg);
            try {

                accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                        AccountingOperationEnum.EXPORT_REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                        "Guid: %s from cluster %s for cluster %s attempt: %s. Error: %s",
                        keyToReplicate.getGuid(), relation.getSourceClusterName(),
                        relation.getDestClusterName(), attempt, ". Unable to communicate with switch.");
            } catch (SMEAccountingException e) {
                _Logger.error("Failed to log event: " + logMsg);
            }

        }
        // A null return makes `replicateKey` count the attempt as failed and go on to the next
        // one.
        return xKey;
    }

    /**
     * Imports an exported key into the destination cluster. It picks the destination key that will
     * wrap it, has the destination switch import the key, and stores the result unless the
     * destination already holds a key cloned from the same source GUID. It returns Success also
     * for that duplicate case, so the caller removes the pending row.
     */
    @Override
    public OperationStatus importReplicatedKey(SMEContext ctx, SMEKey key,
            SMEReplicationContext replicationCtx, SMEReplicationRelationship relation) {
        OperationStatus ret = new OperationStatus();
        SMEKey xKey = null;
        SMEKey wrapKey = null;

        ArrayList<SMEKey> wrapKeyObjectList = null;
        // Volume keys and shared keys are wrapped by the destination volume group's wrap key. A
        // volume group wrap key is wrapped by the destination cluster's master key. Any other key
        // type fails at once, before any message is sent.
        switch (key.getData().getKey_Type()) {
            case KEY___TYPE___TAPE___VOLUME___KEY:
            case KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY: {
                // The entity is "cluster:tapegroup:volumegroup". For destination cluster c2, tape
                // group tg and volume group vg1, the wrap key is looked up under exactly
                // "c2:tg:vg1".
                String entity = relation.getDestClusterName() + ":" + relation.getDestTapeGroupName() + ":"
                        + relation.getDestTapeVolumeGroupName();
                wrapKeyObjectList = keyBean.getKeysbyExactEntity(entity, KeyTypeEnum.TapeVolumeGroupWrapKey);
                break;
            }
            case KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY:
                wrapKeyObjectList = keyBean.getKeysbyExactEntity(relation.getDestClusterName(),
                        KeyTypeEnum.MasterKey);
                break;
            default: {
                String logMsg = "Invalid Key Type for replicating key";
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
                return ret;

            }
        }

        // With no candidate wrap key the switch cannot wrap the imported key, so the request is
        // not sent.
        if (wrapKeyObjectList.size() == 0) {
            String logMsg = "No Wrap keys available in KMC for the cluster";
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
            return ret;
        } else {
            wrapKey = null;
            // The first active key in list order wins. If none is active, the last element is
            // used, whatever its status.
            for (SMEKey wrap : wrapKeyObjectList) {
                if (wrap.getData().getStatus() == SMEKeyStatusEnum.SME___KEY___ACTIVE) {
                    wrapKey = wrap;
                    break;
                }
            }

            if (wrapKey == null) {
                // no active wrap key, fall back to the last one
                wrapKey = wrapKeyObjectList.get(wrapKeyObjectList.size() - 1);
            }
        }

        ReplicationMessage replicationMessage = new ReplicationMessage();
        String token = SessionToken.get();
        String msgOut = replicationMessage.prepareImportReplicatedKeyReq(relation.getDestClusterName(),
                token, relation, replicationCtx, key, wrapKey);
        String msgIn = null;

        // The message goes to the destination switch, with the context this cluster issued.
        msgIn = sendReceiveMessage(relation.getDestClusterName(), msgOut, token);

        if (msgIn != null) {
            SMEMessage smeMessage = replicationMessage.parseImportReplicatedKeyResp(new ByteArrayInputStream(
                    msgIn.getBytes()));

            try {
                if (replicationMessage.analyzeResponse(smeMessage)) {
                    SMECKMCImportReplicatedKeyResp resp = smeMessage.getTable_Data()
                            .getCKMC_Import_Replicated_Key_Resp();
                    xKey = resp.getKey_Object();

                    // check if this key was already replicated to the destination cluster
                    SMEKey ckey = keyBean.getKeysbyClonedFromGUID(relation.getDestClusterName(), key
                            .getIndex().getGUID());
                    if (ckey == null) {
                        // `ret` is replaced by the status from `storeImportedKey` and then set
                        // again with the detailed message on either branch.
                        if ((ret = storeImportedKey(xKey)).getStatus() == OperationStatusEnum.Success) {
                            String logMsg = "Successfully imported a transalated key "
                                    + xKey.getIndex().getGUID() + " to cluster "
                                    + relation.getDestClusterName();
                            _Logger.info(logMsg);
                            ret.set(OperationStatusEnum.Success, logMsg);
                            try {

                                accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                                        AccountingOperationEnum.REPLICATED_KEY,
                                        AccountingStatusEnum.SUCCESS,
                                        " guid: %s from source cluster: %s to guid %s, destination cluster %s",
                                        key.getIndex().getGUID(), relation.getSourceClusterName(), xKey
                                                .getIndex().getGUID(), relation.getDestClusterName());
                            } catch (SMEAccountingException e) {
                                _Logger.error("Failed to log event: " + logMsg);
                            }

                            return ret;
                        } else {
                            String logMsg = "Failed to import a transalated key " + key.getIndex().getGUID()
                                    + " to cluster " + relation.getDestClusterName()
                                    + ". Error: Failed to store key in KMC database";
                            _Logger.warn(logMsg);
                            ret.set(OperationStatusEnum.Failure, logMsg);
                            try {
                                accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                                        AccountingOperationEnum.REPLICATED_KEY,
                                        AccountingStatusEnum.FAILURE,
                                        " guid: %s from source cluster: %s to destination cluster %s Error: %s",
                                        key.getIndex().getGUID(), relation.getSourceClusterName(),
                                        relation.getDestClusterName(),
                                        ". Error: Failed to store key in KMC database");
                            } catch (SMEAccountingException e) {
                                _Logger.error("Failed to log event: " + logMsg);
                            }

                            return ret;
                        }
                    } else {
                        String logMsg = "Key " + key.getIndex().getGUID() + "was already replicated in cluster "
                                + relation.getDestClusterName() + ". Key Not replicated.";
                        _Logger.warn(logMsg);
                        ret.set(OperationStatusEnum.Success, logMsg);
                        try {
                            accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                                    AccountingOperationEnum.REPLICATED_KEY,
                                    AccountingStatusEnum.FAILURE,
                                    " guid: %s from source cluster: %s to destination cluster %s Error: %s",
                                    key.getIndex().getGUID(), relation.getSourceClusterName(),
                                    relation.getDestClusterName(),
                                    ". Error: Key was already replicated in cluster");
                        } catch (SMEAccountingException e) {
                            _Logger.error("Failed to log event: " + logMsg);
                        }
                        return ret;
                    }

                }
            } catch (SMEException se) {
                String logMsg = "Failed to import a transalated key " + key.getIndex().getGUID()
                        + " to cluster " + relation.getDestClusterName() + ". Error: " + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
                try {
                    accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                            AccountingOperationEnum.REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                            " guid: %s from source cluster: %s to destination cluster %s Error: %s",
                            key.getIndex().getGUID(), relation.getSourceClusterName(),
                            relation.getDestClusterName(), ". Error: " + se.getMessage());
                    // The same `ret` is returned whether or not the accounting entry succeeded.
                    return ret;
                } catch (SMEAccountingException e) {
                    _Logger.error("Failed to log event: " + logMsg);
                }
                return ret;
            }
        } else {

            String logMsg = "Failed to import a transalated key " + key.getIndex().getGUID()
                    + " to cluster " + relation.getDestClusterName()
                    + ". Error: Unable to communicate with switch.";
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
            try {

                accountingBean.log(ctx, "KMC", relation.getSourceClusterName(), null,
                        AccountingOperationEnum.REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                        " guid: %s from source cluster: %s to destination cluster %s Error: %s",
                        key.getIndex().getGUID(), relation.getSourceClusterName(),
                        relation.getDestClusterName(), ". Error: Unable to communicate with switch.");
            } catch (SMEAccountingException e) {
                _Logger.error("Failed to log event: " + logMsg);
            }

        }
        // Reached after the no-reply branch, or when `analyzeResponse` returned false without
        // throwing; in the latter case `ret` is still as constructed.
        return ret;
    }

    /**
     * Returns the facade of the first KMC that reports the cluster as connected, trying the
     * configured primary address before the secondary. Returns null when neither facade exists or
     * neither has the cluster connected. Source and destination are resolved separately, so they
     * may be served by different KMCs.
     */
    private CKMCFacade getActiveCKMC(String clusterName) {
        Config conf = Config.getInstance();
        String primaryKMCipAddr = conf.getPrimaryKMCAddr();
        String secondaryKMCipAddr = conf.getSecondaryKMCAddr();

        CKMCFacade pri = getCKMCBean(primaryKMCipAddr);
        CKMCFacade sec = getCKMCBean(secondaryKMCipAddr);

        if (pri != null && pri.isClusterConnected(clusterName)) {
            return pri;
        } else if (sec != null && sec.isClusterConnected(clusterName)) {
            return sec;
        }

        return null;

    }

    /**
     * Runs in its own transaction with a 7200-second timeout, because a Pending run makes several
     * switch round trips per key, and each can poll for up to a minute. A Created relationship is
     * only queued and set to Pending in this call; the actual key transfer happens on a later call
     * that sees Pending. Done is handled exactly like Pending, so keys queued after completion are
     * still picked up.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @TransactionTimeout(2 * 60 * 60) // 120 minutes = 2 hours
    public OperationStatus replicate(SMEReplicationRelationship relationship) {

        OperationStatus ret = new OperationStatus();

        // This context names the source cluster and is used for every accounting entry made during
        // this run, including those written by the export and import calls.
        SMEContext ctx = new SMEContext();
        ClusterBase cluster = new ClusterBase();
        cluster.setClusterName(relationship.getSourceClusterName());
        ctx.setCluster(cluster);

        // The status is read by primary key: source cluster, source tape group, source volume
        // group and replication id. A missing row yields None.
        ReplicationStatusEnum status = getReplicationRelationshipStatus(relationship);
        String logMsg;



        switch (status) {
            case None:
                logMsg = "No replication relation found for this replication job.";
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
                break;
            case Created:
                // add the existing keys of the source volume group to the replication pending list
                ret = queueKeys(relationship);
                if (ret.getStatus() == OperationStatusEnum.Success) {
                    logMsg = "Successfully queued existing keys for replication relationship"
                            + " source cluster: " + relationship.getSourceClusterName()
                            + " source tape group: " + relationship.getSourceTapeGroupName()
                            + " source volume group: " + relationship.getSourceTapeVolumeGroupName()
                            + " destination cluster: " + relationship.getDestClusterName()
                            + " destination tape group: " + relationship.getDestTapeGroupName()
                            + " destination volume group: " + relationship.getDestTapeVolumeGroupName();

                    _Logger.info(logMsg);
                    ret.set(OperationStatusEnum.Success, logMsg);
                    try {
                        accountingBean.log(ctx, "KMC", relationship.getSourceClusterName(), null,
                                AccountingOperationEnum.Q_KEYS_REPLICATION, AccountingStatusEnum.SUCCESS,
                                "source cluster: %s source tape group: %s source volume group: %s  " +
                                        "destination cluster: %s destination tape group: %s " +
                                        "destination volume group: %s ",
                                relationship.getSourceClusterName(),
                                relationship.getSourceTapeGroupName(),
                                relationship.getSourceTapeVolumeGroupName(),
                                relationship.getDestClusterName(),
                                relationship.getDestTapeGroupName(),
                                relationship.getDestTapeVolumeGroupName());
                    } catch (SMEAccountingException e) {
                        _Logger.error("Failed to log event: " + logMsg);
                    }

                }
                else {
                	logMsg = "Failed to queue existing keys for replication relationship"
                            + " source cluster: " + relationship.getSourceClusterName()
                            + " source tape group: " + relationship.getSourceTapeGroupName()
                            + " source volume group: " + relationship.getSourceTapeVolumeGroupName()
                            + " destination cluster: " + relationship.getDestClusterName()
                            + " destination tape group: " + relationship.getDestTapeGroupName()
                            + " destination volume group: " + relationship.getDestTapeVolumeGroupName()
                            + ret.getDescription();

                    _Logger.warn(logMsg);
                    ret.set(OperationStatusEnum.Failure, logMsg);
                    try {
                        accountingBean.log(ctx, "KMC", relationship.getSourceClusterName(), null,
                                AccountingOperationEnum.Q_KEYS_REPLICATION, AccountingStatusEnum.FAILURE,
                                "source cluster: %s source tape group: %s source volume group: %s  " +
                                        "destination cluster: %s destination tape group: %s " +
                                        "destination volume group: %s error: %s ",
                                relationship.getSourceClusterName(),
                                relationship.getSourceTapeGroupName(),
                                relationship.getSourceTapeVolumeGroupName(),
                                relationship.getDestClusterName(),
                                relationship.getDestTapeGroupName(),
                                relationship.getDestTapeVolumeGroupName(), ret.getDescription()
                                );
                    } catch (SMEAccountingException e) {
                        _Logger.error("Failed to log event: " + logMsg);
                    }
                    // The stored status is not changed on this path, so the next call sees Created
                    // again and retries the queueing.
                    break;
                }

                // mark the replication job in pending state
                ret = replicationConfigBean.updateReplicationRelationship(relationship, ReplicationStatusEnum.Pending,
                        "Pending");
                if (ret.getStatus() == OperationStatusEnum.Success) {
                    _Logger.info("Successfully updated status to pending for replication.");
                } else {
                    logMsg = "Failed to update the status of replication to pending this replication job.";
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusEnum.Failure, logMsg);
                }
                break;

            case Pending:
            case Done: {
                // get the keys pending for replication
                ArrayList<String> guidstoReplicate = getKeysToReplicate(relationship);

                // With nothing pending, no KMC lookup is made and the run reports Success.
                if (guidstoReplicate.size() > 0) {
                    // Both KMCs must be reachable before any key is tried. Returning here leaves
                    // every key pending for the next run.
                    CKMCFacade srcCKMC = getActiveCKMC(relationship.getSourceClusterName());
                    if (srcCKMC == null) {
                        logMsg = "Failed to connect to KMC where Source Cluster "
                                + relationship.getSourceClusterName() + " is connected to";
                        _Logger.warn(logMsg);
                        ret.set(OperationStatusEnum.Failure, logMsg);
                        return ret;
                    }
                    CKMCFacade destCKMC = getActiveCKMC(relationship.getDestClusterName());
                    if (destCKMC == null) {
                        String logMsg2 = "Failed to connect to KMC where destination Cluster "
                                + relationship.getDestClusterName() + " is connected to";
                        _Logger.warn(logMsg2);
                        ret.set(OperationStatusEnum.Failure, logMsg2);
                        return ret;
                    }

                    // Keys are processed one at a time and independently. A key that fails all
                    // attempts goes to the error table without stopping the loop, and the run
                    // still reports Success.
                    for (String guid : guidstoReplicate) {
                        replicateKey(ctx, guid, relationship, srcCKMC, destCKMC);
                    }
                }
                ret.set(OperationStatusEnum.Success, "Success");
                break;
            }

        }


        return ret;
    }

    /**
     * Moves one key through up to `SME_REPLICATION_ATTEMPTS` tries. Each try gets a destination
     * context, exports through the source KMC, imports through the destination KMC and deletes the
     * pending row. Any failed step starts the next try. For example, if attempt 1 fails at import,
     * the context is dropped; attempt 2 creates a new one and succeeds, so `done` is true and the
     * failure block below is skipped.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    private void replicateKey(SMEContext ctx, String guid, SMEReplicationRelationship relationship,
            CKMCFacade srcCKMC, CKMCFacade destCKMC) {
        String reason = null;
        int attempt = 0;
        boolean done = false;
        String logMsg = null;

        while (!done && (attempt < SME_REPLICATION_ATTEMPTS)) {
            ++attempt;
            SMEReplicationContext replicationCtx = destCKMC.getReplicationContext(ctx,
                    relationship.getDestClusterName(), attempt);
            // A missing context uses up an attempt without contacting the source switch.
            if (replicationCtx == null) {
                logMsg = "Replication context could not be obtained for cluster "
                        + relationship.getDestClusterName() + " attempt: " + attempt;
                _Logger.warn(logMsg);
                continue;
            }

            SMEKey exportedKey = srcCKMC.exportReplicatedKey(ctx, guid, replicationCtx, relationship, attempt);
            // If the export already moved the key to the error table, the remaining attempts find
            // no pending row and also return null.
            if (exportedKey == null) {
                logMsg = "Failed to export Key Guid: " + guid + " from cluster "
                        + relationship.getSourceClusterName() + " for cluster "
                        + relationship.getDestClusterName() + " attempt: " + attempt;
                _Logger.warn(logMsg);
                continue;
            }

            OperationStatus importStatus = destCKMC.importReplicatedKey(ctx, exportedKey, replicationCtx,
                    relationship);
            // A failed import discards the destination context, so the next attempt creates a
            // fresh one instead of reusing the cached one. A null status counts as success.
            if (importStatus != null && importStatus.getStatus() != OperationStatusEnum.Success) {
                destCKMC.removeReplicationContext(replicationCtx);
                continue;
            }

            OperationStatus deletePendingStatus = replicationKeyBean.deletePendingKey(null, relationship,
                    guid);
            // A failed delete retries the whole export and import. On that retry, the
            // destination's cloned-from check finds the key already imported and reports Success
            // without storing it again.
            if (deletePendingStatus != null && deletePendingStatus.getStatus() != OperationStatusEnum.Success) {
                _Logger.warn("Failed to remove pending replication key Guid: " + guid + " for cluster "
                        + relationship.getDestClusterName());
                continue;
            }

            done = true;

        }

        // The loop ends only when `done` is set or `attempt` reaches the limit, so `!done` here
        // means all attempts were used.
        if (!done && attempt == ReplicationMgrBean.SME_REPLICATION_ATTEMPTS) {
            logMsg = "Failed to replicate Key Guid: " + guid + "source cluster: "
                    + relationship.getSourceClusterName() + " to destination cluster: "
                    + relationship.getDestClusterName() + " Error: Maiximum attempts failed";
            try {
                accountingBean.log(ctx, "KMC", relationship.getSourceClusterName(), null,
                        AccountingOperationEnum.REPLICATED_KEY, AccountingStatusEnum.FAILURE,
                        " guid: %s from source cluster: %s to destination cluster %s Error: %s", guid,
                        relationship.getSourceClusterName(), relationship.getDestClusterName(),
                        "Maiximum attempts failed");
            } catch (SMEAccountingException e) {
                _Logger.error("Failed to log event: " + logMsg);
            }
            reason = "Maiximum attempts failed";
            // As in `exportReplicatedKey`, the pending row is deleted only after the move to the
            // error table succeeds.
            OperationStatus errorKeyStatus = replicationKeyBean.moveToErrorKey(null, guid, relationship, reason);
            if (errorKeyStatus.getStatus() == OperationStatusEnum.Success) {
                OperationStatus deletePendingStatus = replicationKeyBean.deletePendingKey(null, relationship,
                        guid);
                if (deletePendingStatus != null
                        && deletePendingStatus.getStatus() != OperationStatusEnum.Success) {
                    _Logger.warn("Failed to remove pending replication key Guid: " + guid + " for cluster "
                            + relationship.getDestClusterName());
                }

            }

        }

    }

    /**
     * Maps the relationship to its stored status, returning None when no row matches the key.
     */
    private ReplicationStatusEnum getReplicationRelationshipStatus(SMEReplicationRelationship rl) {
        ReplicationStatusEnum status = ReplicationStatusEnum.None;

        ReplicationRelPK pk = new ReplicationRelPK(rl.getSourceClusterName(), rl.getSourceTapeGroupName(),
                rl.getSourceTapeVolumeGroupName(), rl.getReplicationId());

        ReplicationRel replicationRelation = manager.find(ReplicationRel.class, pk);

        if (replicationRelation != null) {
            status = replicationRelation.getStatus();
        }

        return status;
    }

    /**
     * Sends one request to the cluster's switch and returns the reply for the same token, or null
     * on any failure. The block synchronizes on the worker because `wait` requires its monitor,
     * and `wait` releases that monitor while sleeping. After a 100 ms pause it tries to receive,
     * then retries every 10 s until 60 s have passed. If nothing notifies the worker, that is
     * about six further receive attempts, after which the token is cancelled.
     */
    private String sendReceiveMessage(String clusterName, String message, String token) {

        String msgIn = null;

        if (clusterName != null) {
            CKMCWorkerInterface ckmcwi = getCKMCTransport(clusterName);

            try {

                if (ckmcwi == null) {
                    _Logger.warn("Failed to send message to switch: Could not get transport.");
                    return null;
                } else {
                	 // Any exception in here, including an interrupted `wait`, is caught below and
                	 // turns into a null result.
                	 synchronized (ckmcwi) {
                         // Send the message
                         OperationStatus sendOS = ckmcwi.send(message, token);
                         if (sendOS.getStatus().equals(OperationStatusEnum.Success)) {
                             // A notify on the worker can end any of these waits early, so the
                             // times are upper bounds.
                             ckmcwi.wait(100);
                         }
                         else {
                             _Logger.warn("Failed to send message through transport for token " + token);
                             return null;
                         }

                        // Try to get the response.
                        msgIn = ckmcwi.receive(token);

                        // If we have a null response, set our timeout and keep trying to receive until
                        // we either get a response, or reach the timeout.
                        Long endTime = System.currentTimeMillis() + 60000; // Number of milliseconds in 1 minute.
                        while (msgIn == null && System.currentTimeMillis() < endTime) {
                            // Wait before trying again.
                            ckmcwi.wait(10000); // Number of milliseconds in 10 seconds.

                            // Try to receive
                            msgIn = ckmcwi.receive(token);
                        }


                        // If still null, log it and cancel the token
                        if (msgIn == null) {
                            _Logger.warn("Failed to receive response from switch: Timed out after 5 minutes.");
                            // The token is cancelled so that the worker stops holding a request
                            // whose reply is no longer awaited.
                            ckmcwi.cancel(token);
                        }
                        
                        return msgIn;
                    }

                }
            } catch (Exception ex) {
                _Logger.warn("Failed to send message to switch: " + ex.getMessage());
                return null;
            }
        } else {
            _Logger.warn("Clustername not provided to send message routine.");
        }

        return null;
    }

    /**
     * Builds a JMX proxy for the `CKMCManager` MBean on the platform MBean server and asks it for
     * the worker serving the cluster. Creating the proxy does not check that the MBean is
     * registered; a missing MBean surfaces as an exception on the call, which is caught and turned
     * into null. A cluster without a worker also yields null.
     */
    private CKMCWorkerInterface getCKMCTransport(String clusterName) {
        CKMCMgrMMBean ckmc = null;
        CKMCWorkerInterface ckmcwi = null;

        ObjectName obj = null;
        try {
            obj = new ObjectName("sme:service=CKMCManager");
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            // The final false means the proxy is not a notification broadcaster.
            ckmc = MBeanServerInvocationHandler.newProxyInstance(server, obj, CKMCMgrMMBean.class, false);
            if (ckmc != null) {
                ckmcwi = ckmc.getCKMCWorker(clusterName);
            }

            if (ckmcwi == null) {
                return null;
            }
        } catch (Exception e) {
            _Logger.warn("Failed to send communication.");
            return null;
        }

        return ckmcwi;
    }

    /**
     * Stores an imported key in the local database. Unless configuration says to retain the
     * imported key's state, the key is first archived: its deletion time is set to its creation
     * time and its status becomes ARCHIVED. The entity kind then selects which version counter to
     * read, and the key is added one version above it. An entity of none of the three kinds leaves
     * `retKey` as constructed, so it does not equal Success.
     */
    private OperationStatus storeImportedKey(SMEKey xkey) {
        // archive the imported key unless its state is to be retained
        Config conf = Config.getInstance();
        if (!conf.isRetainImportedKeyState()) {
            SMEKeyData data = xkey.getData();
            data.setDeletion_Time(data.getCreation_Time());
            data.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
            xkey.setData(data);
        }
        // The context names the imported key's own cluster, which is the destination, unlike the
        // source-cluster context used for accounting.
        SMEContext ctx = new SMEContext();
        ClusterBase cluster = new ClusterBase();
        cluster.setClusterName(xkey.getIndex().getCluster_Name());
        ctx.setCluster(cluster);
        int version;

        SMEKeyEntity xEntity = xkey.getData().getKey_Entity();
        OperationStatus retKey = new OperationStatus();

        if (xEntity.isSetTape_Volume_Group_Shared_Key()) {
            version = tapeGroupBean.getTapeVolumeGroupSharedVersion(xEntity.getTape_Volume_Group_Shared_Key()
                    .getCluster_Name(), xEntity.getTape_Volume_Group_Shared_Key().getTape_BackupGroup_Name(),
                    xEntity.getTape_Volume_Group_Shared_Key().getTape_VolumeGroup_Name());
            // -1 is accepted and gives version 0; anything lower is treated as failure. For
            // example, a stored version of 2 makes the imported key version 3.
            if (version >= -1) {
                retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeGroupSharedKey, version + 1);
            } else {
                retKey.set(OperationStatusEnum.Failure, "Failed to update key "
                        + xkey.getIndex().getGUID() + " for cluster " + ctx.getCluster().getClusterName());
            }
        } else if (xEntity.isSetTape_Volume_Key()) {
            version = tapeGroupBean.getTapeVolumeVersion(xEntity.getTape_Volume_Key().getCluster_Name(),
                    xEntity.getTape_Volume_Key().getTape_BackupGroup_Name(), xEntity.getTape_Volume_Key()
                            .getTape_VolumeGroup_Name(), xEntity.getTape_Volume_Key().getBarcode());
            if (version >= -1) {
                retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeKey, version + 1);
            } else {
                retKey.set(OperationStatusEnum.Failure, "Failed to update key "
                        + xkey.getIndex().getGUID() + " for cluster " + ctx.getCluster().getClusterName());
            }
        } else if (xEntity.isSetTape_Volume_Group_Wrap_Key()) {
            version = tapeGroupBean.getTapeVolumeGroupWrapVersion(xEntity.getTape_Volume_Group_Wrap_Key()
                    .getCluster_Name(), xEntity.getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name(),
                    xEntity.getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name());
            if (version >= -1) {
                retKey = keyBean.addKey(ctx, xkey, KeyTypeEnum.TapeVolumeGroupWrapKey, version + 1);
            } else {
                retKey.set(OperationStatusEnum.Failure, "Failed to update key "
                        + xkey.getIndex().getGUID() + " for cluster " + ctx.getCluster().getClusterName());
            }
        }

        if (retKey.getStatus() != OperationStatusEnum.Success) {
            _Logger.warn("Failed to update ckmc database for key guid: " + xkey.getIndex().getGUID());
            return retKey;
        }

        // Logs the GUID from the key's cloned-by field next to its new local GUID, linking the
        // copy to its source.
        _Logger.info("Original wrap key guid: " + xkey.getData().getCloned_By_GUID()
                + ". Imported wrap key guid: " + xkey.getIndex().getGUID());

        return retKey;
    }

    /**
     * Queues every existing tape volume key, shared key and wrap key of the source volume group
     * for this relationship. For source c1, tape group tg and volume group vg1, the lookups use
     * "c1:tg:vg1". A key that already has a pending row for the same destination is skipped, so
     * running this again adds only keys that are new. Any exception becomes a Failure status
     * carrying its message.
     */
    private OperationStatus queueKeys(SMEReplicationRelationship relationship) {
        OperationStatus ret = new OperationStatus();

        String entityIndex = relationship.getSourceClusterName() + ":"
                + relationship.getSourceTapeGroupName() + ":"
                + relationship.getSourceTapeVolumeGroupName();

        try {
            ArrayList<SMEKey> keyList = keyBean.getKeysbyEntityWC(entityIndex, KeyTypeEnum.TapeVolumeKey);
            ArrayList<SMEKey> keyListShared = keyBean.getKeysbyEntityWC(entityIndex,
                    KeyTypeEnum.TapeVolumeGroupSharedKey);
            // The shared and wrap keys are appended to the list returned by the first lookup,
            // which is then iterated once.
            keyList.addAll(keyListShared);
            ArrayList<SMEKey> keyListWrapped = keyBean.getKeysbyEntityWC(entityIndex,
                    KeyTypeEnum.TapeVolumeGroupWrapKey);
            keyList.addAll(keyListWrapped);

            for (SMEKey key : keyList) {

                // The pending key holds the key GUID, the source cluster and the destination
                // cluster, tape group and volume group. The source tape group and volume group are
                // stored as plain columns.
                ReplicationPendingKeyPK pk = new ReplicationPendingKeyPK(key.getIndex().getGUID(),
                        relationship.getSourceClusterName(), relationship.getDestClusterName(),
                        relationship.getDestTapeGroupName(), relationship.getDestTapeVolumeGroupName());
                ReplicationPendingKey rp = manager.find(ReplicationPendingKey.class, pk);
                if (rp == null) {

                    rp = new ReplicationPendingKey();
                    rp.setPk(pk);
                    rp.setSourceTapeGroupName(relationship.getSourceTapeGroupName());
                    rp.setSourceTapeVolumeGroupName(relationship.getSourceTapeVolumeGroupName());
                    // All rows created in one call get the current time as their scheduled
                    // replication time.
                    rp.setScheduledReplicationTime(new Timestamp(System.currentTimeMillis()));
                    manager.persist(rp);
                }
            }
            ret.set(OperationStatusEnum.Success, " Success");

        } catch (Exception e) {
            String logMsg = "Failed to queue existing keys for replication. Error: " + e.getMessage();
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }

        return ret;

    }

    /**
     * Returns the GUIDs of the pending rows that match all six source and destination names of the
     * relationship, in the order the named query yields them. An empty list means there is nothing
     * to replicate.
     */
    private ArrayList<String> getKeysToReplicate(SMEReplicationRelationship relationship) {
        ArrayList<String> guids = new ArrayList<String>();

        // get the keys pending replication for this relationship
        Query q = manager.createNamedQuery("getAllReplicationPending");
        q.setParameter("sourceClusterName", relationship.getSourceClusterName());
        q.setParameter("sourceTapeGroupName", relationship.getSourceTapeGroupName());
        q.setParameter("sourceTapeVolumeGroupName", relationship.getSourceTapeVolumeGroupName());
        q.setParameter("destClusterName", relationship.getDestClusterName());
        q.setParameter("destTapeGroupName", relationship.getDestTapeGroupName());
        q.setParameter("destTapeVolumeGroupName", relationship.getDestTapeVolumeGroupName());

        List pendingList = q.getResultList();
        Iterator itKeys = pendingList.iterator();
        while (itKeys.hasNext()) {
            // The raw result list is cast element by element, which relies on the named query
            // selecting `ReplicationPendingKey` entities.
            ReplicationPendingKey pending = (ReplicationPendingKey) itKeys.next();
            guids.add(pending.getGuid());
        }

        return guids;
    }

}
