/*
 * Stores and reads per-cluster records through a JPA EntityManager, using three entity kinds: the
 * cluster row (id, status, CKMC state, master IP), an attributes row (recovery threshold and
 * total, security mode, capability, lock) and smartcard rows. Cluster and attributes rows share
 * the same ClusterPK built from the cluster name, so getClusterInfo merges both and deleteCluster
 * removes both before clearing smartcards. The update methods fall back to addCluster when no
 * cluster row exists yet. Most failures are caught and returned as OperationStatus values, not
 * thrown, so callers must check the status.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.entity.Cluster;
import com.cisco.dcbu.sme.ckmc.entity.ClusterAttributes;
import com.cisco.dcbu.sme.ckmc.entity.ClusterSmartcard;
import com.cisco.dcbu.sme.ckmc.entity.pk.ClusterPK;
import com.cisco.dcbu.sme.ckmc.entity.pk.ClusterSmartcardPK;
import com.cisco.dcbu.sme.common.CKMCClusterStateEnum;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterModeEnum;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.ClusterSourceEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Stateless session bean; it keeps no per-caller state, and its collaborators are held in injected
 * fields.
 */
@Stateless
public class ClusterMgrCKMCBean extends MgrHelper implements Serializable, ClusterMgrCKMC {

    /**
     * Bound to the "sme" persistence unit; every lookup, persist and remove in this class goes
     * through it.
     */
    @PersistenceContext(unitName = "sme")
    private EntityManager manager;

    private KeyMgrFacade keyBean;

    /**
     * Static logger named "KMC", shared by all instances of the bean.
     */
    static Logger _Logger = Logger.getLogger("KMC");

    /**
     * Container injection goes through this setter, and it stores the bean in the field inherited
     * from MgrHelper.
     */
    @EJB
    public void setModelBean(ModelMgr modelBean) {
        this.modelBean = modelBean;
    }

    @EJB
    public void setKeyMgrFacadeBean(KeyMgrFacade keyBean) {
        this.keyBean = keyBean;
    }

    /**
     * Not annotated for injection, so the inherited clusterBean field points at this bean only
     * after code calls this method explicitly.
     */
    public void setClusterBean() {
        clusterBean = this;
    }

    @Override
    public OperationStatus updateClusterCKMCState(String clusterName, String clusterId, CKMCClusterStateEnum state) {
        // Updates the state on an existing row; otherwise the cluster is inserted as Online with
        // the requested state, and clusterId is used only on that insert path.
        OperationStatus ret = new OperationStatus();
        ClusterPK pk = new ClusterPK(clusterName);
        Cluster cluster = manager.find(Cluster.class, pk);
        if (cluster != null) {
            cluster.setCkmcState(state);
            try {
                manager.persist(cluster);
                ret.set(OperationStatusEnum.Success, "Success");
            }
            catch (Exception e) {
                ret.set(OperationStatusEnum.Failure, e.getMessage());
            }
        } else {
            ret = addCluster(clusterName, clusterId, ClusterStatusEnum.Online, state);
        }
        return ret;
    }

    @Override
    public OperationStatus updateClusterCKMCMasterIPAddress(String clusterName, String clusterId, String masterIPAddr) {
        OperationStatus ret = new OperationStatus();
        ClusterPK pk = new ClusterPK(clusterName);
        Cluster cluster = manager.find(Cluster.class, pk);
        if (cluster == null) {
            ret = addCluster(clusterName, clusterId, ClusterStatusEnum.Online, CKMCClusterStateEnum.Init_Received);
        }
        // The second lookup picks up the row addCluster just persisted, so a new cluster gets its
        // IP in the same call. If the insert failed and no row is found, ret keeps addCluster's
        // failure status.
        cluster = manager.find(Cluster.class, pk);
        if (cluster != null) {
            cluster.setMasterIPAddr(masterIPAddr);
            try {
                manager.persist(cluster);
                ret.set(OperationStatusEnum.Success, "Success");
            }
            catch (Exception e) {
                ret.set(OperationStatusEnum.Failure, e.getMessage());
            }
        }

        return ret;
    }

    @Override
    public OperationStatus addCluster(String clusterName, String clusterId, ClusterStatusEnum status, CKMCClusterStateEnum state) {
        OperationStatus ret = new OperationStatus();

        // try to find the cluster
        ClusterPK pk = new ClusterPK(clusterName);
        Cluster cluster = manager.find(Cluster.class, pk);
        // check if cluster exists already
        if (cluster == null) {
            // if it does not then we will attempt to persist
            // get entity object
            cluster = new Cluster();
            pk = new ClusterPK();
            cluster.setPk(pk);
            cluster.setClusterName(clusterName);
            cluster.setClusterId(clusterId);
            cluster.setStatus(status);
            cluster.setCkmcState(state);
            try {
                manager.persist(cluster);
                ret.setStatus(OperationStatusEnum.Success);
            }
            catch (Exception e) {
                ret.set(OperationStatusEnum.Failure, e.getMessage());
            }
        } else {
            // if cluster exists already we simply return
            // verify cluster id
            if (clusterId.equals(cluster.getClusterId())) {
                ret.setStatus(OperationStatusEnum.Success);
            } else {
                String logMsg = "Failed to add Cluster " + clusterName + " to the KMC database as same cluster with Cluster Id "
                        + cluster.getClusterId() + " already exists in KMC database";
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.error(logMsg);
            }
        }
        return ret;
    }

    @Override
    public OperationStatus addClusterAttributes(ClusterInfo clusterInfo) {
        OperationStatus ret = new OperationStatus();

        _Logger.debug("Adding cluster attributes for: " + clusterInfo.getClusterName() + " mode: " + clusterInfo.getMode()
                + " recovery: " + clusterInfo.getRecoverySchemeThreshold() + "/" + clusterInfo.getRecoverySchemeTotal() + " type: "
                + clusterInfo.getType());

        // A recovery threshold of 0 returns success without reading or writing the database.
        if (clusterInfo.getRecoverySchemeThreshold() == 0) {
            ret.setStatus(OperationStatusEnum.Success);
            return ret;
        }

        ClusterPK pk = new ClusterPK(clusterInfo.getClusterName());
        ClusterAttributes attributes = manager.find(ClusterAttributes.class, pk);
        if (attributes == null) {

            // get entity object
            attributes = new ClusterAttributes();
            attributes.setPk(pk);
            attributes.setRecoveryThreshold(clusterInfo.getRecoverySchemeThreshold());
            attributes.setRecoveryTotal(clusterInfo.getRecoverySchemeTotal());

            attributes.setSecurityMode(clusterInfo.getMode());
            // Capability is stored as the type enum's ordinal, and getClusterInfo turns it back
            // with ClusterTypeEnum.map, so reordering that enum changes the meaning of stored
            // rows.
            attributes.setCapability(clusterInfo.getType().ordinal());
            try {
                manager.persist(attributes);
                ret.setStatus(OperationStatusEnum.Success);
            }
            catch (Exception e) {
                ret.set(OperationStatusEnum.Failure, e.getMessage());
            }
        } else {
            ret.setStatus(OperationStatusEnum.Success);
        }
        return ret;
    }

    @Override
    public OperationStatus setClusterLock(String clusterName, ClusterLockEnum lockState) {
        OperationStatus ret = new OperationStatus();

        ClusterPK pk = new ClusterPK(clusterName);
        ClusterAttributes attributes = manager.find(ClusterAttributes.class, pk);
        if (attributes != null) {
            attributes.setLock(lockState.ordinal());
            manager.persist(attributes);
        }

        return ret;
    }

    @Override
    public OperationStatus addClusterAttributes(String clusterName, ClusterModeEnum mode, int threshold, int total) {
        OperationStatus ret = new OperationStatus();

        _Logger.debug("Adding cluster attributes for: " + clusterName + " mode: " + mode + " recovery: " + threshold + "/" + total);

        ClusterPK pk = new ClusterPK(clusterName);
        ClusterAttributes attributes = manager.find(ClusterAttributes.class, pk);
        if (attributes == null) {

            // get entity object
            attributes = new ClusterAttributes();
            attributes.setPk(pk);
            attributes.setRecoveryThreshold(threshold);
            attributes.setRecoveryTotal(total);

            attributes.setSecurityMode(mode);
            try {
                manager.persist(attributes);
                ret.setStatus(OperationStatusEnum.Success);
            }
            catch (Exception e) {
                ret.set(OperationStatusEnum.Failure, e.getMessage());
            }
        } else {
            ret.setStatus(OperationStatusEnum.Success);
        }
        return ret;
    }

    @Override
    public ClusterInfo getClusterInfo(String clusterName) {
        // try to find the cluster
        ClusterPK pk = new ClusterPK(clusterName);
        Cluster cluster = manager.find(Cluster.class, pk);
        ClusterInfo clusterInfo = new ClusterInfo();
        if (cluster != null) {
            clusterInfo.setClusterId(cluster.getClusterId());
            clusterInfo.setClusterName(cluster.getClusterName());
            clusterInfo.setStatus(cluster.getStatus());
            clusterInfo.setCkmcState(cluster.getCkmcState());
            clusterInfo.setMasterIPAddr(cluster.getMasterIPAddr());
            clusterInfo.setSource(ClusterSourceEnum.KMC);
        }

        // Reuses the cluster's key, because attributes are stored under the same ClusterPK.
        ClusterAttributes attributes = manager.find(ClusterAttributes.class, pk);
        if (attributes != null) {
            clusterInfo.setMode(attributes.getSecurityMode());
            clusterInfo.setRecoverySchemeThreshold(attributes.getRecoveryThreshold());
            clusterInfo.setRecoverySchemeTotal(attributes.getRecoveryTotal());
            clusterInfo.setType(ClusterTypeEnum.map(attributes.getCapability()));
            clusterInfo.setLockState(ClusterLockEnum.map(attributes.getLock()));
        }
        return clusterInfo;
    }

    @Override
    public OperationStatus deleteCluster(SMEContext ctx, String clusterName) {
        OperationStatus ret = new OperationStatus();
        ClusterPK pk = new ClusterPK(clusterName);
        Cluster cluster = manager.find(Cluster.class, pk);
        ClusterAttributes attributes = manager.find(ClusterAttributes.class, pk);
        try {
            manager.remove(cluster);
            if (attributes != null) {
                manager.remove(attributes);
            }
            ret = deleteAllSmartcards(clusterName);
            // A smartcard cleanup failure does not fail the delete: the status stays Success and
            // only the message changes to note the leftover cards.
            if (ret.getStatus() != OperationStatusEnum.Success) {
                String logMsg = "Successfully deleted an offline cluster: " + clusterName
                        + ". However, failed to delete smarcard infomation.";
                ret.set(OperationStatusEnum.Success, logMsg);
                _Logger.info(logMsg);
            }
            ret.setStatus(OperationStatusEnum.Success);
            _Logger.info("Successfully deleted an offline cluster: " + clusterName);
        }
        catch (Exception e) {
            String logMsg = "Failed to delete an offline cluster: " + clusterName + " Error: " + e.getMessage();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        return ret;
    }

    @Override
    public ArrayList<ClusterTreeNode> getClusterTreeNodes(SMEContext ctx, ArrayList<ClusterTreeNode> onlineClusters) {
        List clusters = manager.createQuery("from Cluster c").getResultList();
        boolean isClusterOnline = false;
        Iterator it = clusters.iterator();
        ArrayList<ClusterTreeNode> clusternodes = new ArrayList<ClusterTreeNode>();
        while (it.hasNext()) {
            isClusterOnline = false;
            Cluster cluster = (Cluster) it.next();
            ClusterTreeNode c = new ClusterTreeNode();
            // Linear scan of the online list for each stored cluster, so the cost grows with the
            // product of the two list sizes.
            for (ClusterTreeNode cn : onlineClusters) {
                if (cn.getClusterName().equalsIgnoreCase(cluster.getClusterName())) {
                    isClusterOnline = true;
                    break;
                }
            }
            if (!isClusterOnline) {
                c.setClusterId(cluster.getClusterId());
                c.setClusterName(cluster.getClusterName());
                c.setStatus(cluster.getStatus());
                c.setMasterIPAddr(cluster.getMasterIPAddr());
                c.setSource(ClusterSourceEnum.KMC);
                clusternodes.add(c);
            }
        }
        return clusternodes;
    }

    @Override
    public OperationStatus updateSmartcard(String userName, ClusterRecoveryShareInfo shareInfo) {

        OperationStatus ret = new OperationStatus();
        ClusterSmartcardPK pk = new ClusterSmartcardPK(shareInfo.getClusterName(), shareInfo.getMasterKeyGUID(),
                shareInfo.getMasterKeyVersion(), shareInfo.getRecoveryShareVersion(), shareInfo.getShareIndex());
        ClusterSmartcard clusterSmartcard = manager.find(ClusterSmartcard.class, pk);
        if (clusterSmartcard != null) {
            // cluster smartcard exists, so we can simply update
            clusterSmartcard.setSmartcardLabel(shareInfo.getSmartcardLabel());
            clusterSmartcard.setSmartcardSerialNumber(shareInfo.getSmartcardSerialNumber());
            clusterSmartcard.setUserName(userName);

        } else {
            // none exists yet so lets create one.
            clusterSmartcard = new ClusterSmartcard();
            clusterSmartcard.setPk(pk);
            clusterSmartcard.setSmartcardLabel(shareInfo.getSmartcardLabel());
            clusterSmartcard.setSmartcardSerialNumber(shareInfo.getSmartcardSerialNumber());
            clusterSmartcard.setUserName(userName);
        }
        // update the manager.
        try {
            // Runs on both branches; for the update branch the entity is already managed, so the
            // setter changes are what get written.
            manager.persist(clusterSmartcard);
            ret.set(OperationStatusEnum.Success, "Success");
        }
        catch (Exception e) {
            ret.set(OperationStatusEnum.Failure, e.getMessage());
        }
        return ret;
    }

    /*
     * Retrieves smartcard information for a given cluster; cards holding
     * masterKeyGuid are marked active.
     */
    @Override
    public ArrayList<ClusterSmartcardInfo> getClusterSmarcardInfo(String clusterName, String masterKeyGuid) {
        _Logger.debug("ClusterMgrCKMC - get smartcard infomation for " + clusterName);
        Query q = manager.createNamedQuery("getClusterSmartcards");
        q.setParameter("clusterName", clusterName);
        List smartcards = q.getResultList();

        Iterator itKeys = smartcards.iterator();
        ArrayList<ClusterSmartcardInfo> clusterSmartcards = new ArrayList<ClusterSmartcardInfo>();

        while (itKeys.hasNext()) {
            ClusterSmartcard sc = (ClusterSmartcard) itKeys.next();

            if (sc != null) {
                ClusterSmartcardInfo csi = new ClusterSmartcardInfo();
                csi.setClusterName(sc.getClusterName());
                csi.setMasterKeyGUID(sc.getMasterKeyGUID());
                // A null masterKeyGuid marks every card inactive; only an exact, case-sensitive
                // GUID match sets active.
                if (masterKeyGuid != null && masterKeyGuid.equals(sc.getMasterKeyGUID())) {
                    csi.setActive(true);
                } else {
                    csi.setActive(false);
                }
                csi.setMasterKeyVersion(sc.getMasterKeyVersion());
                csi.setRecoveryShareVersion(sc.getRecoveryShareVersion());
                csi.setShareIndex(sc.getShareIndex());
                csi.setSmartcardLabel(sc.getSmartcardLabel());
                csi.setSmartcardSerialNumber(sc.getSmartcardSerialNumber());
                csi.setUserName(sc.getUserName());
                clusterSmartcards.add(csi);
            } else {
                // A null entry is logged and skipped, so the returned list can be shorter than the
                // query result.
                _Logger.info("Failed to get smartcards for cluster " + clusterName);
            }
        }
        return clusterSmartcards;
    }

    /**
     * Removes each smartcard returned by the same named query used for listing. It stops at the
     * first failing removal and returns Failure, so any later cards in the result are not visited.
     */
    private OperationStatus deleteAllSmartcards(String clusterName) {
        OperationStatus ret = new OperationStatus();
        _Logger.debug("ClusterMgrCKMC - delete smartcard infomation for " + clusterName);

        Query q = manager.createNamedQuery("getClusterSmartcards");
        q.setParameter("clusterName", clusterName);
        List smartcards = q.getResultList();

        Iterator itKeys = smartcards.iterator();

        while (itKeys.hasNext()) {
            ClusterSmartcard sc = (ClusterSmartcard) itKeys.next();
            try {
                manager.remove(sc);
            }
            catch (Exception e) {
                String logMsg = "Failed to delete smartcard for cluster " + clusterName + " Exception: " + e.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.info(logMsg);
                return ret;
            }
        }
        ret.setStatus(OperationStatusEnum.Success);
        return ret;
    }

    @Override
    public OperationStatus deleteAllClusters() {
        _Logger.debug("Delete all clusters");
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);

        Query q = manager.createNamedQuery("deleteAllClusters");
        try {
            q.executeUpdate();
            ret.setStatus(OperationStatusEnum.Success);
        }
        catch (Exception e) {
            ret.set(OperationStatusEnum.Failure, e.getMessage());
        }

        return ret;
    }

    @Override
    public OperationStatus archiveCluster(SMEContext ctx, String clusterName) {
        OperationStatus ret = new OperationStatus();
        ClusterPK pk = new ClusterPK(clusterName);
        Cluster cluster = manager.find(Cluster.class, pk);
        if (cluster != null) {
            cluster.setStatus(ClusterStatusEnum.Archived);
            cluster.setMasterIPAddr(null);
            try {
                manager.persist(cluster);
                ret.set(OperationStatusEnum.Success, "Success");
            }
            catch (Exception e) {
                ret.set(OperationStatusEnum.Failure, e.getMessage());
            }
        } else {
            ret.set(OperationStatusEnum.Success, "Success");
        }
        return ret;
    }
}
