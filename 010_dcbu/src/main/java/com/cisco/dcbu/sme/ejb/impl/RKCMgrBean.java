/*
 * Manages DKR relationships between pairs of disks, each end named by cluster, disk group, disk
 * and a vendor/product/WWN triple, by combining a per-cluster CKMCFacade key manager with switch
 * queries and disk changes. The public methods list, create, import, delete, modify, sync and
 * switch over relationships, and each write resolves one CKMCFacade for both clusters through
 * getCKMCBean, which caches facades in ckmcCache on the bean instance. Disk state comes from ASL
 * requests sent as XML to a cluster master switch (diskLookup, diskListLookup) and mapped into
 * DiskDetailInfo. Syncing suspends downstream destination disks first, then syncSingle aligns the
 * destination's encryption and key with the source, then active downstream relationships are
 * synced in turn; both walks stop after four levels. New and imported relationships are stored as
 * Disabled, and enabling goes through modify, which activates and then syncs.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterBase;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.DiskDetailInfo;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskOperationDisable;
import com.cisco.dcbu.sme.common.DiskOperationEnable;
import com.cisco.dcbu.sme.common.DiskOperationModifyKey;
import com.cisco.dcbu.sme.common.DiskOperationRecover;
import com.cisco.dcbu.sme.common.DiskOperationResume;
import com.cisco.dcbu.sme.common.DiskOperationSuspend;
import com.cisco.dcbu.sme.common.DiskRecoverOptionEnum;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.DiskVPD;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCFilterTypeEnum;
import com.cisco.dcbu.sme.common.RKCImport;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipStatusEnum;
import com.cisco.dcbu.sme.common.RKCRelationshipTypeEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.LunStatusMapper;
import com.cisco.dcbu.sme.dkr.xml.DKRRelation;
import com.cisco.dcbu.sme.dkr.xml.DKRRelationTypeEnum;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.DiskGroupMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.ejb.api.RKCMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.message.RKCMessage;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;
import com.cisco.dcbu.sme.xml.SMEAslGetStatusEnum;
import com.cisco.dcbu.sme.xml.SMEDiskASLGetResp;
import com.cisco.dcbu.sme.xml.SMEDiskAslIDResp;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Stateless session bean; modelBean and clusterBean are fields inherited from MgrHelper, as are
 * helpers used below such as getSMEClusterMaster and the getCKMCBean overloads that take a
 * ClusterInfo or a single cluster name.
 */
@Stateless
public class RKCMgrBean extends MgrHelper implements Serializable, RKCMgr {

    private static final long serialVersionUID = 1L;

    /**
     * Static logger shared under the name "DKR"; log4j hands out one logger per name, so the level
     * change made in the public create affects every user of that name.
     */
    static Logger _Logger = Logger.getLogger("DKR");
    /**
     * Disk group manager used for direct disk reads (getDisk, getDiskDetailInfo) and for every
     * suspend, resume, enable, disable, key change and recover applied to a disk by this bean.
     */
    protected DiskGroupMgr diskBean;

    /**
     * The container injects these managers before any business method runs; modelBean supplies the
     * cluster tree nodes and the destination ClusterInfo used by syncSingle, clusterBean the
     * ClusterInfo used for filtering, type checks and key manager resolution.
     */
    @EJB
    public void setModelMgrBean(ModelMgr modelBean) {
        this.modelBean = modelBean;
    }

    @EJB
    public void setClusterMgrBean(ClusterMgr clusterBean) {
        this.clusterBean = clusterBean;
    }

    @EJB
    public void setDiskGroupMgrBean(DiskGroupMgr diskBean) {
        this.diskBean = diskBean;
    }

    /**
     * Cluster name to key manager facade cache used only by the three-argument getCKMCBean; it
     * lives as long as this bean instance, so entries persist across calls served by the same
     * instance, and nothing in this class removes an entry.
     */
    HashMap<String, CKMCFacade> ckmcCache = new HashMap<>();


    /**
     * Builds the relationship report in phases: pick usable clusters and their key managers, fetch
     * relationships once per primary key management server, group them by cluster, fill disk
     * status, GUID and encryption from one batched ASL query per cluster, compute syncRequired
     * from the stored keys, then flag chained relationships. Each phase reads fields the previous
     * one wrote, so the order of the phases must be kept.
     */
    @Override
    public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(SMEContext ctx, ArrayList<RKCFilterInfo> filterList) {

        _Logger.debug("--------------------------------------------------");
        _Logger.debug("getRKCRelationshipList - entry");
        ArrayList<RKCRelationshipInfo> list = new ArrayList<RKCRelationshipInfo>();
        HashMap<String, CKMCFacade> ckmcList = new HashMap<String, CKMCFacade>();
        HashMap<String, CKMCFacade> cluster2ckmcList = new HashMap<String, CKMCFacade>();
        HashMap<String, ClusterInfo> clusterList = new HashMap<String, ClusterInfo>();
        HashMap<DiskVPD, DiskInfo> vpwDiskInfoLookupMap = new HashMap<DiskVPD, DiskInfo>();
        HashMap<String, ArrayList<RKCRelationshipInfo>> rkcMap = new HashMap<String, ArrayList<RKCRelationshipInfo>>();
        // True when any filter has type Cluster; then only clusters named by such a filter
        // contribute key managers for the fetch, while the whole filter list is still passed on to
        // the facades.
        boolean filterCluster = false;
        if (filterList != null) {
            for (RKCFilterInfo filter : filterList) {
                if (RKCFilterTypeEnum.Cluster.equals(filter.getType())) {
                    filterCluster = true;
                }
            }
        }

        _Logger.debug("getRKCRelationshipList - treenodes");
        // get the cluster nodes (as opposed to the disk nodes)
        ArrayList<ClusterTreeNode> clusterTreeNodes = modelBean.getClusterTreeNodes(ctx);
        // Null nodes and nodes without a cluster name are skipped. Clusters that are offline,
        // archived, deprecated or not found stay out of clusterList, so the ASL lookup for them
        // later returns nothing and the disk fields of their relationship ends stay unfilled.
        for (ClusterTreeNode ctn : clusterTreeNodes) {
            boolean use = false;
            if ((ctn != null) && (ctn.getClusterName() != null)) {
                // filter by cluster if needed
                if (filterCluster) {
                    for (RKCFilterInfo filter : filterList) {
                        // A cluster matches when any Cluster filter value equals its name exactly,
                        // so several Cluster filters act as a union.
                        if ((RKCFilterTypeEnum.Cluster.equals(filter.getType())) && (ctn.getClusterName().equals(filter.getValue()))) {
                            use = true;
                        }
                    }
                } else {
                    use = true;
                }

                // get the cluster info
                _Logger.debug("getRKCRelationshipList - getting clusterInfo for " + ctn.getClusterName());
                ClusterInfo c1 = clusterBean.getClusterInfo(ctx, ctn.getClusterName());
                if ((c1 != null) && (!ClusterStatusEnum.Offline.equals(c1.getStatus())) && (!ClusterStatusEnum.Archived.equals(c1.getStatus()))
                        && (!ClusterStatusEnum.Deprecated.equals(c1.getStatus()))) {
                    clusterList.put(c1.getClusterName(), c1);
                    // Every usable cluster, whether or not it passed the filter, is recorded in
                    // cluster2ckmcList so the sync check can fetch keys for the far end of a
                    // relationship selected through its other end. A cluster without a key manager
                    // is skipped completely and never contributes relationships.
                    CKMCFacade ckmcBean = getCKMCBean(ctx, c1); // get the key manager for this cluster
                    if (ckmcBean == null) {
                        _Logger.debug("getRKCRelationshipList - there does not appear to be a Key Manager for Cluster " + c1.getClusterName());
                        continue;
                    } else {
                        // existence in this cache is used elsewhere
                        cluster2ckmcList.put(c1.getClusterName(), ckmcBean);
                    }
                    if (use) {
                        // ckmcList is keyed by the primary key management server string, so
                        // clusters sharing one server are queried once: three matching clusters on
                        // the same server add one facade and cause one getRKCRelationshipList
                        // call. The first facade seen for a server is the one kept.
                        String kmcIP = c1.getPrimaryKeyMgmtServer();
                        CKMCFacade ckmcTest = ckmcList.get(kmcIP); // check if we already dealt with this cluster
                        if (ckmcTest == null) {
                            ckmcList.put(kmcIP, ckmcBean); // now we have it
                            _Logger.debug("getRKCRelationshipList - added kmcIP=" + kmcIP + " for object " + ckmcBean.hashCode());
                        }
                    }
                } else {
                    // offline clusters are in a weird state, there is no telling
                    // if they even have SME running.
                }
            }
        }

        // now go out to our list of paired clusters and sort the relationships by cluster
        Iterator<CKMCFacade> iter = ckmcList.values().iterator();
        while (iter.hasNext()) {
            // get the relationship list for all possible cluster pairs
            CKMCFacade ckmcBean = iter.next();
            _Logger.debug("getRKCRelationshipList - adding for ckmc " + ckmcBean.hashCode());
            // The whole filter list goes to each facade, and the results from different servers
            // are concatenated without removing duplicates.
            list.addAll(ckmcBean.getRKCRelationshipList(filterList));
        }

        // we now have the complete list of relationships, but they are in a random order
        // and may contain duplicates. Next, sort them by cluster name, add them back to the relationship
        // so that we can perform some checking not possible previously.
        _Logger.debug("getRKCRelationshipList - list contains " + list.size() + " entries");
        /**********************************************************************************
         * use the pre-allocated hashmap to perform group/filter operations.
         * the object uses both the <srcKey, exists> and <dstKey, exists> pair
         * to pre-allocated name-values.
         */
        ArrayList<RKCRelationshipInfo> l1;
        ArrayList<RKCRelationshipInfo> l2;

        // Each relationship is indexed under both its source and its destination cluster, so a
        // cluster's list holds every relationship with one end on it. A relationship from cluster
        // A to cluster B lands in rkcMap under A and under B and is processed from both sides
        // below.
        for (RKCRelationshipInfo rel : list) {

            l1 = rkcMap.get(rel.getSourceClusterName());
            l2 = rkcMap.get(rel.getDestClusterName());

            // When both ends are on one cluster the destination list is aliased to the source
            // list, so the relationship is filed under that single cluster key.
            if (rel.getSourceClusterName().equals(rel.getDestClusterName())) {
                // may occasionally occur in OSM->OSM creates
                l2 = l1;
            }

            if (l1 == null) {
                l1 = new ArrayList<RKCRelationshipInfo>();
                rkcMap.put(rel.getSourceClusterName(), l1);
            }
            if (l2 == null) {
                l2 = new ArrayList<RKCRelationshipInfo>();
                rkcMap.put(rel.getDestClusterName(), l2);
            }
            l1.add(rel);
            l2.add(rel);
        }

        /**********************************************************************************
         * now go through each cluster group and perform the cluster-specific value adds
         *
         * Value add means "cluster-specific operations", which are the ASL lookup and
         * the vpw lookup.  This step fills in source & destination name info not
         * available previously which is used to a) display more data to the end
         * user and b) perform sync checking as reqd.
         ***********************************************************************************/

        // List of VPW's that share a source disk in a disk group, used to prevent bad commands/etc

        _Logger.debug("getRKCRelationshipList - sorted for vpw lookups");
        // Maps each disk's vendor/product/WWN key to every relationship using that disk as source
        // or destination, across all clusters; the chain check at the end reads it. Key matching
        // depends on DiskVPD's equals and hashCode.
        HashMap<DiskVPD, ArrayList<RKCRelationshipInfo>> vpw2rkcLookup = new HashMap<DiskVPD, ArrayList<RKCRelationshipInfo>>();
        for (String clusterKey : rkcMap.keySet()) {
            _Logger.debug("getRKCRelationshipList - searching rels for " + clusterKey + " match");
            ArrayList<RKCRelationshipInfo> relList = rkcMap.get(clusterKey);
            ArrayList<DiskVPD> vpwList = new ArrayList<DiskVPD>();
            // first go through each relationship, and prepare a single vpw list avoiding duplicates
            // and while doing so prepare the vpw->rkcList lookup
            for (RKCRelationshipInfo rel : relList) {
                // Only the end that lives on the cluster being processed is collected, because the
                // ASL query below goes to that cluster's master switch. vpwList is kept free of
                // repeats through DiskVPD.equals, so a disk shared by several relationships is
                // requested once.
                if (clusterKey.equals(rel.getSourceClusterName())) {
                    DiskVPD vpw = new DiskVPD(rel.getSourceVendor(), rel.getSourceProduct(), rel.getSourceWwn());
                    if (!vpwList.contains(vpw)) {
                        vpwList.add(vpw);
                    }
                    ArrayList<RKCRelationshipInfo> rkcList = vpw2rkcLookup.get(vpw);
                    if (rkcList == null) {
                        rkcList = new ArrayList<RKCRelationshipInfo>();
                        vpw2rkcLookup.put(vpw, rkcList);
                    }
                    rkcList.add(rel);
                }
                if (clusterKey.equals(rel.getDestClusterName())) {
                    DiskVPD vpw = new DiskVPD(rel.getDestVendor(), rel.getDestProduct(), rel.getDestWwn());
                    if (!vpwList.contains(vpw)) {
                        vpwList.add(vpw);
                    }
                    ArrayList<RKCRelationshipInfo> rkcList = vpw2rkcLookup.get(vpw);
                    if (rkcList == null) {
                        rkcList = new ArrayList<RKCRelationshipInfo>();
                        vpw2rkcLookup.put(vpw, rkcList);
                    }
                    rkcList.add(rel);
                }
            }

            // One batched lookup per cluster; a cluster missing from clusterList yields a null
            // ClusterInfo, for which diskListLookup returns an empty list and nothing is filled
            // in.
            _Logger.debug("getRKCRelationshipList - vpw lookup for " + clusterKey);
            // send the request to the cluster node, multiple requests on the same cluster are assumed to be
            // handled by a lookup service cache within the same session.
            ArrayList<DiskDetailInfo> resultList = diskListLookup(ctx, clusterList.get(clusterKey), vpwList);
            // take the results, and apply them back into this mgr's relationship lists
            for (DiskDetailInfo di : resultList) {
                // A result is matched to a relationship by cluster name, WWN and vendor; the
                // product is not compared. The source side is tried first, and because of the
                // else-if one result updates at most one side of a given relationship.
                for (RKCRelationshipInfo rel : relList) {
                    if ((di.getClusterName().equals(rel.getSourceClusterName())) && (di.getWwn().equals(rel.getSourceWwn()))
                             && (di.getVpd().getVendorId().equals(rel.getSourceVendor()))) {
                        rel.setSourceStatus(di.getStatus());
                        rel.setSourceEncrypted(di.isEncryptionEnabled());
                        rel.setSourceGUID(di.getGUID());
                    } else if ((di.getClusterName().equals(rel.getDestClusterName())) && (di.getWwn().equals(rel.getDestWwn()))
                             && (di.getVpd().getVendorId().equals(rel.getDestVendor()))) {
                        rel.setDestStatus(di.getStatus());
                        rel.setDestEncrypted(di.isEncryptionEnabled());
                        rel.setDestGUID(di.getGUID());
                    }
                }
            }
            _Logger.debug("getRKCRelationshipList - vpw lookup done for cluster " + clusterKey);

        }

        // next build the list again, but this time apply the relative compare checks
        // that couldn't be done previously.
        _Logger.debug("getRKCRelationshipList - sync checking");
        // Runs after all cluster passes so both ends have status, encryption and GUID; only Active
        // relationships are judged, the others get no syncRequired value from this loop.
        for (RKCRelationshipInfo rel : list) {
            boolean syncrequired = false;
            if (!RKCRelationshipStatusEnum.Active.equals(rel.getStatus())) {
                continue;
            }
            // Outcomes: crypto source with clear destination, or clear source with crypto
            // destination, needs sync; clear to clear does not; crypto to crypto is decided from
            // the stored keys; a source that is neither crypto nor clear leaves syncRequired
            // false.
            if (rel.isSourceCrypto()) {
                if (rel.isDestClear()) {
                    syncrequired = true;
                } else if (rel.isDestCrypto()) {
                    // fetch the ckmc object for the source cluster, get the key, and make sure
                    // that the GUID matches what that the cluster/lun claims to be.
                    // repeat this for the destination side.
                    String sourceGuid = rel.getSourceGUID();
                    String destGuid = rel.getDestGUID();
                    // For crypto to crypto, sync is assumed needed until one test passes: equal
                    // GUIDs, source GUID equal to the destination's cloned-from GUID, source
                    // cloned-from equal to destination GUID, or equal cloned-from GUIDs when the
                    // source's cloned-from differs from the fixed constant. Example: source key G1
                    // and a destination key cloned from G1 count as in sync.
                    syncrequired = true;
                    CKMCFacade c1 = cluster2ckmcList.get(rel.getSourceClusterName());
                    KeyInfo srcKey = (c1 == null) ? null : c1.getActiveDiskKey(ctx, rel.getSourceClusterName(), rel.getSourceGroupName(), rel.getSourceName());
                    CKMCFacade c2 = cluster2ckmcList.get(rel.getDestClusterName());
                    KeyInfo dstKey = (c2 == null) ? null : c2.getActiveDiskKey(ctx, rel.getDestClusterName(), rel.getDestGroupName(), rel.getDestName());
                    boolean isError = false;
                    String errString = "";
                    // The first failing check wins: missing source key, missing destination key,
                    // then each side's stored key GUID against the GUID the switch reported for
                    // that disk. A cluster absent from cluster2ckmcList gives a null key and
                    // therefore an Error.
                    if (srcKey == null) {
                        isError = true;
                        errString = "src key lookup failed ";
                    } else if (dstKey == null) {
                        isError = true;
                        errString = "dst key lookup failed ";
                    } else if (!srcKey.getGuid().equals(sourceGuid)) {
                        isError = true;
                        errString = "src guid check failed";
                    } else if (!dstKey.getGuid().equals(destGuid)) {
                        isError = true;
                        errString = "dst guid check failed";
                    }
                    // An Error relationship skips setSyncRequired and, being no longer Active, is
                    // ignored by the chain check both as a candidate and as a peer.
                    if (isError) {
                        isError = true;
                        rel.setStatus(RKCRelationshipStatusEnum.Error);
                        rel.setStatus_desc(errString);
                        continue;
                    } else {
                        // next, go through all the different ways that the two could be in sync
                        if (srcKey.getGuid().equals(dstKey.getGuid())) {
                            syncrequired = false; // simplest test
                        } else if (srcKey.getGuid().equals(dstKey.getClonedFromGuid())) {
                            syncrequired = false;
                        } else if (srcKey.getClonedFromGuid().equals(dstKey.getGuid())) {
                            syncrequired = false;
                        } else if (!srcKey.getClonedFromGuid().equals("0000000000000000-0000000000000000")) {
                            // errr it has a valid cloned-from guid
                            // check for equality and match those up.
                            if (srcKey.getClonedFromGuid().equals(dstKey.getClonedFromGuid())) {
                                syncrequired = false;
                            }
                        }
                    }
                }
            } else if (rel.isSourceClear()) {
                if (rel.isDestCrypto()) {
                    syncrequired = true;
                }
            }
            // else source in a bad state, then there's no sync checking that can be performed!
            rel.setSyncRequired(syncrequired);
        }

        _Logger.debug("getRKCRelationshipList - chain check");
        // A relationship is chained when another Active relationship uses its source disk or its
        // destination disk at either end. Example: disk X is the destination of R1 and the source
        // of R2, so the lookup entry for X holds both, and each is marked chained when both are
        // Active.
        for (RKCRelationshipInfo rel : list) {

            // don't bother with chained checking if it's not active
            if (!RKCRelationshipStatusEnum.Active.equals(rel.getStatus())) {
                continue;
            }

            // we piggy back on the disk query for "preparing" status
            // so that we can show the progress in the report
            if (DiskStatusEnum.Preparing.equals(rel.getSourceStatus())) {
                // Progress is fetched only for sources reported as Preparing, at the cost of one
                // extra disk query each.
                DiskDetailInfo sourceDisk = diskBean.getDiskDetailInfo(ctx, rel.getSourceClusterName(), rel.getSourceGroupName(), rel.getSourceName());
                rel.setSourceProgress(sourceDisk.getProgress());
            }

            DiskVPD srcvpw = new DiskVPD(rel.getSourceVendor(), rel.getSourceProduct(), rel.getSourceWwn());
            DiskVPD dstvpw = new DiskVPD(rel.getDestVendor(), rel.getDestProduct(), rel.getDestWwn());

            // Every relationship registered both its ends during the cluster pass, so each lookup
            // holds at least this relationship; a list of size one holds only it and cannot mark
            // it chained.
            ArrayList<RKCRelationshipInfo> rkcSrcList = vpw2rkcLookup.get(srcvpw);
            ArrayList<RKCRelationshipInfo> rkcDstList = vpw2rkcLookup.get(dstvpw);
            if ((rkcSrcList.size() != 1) || (rkcDstList.size() != 1)) {
                if (rkcSrcList.size() > 1) {
                    for (int i = 0; i < rkcSrcList.size(); i++) {
                        RKCRelationshipInfo test = rkcSrcList.get(i);
                        if (!rel.equals(test)) {
                            if (RKCRelationshipStatusEnum.Active.equals(test.getStatus())) {
                                rel.setChained(true);
                            }
                        }
                    }
                }
                if (rkcDstList.size() > 1) {
                    for (int i = 0; i < rkcDstList.size(); i++) {
                        RKCRelationshipInfo test = rkcDstList.get(i);
                        if (!rel.equals(test)) {
                            if (RKCRelationshipStatusEnum.Active.equals(test.getStatus())) {
                                rel.setChained(true);
                            }
                        }
                    }
                }
            }
        }

        _Logger.debug("getRKCRelationshipList - done");
        return list;
    }

    @Override
    public OperationStatus create(SMEContext ctx, RKCRelationshipInfo relationship) {
        // Raises the shared "DKR" logger to DEBUG, then creates with destination checking on, so
        // the destination disk must resolve for the create to proceed.
        _Logger.setLevel(Level.DEBUG);
        return create(ctx, relationship, true);
    }

    @Override
    public ArrayList<OperationStatus> processRKCImport(SMEContext ctx, RKCImport rkcImport) {
        /****************************************************************************************
         * NOTES: this code basically is like a "dumb" wrapper of the "create" method.
         *        The main difference is within the map phase, which wraps the creation
         *        of an OperationStatus object and populates cluster names.
         *
         * Input:  A deserialized xml structure consisting of various DKR relationships
         * Output: An arraylist of OperationStatus
         ****************************************************************************************/

        _Logger.info("--------------------------------------------------");
        _Logger.info("IMPORT called");
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();

        // Missing cluster names are defaulted: the source to the context cluster, then the
        // destination to the source's possibly defaulted cluster. A relation with no cluster names
        // imported while the context is cluster A becomes A to A.
        String defaultClusterName = ctx.getCluster().getClusterName();
        if ((rkcImport != null) && (rkcImport.getRkc() != null)) {
            if ((rkcImport.getRkc().getRelations() != null) && (!rkcImport.getRkc().getRelations().isEmpty())) {
                for (DKRRelation rel : rkcImport.getRkc().getRelations()) {
                    OperationStatus op = new OperationStatus();
                    if (rel.isSetSource() && !rel.getSource().isSetCluster_Name()) {
                        rel.getSource().setCluster_Name(defaultClusterName);
                    }
                    if (rel.isSetDestination() && !rel.getDestination().isSetCluster_Name() && (rel.isSetSource())) {
                        rel.getDestination().setCluster_Name(rel.getSource().getCluster_Name());
                    }
                    // map validates and converts the relation; an Error result becomes a Failure
                    // status carrying map's description and no create is attempted. Otherwise
                    // create runs with checkDest false, so a destination disk that cannot be
                    // resolved does not block the import. One status is produced per relation, in
                    // input order.
                    RKCRelationshipInfo relInfo = map(rel);
                    if (RKCRelationshipStatusEnum.Error.equals(relInfo.getStatus())) {
                        op.setStatus(OperationStatusEnum.Failure);
                        op.setDescription(relInfo.getStatus_desc());
                    } else {
                        // can only import disabled pairs
                        op = create(ctx, relInfo, false);
                    }
                    statusList.add(op);
                }
            } else {
                // no relations found in import file
                OperationStatus op = new OperationStatus();
                // An empty relation list and a missing record each yield a single Failure status,
                // so the returned list is never empty.
                op.setStatus(OperationStatusEnum.Failure);
                op.setDescription("DKR Import file appears to have no DKR Relationships or is corrupt.  Verify its contents.");
                statusList.add(op);
            }
        } else {
            // no rkc records found in import file
            OperationStatus op = new OperationStatus();
            op.setStatus(OperationStatusEnum.Failure);
            op.setDescription("DKR Import file appears to be empty or corrupt. Verify its contents.");
            statusList.add(op);
        }
        return statusList;
    }

    @Override
    public ArrayList<OperationStatus> delete(SMEContext ctx, RKCRelationshipInfo relationship) {

        _Logger.info("--------------------------------------------------");
        _Logger.info("DELETE called on relationship:");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
        OperationStatus resumeStatus = null;
        // Delete needs one key manager serving both clusters; without it the method returns at
        // once with a single Failure and leaves the destination disk untouched.
        CKMCFacade ckmc = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
        if (ckmc == null) {
            OperationStatus op = new OperationStatus();
            op.setStatus(OperationStatusEnum.Failure);
            op.setDescription("Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & " + relationship.getDestClusterName());
            _Logger.error("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
            statusList.add(op);
            return statusList;
        } else {
            OperationStatus op = ckmc.delete(relationship);
            _Logger.info("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
            statusList.add(op);
        }
        // After the KMC delete, whatever it returned, a destination disk still Suspended is
        // resumed; a failed resume adds a warning Failure after the delete status.
        DiskInfo dst = destinationDiskLookup(ctx, relationship);
        if (dst != null) {
            if (DiskStatusEnum.Suspend.equals(dst.getStatus())) {
                OperationStatus status = diskBean.modifyDisk(ctx, dst, new DiskOperationResume(), false);
                if (!OperationStatusEnum.Success.equals(status.getStatus())) {
                    resumeStatus = new OperationStatus();
                    resumeStatus.set(OperationStatusEnum.Failure, "Warning: failed to resume destination disk "
                             + dst.getClusterName() + ":" + dst.getDiskGroupName() + " " + dst.getDiskName() + " (" + relationship.getDestWwn() + ")");
                    _Logger.warn(resumeStatus.getDescription());
                } else {
                    _Logger.info("Resumed destination disk " + dst.getClusterName() + ":" + dst.getDiskGroupName() + "" + dst.getDiskName() + " ("
                             + relationship.getDestWwn() + ")");
                }
            }
        }
        if (resumeStatus != null) {
            statusList.add(resumeStatus);
        }

        return statusList;
    }

    @Override
    public ArrayList<OperationStatus> modify(SMEContext ctx, RKCRelationshipInfo relationship) {
        _Logger.info("--------------------------------------------------");
        _Logger.info("MODIFY called on relationship to set state " + relationship.getStatus().name() + ":");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
        OperationStatus op = new OperationStatus();
        // Modify only changes the enabled state; the stored copy is read from the key manager to
        // decide whether anything needs to happen.
        CKMCFacade ckmc = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
        if (ckmc == null) {
            op.setStatus(OperationStatusEnum.Failure);
            op.setDescription("Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & " + relationship.getDestClusterName()
                     + " operation failed.");
            _Logger.error("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
            statusList.add(op);
            return statusList;
        } else {
            // determine what it needs to be
            RKCRelationshipInfo fromDb = ckmc.getRKCRelationship(relationship);
            // A missing stored relationship fails, and a stored status equal to the requested one
            // returns Success with no disk or KMC change.
            if (fromDb == null) {
                op.setStatus(OperationStatusEnum.Failure);
                op.setDescription("Disk replication relationship " + relationship.srcDestString() + " lookup failed.");
                _Logger.info("Relationship Lookup failed");
                statusList.add(op);
                return statusList;
            }
            // if it's the same state, then done.
            if (fromDb.getStatus().equals(relationship.getStatus())) {
                op.set(OperationStatusEnum.Success, "Disk replication relationship " + relationship.srcDestString() + " updated successfully.");
                _Logger.info("Relationship already in requested state, returning success");
                statusList.add(op);
                return statusList;
            }
            // otherwise, need to enable or disable as is required
            relationship.setStatus_desc(""); // makes debugging easier, original string for this column is in the database.

            // A requested Active goes through enable, which activates and then syncs; a requested
            // Disabled goes through disable, which resumes the destination first; any other
            // requested status fails.
            if (RKCRelationshipStatusEnum.Active.equals(relationship.getStatus())) {
                ArrayList<OperationStatus> enableStatus = enable(ctx, ckmc, relationship);
                statusList.addAll(enableStatus);
            } else if (RKCRelationshipStatusEnum.Disabled.equals(relationship.getStatus())) {
                ArrayList<OperationStatus> disableStatus = disable(ctx, ckmc, relationship);
                statusList.addAll(disableStatus);
            } else {
                op.set(OperationStatusEnum.Failure, "Relationship update failed, unsupported modification attempt");
                statusList.add(op);
                _Logger.info("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
            }

        }
        return statusList;
    }

    @Override
    public ArrayList<OperationStatus> sync(SMEContext ctx, RKCRelationshipInfo relationship) {
        _Logger.info("--------------------------------------------------");
        _Logger.info("SYNC called on relationship:");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
        OperationStatus op = new OperationStatus();

        // Only a relationship passed in as Active is synced; the caller's object is checked, not
        // the stored copy.
        if (!RKCRelationshipStatusEnum.Active.equals(relationship.getStatus())) {
            op.setStatus(OperationStatusEnum.Failure);
            op.setDescription("Unable to Sync relationship: " + relationship.srcDestString() + "unless it is active.");
            _Logger.info(op.getDescription());
            statusList.add(op);
        } else {

            CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
            if (ckmcBean == null) {
                op.setStatus(OperationStatusEnum.Failure);
                op.setDescription("Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & "
                         + relationship.getDestClusterName());
                _Logger.error("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
                statusList.add(op);
            } else {

                // The map is looked up by the destination disk; suspendChain and syncChain walk
                // its source list and treat each entry's destination disk as the next hop.
                RKCRelationshipMapInfo rkcMap = ckmcBean.getRKCRelationshipMap(relationship.getDestClusterName(), relationship.getDestVendor(), relationship.getDestProduct(),
                         relationship.getDestWwn());

                /*******************************************************************
                 * suspend the dependencies, any lun that has a relationship
                 * with the destination needs to be put in suspend first.
                 * if that operation fails, for now we just log it but continue.
                 * 
                 * After the parent is done and has a key in place, we assign
                 * that key to children that need it. This recursive step does not
                 * descend any further, as children to children will be processed
                 * anyway.
                 ********************************************************************/
                _Logger.info("Suspending dependencies");
                // Downstream destinations are suspended before the parent's key changes; suspend
                // failures are only logged, so the sync below runs regardless.
                suspendChain(ctx, rkcMap, 1);

                // syncSingle yields one status; only when it succeeds are downstream relationships
                // synced, each adding its own status to the list.
                OperationStatus syncStatus = syncSingle(ctx, relationship);
                _Logger.info("Sync: " + syncStatus.getStatus().name() + " Description: " + syncStatus.getDescription());
                statusList.add(syncStatus);

                /*******************************************************************
                 * we sync up dependencies with equivalent relationships in
                 * that disk chain.
                 ********************************************************************/
                if (OperationStatusEnum.Success.equals(syncStatus.getStatus())) {
                    _Logger.info("Syncing dependencies");
                    ArrayList<OperationStatus> syncChain = syncChain(ctx, rkcMap, 1);
                    statusList.addAll(syncChain);
                }
            }
        }
        return statusList;
    }

    @Override
    public ArrayList<OperationStatus> switchover(SMEContext ctx, RKCRelationshipInfo relationship) {
        _Logger.info("--------------------------------------------------");
        _Logger.info("SWITCHOVER called on relationship:");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
        OperationStatus op = new OperationStatus();

        // Switchover is allowed only for a relationship passed in as Disabled; the work itself is
        // done by the key manager's switchover.
        if (!RKCRelationshipStatusEnum.Disabled.equals(relationship.getStatus())) {
            op.setStatus(OperationStatusEnum.Failure);
            op.setDescription("Unable to Switchover relationship: " + relationship.srcDestString() + "unless it is disabled.");
            _Logger.info(op.getDescription());
            statusList.add(op);
        } else {

            CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
            if (ckmcBean == null) {
                op.setStatus(OperationStatusEnum.Failure);
                op.setDescription("Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & "
                         + relationship.getDestClusterName());
                _Logger.error("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
                statusList.add(op);
            } else {
                op = ckmcBean.switchover(relationship);
                _Logger.info(op.getStatus() + " " + op.getDescription());
                statusList.add(op);
            }
        }
        return statusList;
    }

    /**
     * Shared by the public create and the import: validates the relationship, completes disk
     * details either by name from the disk group manager or by vendor/product/WWN through ASL,
     * then stores it as Disabled through the key manager serving both clusters. With checkDest
     * false a destination that cannot be resolved does not stop the create.
     */
    private OperationStatus create(SMEContext ctx, RKCRelationshipInfo relationship, boolean checkDest) {

        _Logger.info("--------------------------------------------------");
        _Logger.info("CREATE called on relationship:");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        OperationStatus status = relationship.sanityCheckInput();
        // A missing type defaults to Mirror on both paths below.
        if (relationship.getType() == null) {
            relationship.setType(RKCRelationshipTypeEnum.Mirror);
        }
        if (!OperationStatusEnum.Success.equals(status.getStatus())) {
            // the record is partial (e.g. a DKR import), so we perform additional
            // lookups to verify the disk targets and add in the info.
            DiskInfo srcDI = diskBean.getDiskDetailInfo(ctx, relationship.getSourceClusterName(), relationship.getSourceGroupName(), relationship.getSourceName());
            // A failed input check is handled as a partial record: disks are resolved by cluster,
            // group and disk name, and the source must come back with VPD data or the create
            // fails.
            if ((srcDI != null) && (srcDI.getVpd() != null)) {
                DiskInfo dstDI = diskBean.getDiskDetailInfo(ctx, relationship.getDestClusterName(), relationship.getDestGroupName(), relationship.getDestName());
                if ((!checkDest) || ((dstDI != null) && (dstDI.getVpd() != null))) {
                    // fill in the vpw info
                    relationship.setSourceVendor(srcDI.getVpd().getVendorId());
                    relationship.setSourceProduct(srcDI.getVpd().getProductId());
                    relationship.setSourceDevice(srcDI.getVpd().getDeviceId());
                    relationship.setSourceWwn(srcDI.getWwn());
                    relationship.setSourceStatus(srcDI.getStatus());
                    // Destination fields are copied only when a usable destination came back: with
                    // checkDest true the check above already required it, and with checkDest false
                    // a null or VPD-less destination keeps the relationship's own destination
                    // values.
                    if ((checkDest) || ((dstDI != null) && (dstDI.getVpd() != null))) {
                        relationship.setDestVendor(dstDI.getVpd().getVendorId());
                        relationship.setDestProduct(dstDI.getVpd().getProductId());
                        relationship.setDestDevice(dstDI.getVpd().getDeviceId());
                        relationship.setDestWwn(dstDI.getWwn());
                        relationship.setDestStatus(dstDI.getStatus());
                    }
                } else {
                    String text = "Failed to create DKR relationship: destination disk lookup failed";
                    _Logger.error(text);
                    status.set(OperationStatusEnum.Failure, text);
                    return status;
                }
            } else {
                String text = "Failed to create DKR relationship: source disk lookup failed";
                _Logger.error(text);
                status.set(OperationStatusEnum.Failure, text);
                return status;
            }
        } else {
            // A complete record is resolved by vendor/product/WWN through ASL; the source must
            // resolve, the destination only when checkDest is set.
            DiskInfo src = sourceDiskLookup(ctx, relationship);
            if (src == null) {
                status.set(OperationStatusEnum.Failure, "Failed to create DKR relationship: source Disk lookup failed");
                _Logger.info("source lookup failed");
                return status;
            }
            DiskInfo dst = destinationDiskLookup(ctx, relationship);
            if ((checkDest) && (dst == null)) {
                status.set(OperationStatusEnum.Failure, "Failed to create DKR relationship: destination Disk lookup failed");
                _Logger.info("destination lookup failed");
                return status;
            }
            // ensure requested group/disk names, if they were provided,
            // match what came out of the asl/t lookup.
            if ((src.getClusterName() == null) || (!src.getClusterName().equals(relationship.getSourceClusterName()))) {
                status.set(OperationStatusEnum.Failure, "Failed to create DKR relationship: source Disk has clusterName mismatch!");
                _Logger.info("source has cluster name mismatch: switch says: " + src.getClusterName() + "  expected:" + relationship.getSourceClusterName());
                return status;
            } else if ((isEmpty(src.getDiskGroupName())) || (isEmpty(src.getDiskName())) || (!isEmpty(relationship.getSourceGroupName()))
                     && (!src.getDiskGroupName().equals(relationship.getSourceGroupName())) || (!isEmpty(relationship.getSourceName())) && (!src.getDiskName().equals(relationship.getSourceName()))) {
                // Reached when the switch reports no group or disk name for the source, or a
                // requested group or disk name differs from the reported one; an empty requested
                // name is not compared. Requested group G1 against reported G2 fails, while an
                // empty requested group against reported G2 passes.
                status.set(OperationStatusEnum.Failure, "Failed to create DKR relationship: source Disk Group and Disk names must match if configured.");
                _Logger.info("source disk not configured");
                return status;
            } else if (checkDest
                     && ((dst.getClusterName() == null) || (!dst.getClusterName().equals(relationship.getDestClusterName())))) {
                status.set(OperationStatusEnum.Failure, "Failed to create DKR relationship: dest Disk has clusterName mismatch!");
                _Logger.info("destination has cluster name mismatch: switch says: " + dst.getClusterName() + "  expected:" + relationship.getDestClusterName());
                return status;
            }
            // dst may be null here when checkDest is false; a failing result gets its description
            // prefixed and is returned.
            status = relationship.sanityCheckPopulate(src, dst);
            if (!OperationStatusEnum.Success.equals(status.getStatus())) {
                String text = "Failed to create DKR relationship " + status.getDescription();
                _Logger.error(text);
                status.setDescription(text);
                return status;
            }
        }

        _Logger.info("Post verification / lookup relationship now looks like: ");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        CKMCFacade ckmc = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
        if (ckmc == null) {
            OperationStatus op = new OperationStatus();
            op.setStatus(OperationStatusEnum.Failure);
            op.setDescription("Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & " + relationship.getDestClusterName());
            _Logger.error("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
            return op;
        } else {
            // Every created relationship is stored as Disabled whatever status it arrived with;
            // enabling it later goes through modify.
            relationship.setStatus(RKCRelationshipStatusEnum.Disabled);
            OperationStatus op = ckmc.create(relationship);
            _Logger.info("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
            return op;
        }
    }

    /*************************************************************************************
     * Runs one sync operation, requires transaction isolation to properly deal
     * with cloned key gui mappings, which change in the database.
     * 
     * @param ctx
     * @param relationship - a rkc that contains source and destination disks,
     *            along with the cluster names.
     * @return
     *         *************************************************************************************
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    private OperationStatus syncSingle(SMEContext ctx, RKCRelationshipInfo relationship) {

        // Aligns one destination disk with its source: the source state (failed, clear or crypto)
        // picks the case, and the destination is disabled, enabled, re-keyed or recovered to
        // match, with keys copied through the key manager. An unstable, non-failed destination
        // makes the relationship Disabled in the KMC and the sync fail. On paths that reach the
        // end, a destination whose known status is Suspend is resumed.
        _Logger.info("sync called on relationship");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());

        // we need this for some key sync ops, else we get
        // "DestCluster is not connected to the context cluster
        SMEContext ctxmod = ctx;
        // When the context cluster differs from the destination cluster, a copy of the context
        // keeps the credentials and session but points at the destination's cluster name and
        // master IP; destination lookups and destination disk changes then use ctxmod, while
        // source lookups use the caller's ctx.
        if (!ctx.getCluster().getClusterName().equals(relationship.getDestClusterName())) {
            ClusterInfo destCluster = modelBean.getClusterInfo(ctx, relationship.getDestClusterName());
            ctxmod = new SMEContext();
            ctxmod.setUserName(ctx.getUserName());
            ctxmod.setPassword(ctx.getPassword());
            ctxmod.setSessionId(ctx.getSessionId());
            ClusterBase cb = new ClusterBase();
            cb.setClusterName(relationship.getDestClusterName());
            cb.setMasterIPAddr(destCluster.getMasterIPAddr());
            ctxmod.setCluster(cb);
        }

        OperationStatus status = relationship.sanityCheckInput();
        if (!OperationStatusEnum.Success.equals(status.getStatus())) {
            String text = "Failed to sync DKR relationship: " + relationship.srcDestString() + "due to:" + status.getDescription();
            _Logger.error(text);
            status.setDescription(text);
            return status;
        }
        // The passed object is checked, so a caller that has just marked it Active, as enable
        // does, passes this check.
        if (RKCRelationshipStatusEnum.Disabled.equals(relationship.getStatus())) {
            String text = "Failed to sync DKR relationship: " + relationship.srcDestString() + " it is disabled.";
            _Logger.error(text);
            status.set(OperationStatusEnum.Failure, text);
            return status;
        }
        DiskInfo src = sourceDiskLookup(ctx, relationship);
        if (src == null) {
            status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString() + "source Disk lookup failed");
            _Logger.info("Source Lookup failed");
            return status;
        }
        DiskInfo dst = destinationDiskLookup(ctxmod, relationship);
        if (dst == null) {
            status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString() + " destination Disk lookup failed");
            _Logger.info("Destination Lookup failed");
            return status;
        }
        // A failed source stops the sync: the destination is suspended unless already Suspended,
        // the suspend result is ignored, and Failure is returned without the final resume.
        if (DiskStatusEnum.Failure.equals(src.getStatus())) {
            if (!DiskStatusEnum.Suspend.equals(dst.getStatus())) {
                diskBean.modifyDisk(ctxmod, dst, new DiskOperationSuspend(), false);
            }
            status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString() + "source Disk in failed state");
            _Logger.info(status.getDescription());
            return status;
        } else if (src.isClear()) {
            // validate the dest disk
            if (dst.isClear()) {
                // Clear source with clear destination is already in sync, so no disk or KMC change
                // is made.
                status.set(OperationStatusEnum.Success, "Sync DKR relationship: " + relationship.srcDestString() + "complete (already in same state)");
            } else if (dst.isCrypto()) {
                // need to disable
                DiskOperationDisable diskOper = new DiskOperationDisable();
                // A crypto destination behind a clear source is disabled; the DKR sync flag is set
                // here and on every other disk change in this method except suspend and resume.
                diskOper.setDkrSync(true);
                OperationStatus diskChange = diskBean.modifyDisk(ctxmod, dst, diskOper, false);
                if (!OperationStatusEnum.Success.equals(diskChange.getStatus())) {
                    status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString() + " destination Disk modification failed.");
                    _Logger.info(status.getDescription());
                    return status;
                } else {
                    status.set(OperationStatusEnum.Success, "Destination Disk syncronized in relationship:" + relationship.srcDestString());
                }
            } else {
                // src clear, dest not clear, not crypto, what is it then?
                if (!DiskStatusEnum.Failure.equals(dst.getStatus())) {
                    // should be in a stable state at this point
                    relationship.setStatus(RKCRelationshipStatusEnum.Disabled);
                    // A destination that is neither clear, crypto nor failed counts as unstable:
                    // the relationship is written to the KMC as Disabled and Failure is returned
                    // whether that write succeeded or not; only the description differs.
                    CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
                    OperationStatus disableRel = ckmcBean.modify(relationship);
                    if (OperationStatusEnum.Success.equals(disableRel.getStatus())) {
                        status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                                 + "destination Disk in non stable state, disabled relationship.");
                    } else {
                        status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                                 + "destination Disk in non stable state, failed to disable relationship.");
                    }
                    _Logger.info(status.getDescription());
                    return status;
                } else {
                    // try to precondition the disk by moving it to clear state
                    DiskOperationRecover diskRecover = new DiskOperationRecover();
                    // A failed destination behind a clear source is recovered to Clear. If
                    // modifyDisk returns null, the Success status from the input check is kept.
                    diskRecover.setDkrSync(true);
                    diskRecover.setOption(DiskRecoverOptionEnum.Clear);
                    OperationStatus recoverDiskStatus = diskBean.modifyDisk(ctxmod, dst, diskRecover, false);
                    if (recoverDiskStatus != null) {
                        if (!OperationStatusEnum.Success.equals(recoverDiskStatus.getStatus())) {
                            status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                                     + "destination Disk modification failed.");
                            _Logger.info(status.getDescription());
                            return status;
                        } else {
                            status.set(OperationStatusEnum.Success, "Sync DKR relationship: " + relationship.srcDestString() + "complete");
                        }
                    }
                }
            }
        } else if (src.isCrypto()) {
            // validate the dest disk
            if (dst.isClear()) {
                // replicate the source key to the dest and enable encryption with it
                CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
                // Crypto source, clear destination: the source's active key is copied for the
                // destination disk, the destination is enabled with the copy's GUID and
                // useExistingKey, and the copy is purged right after the disk change and before
                // that change's result is checked.
                KeyInfo srcKey = ckmcBean.getActiveDiskKey(ctx, relationship.getSourceClusterName(), src.getDiskGroupName(), src.getDiskName());
                if (srcKey == null) {
                    status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed, source key lookup failed");
                    _Logger.info(status.getDescription());
                    return status;
                }
                KeyInfo imported = ckmcBean.replicateDiskKey(ctx, srcKey, dst);
                if (imported == null) {
                    status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed due to unknown key sync error");
                    _Logger.info(status.getDescription());
                    return status;
                } else {
                    DiskOperationEnable diskOper = new DiskOperationEnable();
                    diskOper.setGUID(imported.getGuid());
                    diskOper.setUseExistingKey(true);
                    diskOper.setDkrSync(true);
                    OperationStatus diskChange = diskBean.modifyDisk(ctxmod, dst, diskOper, false);
                    ckmcBean.purgeDiskKey(ctx, imported.getClusterName(), dst.getDiskGroupName(), dst.getDiskName(), imported.getGuid());
                    if (!OperationStatusEnum.Success.equals(diskChange.getStatus())) {
                        status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + " failed, key sync error: "
                                 + diskChange.getDescription());
                        _Logger.info(status.getDescription());
                        return status;
                    }
                    status.set(OperationStatusEnum.Success, "Sync DKR relationship: " + relationship.srcDestString() + "complete");
                }
            } else if (dst.isCrypto()) {
                // check both src & dst guid
                CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
                // Crypto on both ends: both active keys are fetched, the destination's through
                // ctxmod. When both are missing the message names the destination because its
                // check runs second; any missing key disables the relationship in the KMC and
                // returns Failure.
                KeyInfo srcKey = ckmcBean.getActiveDiskKey(ctx, relationship.getSourceClusterName(), src.getDiskGroupName(), src.getDiskName());
                KeyInfo dstKey = ckmcBean.getActiveDiskKey(ctxmod, relationship.getDestClusterName(), dst.getDiskGroupName(), dst.getDiskName());
                boolean error = false;
                String errString = "";

                if (srcKey == null) {
                    error = true;
                    errString = "Source key lookup failed";
                }
                if (dstKey == null) {
                    error = true;
                    errString = "Destination key lookup failed";
                }

                if (error) {
                    relationship.setStatus(RKCRelationshipStatusEnum.Disabled);
                    OperationStatus disableRel = ckmcBean.modify(relationship);
                    if (OperationStatusEnum.Success.equals(disableRel.getStatus())) {
                        status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed, key sync error: " + errString
                                 + ", disabled relationship");
                    } else {
                        status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed, key sync error: " + errString
                                 + ", failed to disable relationship");
                    }
                    _Logger.info(status.getDescription());
                    return status;
                }

                // In sync when the source GUID equals the destination's cloned-from GUID, when
                // both cloned-from GUIDs match and the source's differs from the fixed constant,
                // or when the source's cloned-from equals the destination GUID. Source G1 with a
                // destination cloned from G1 passes with no change.
                if ((srcKey.getGuid().equals(dstKey.getClonedFromGuid()))
                         || ((!srcKey.getClonedFromGuid().equals("0000000000000000-0000000000000000")) && (srcKey.getClonedFromGuid().equals(dstKey.getClonedFromGuid())))
                         || (srcKey.getClonedFromGuid().equals(dstKey.getGuid()))) {
                    status.set(OperationStatusEnum.Success,
                             "Sync DKR relationship: " + relationship.srcDestString() + "complete GUID check indicates they are already in sync");
                    _Logger.info(status.getDescription());
                } else {
                    // out of sync
                    if (DiskStatusEnum.Crypto.equals(dst.getStatus())) {
                        // suspend the dst first
                        DiskOperationSuspend suspendOper = new DiskOperationSuspend();
                        // An out-of-sync destination reported exactly as Crypto is suspended
                        // before its key is replaced; its local status is then set to Suspend so
                        // the resume at the end brings it back.
                        OperationStatus suspendStatus = diskBean.modifyDisk(ctxmod, dst, suspendOper, false);
                        if (!OperationStatusEnum.Success.equals(suspendStatus.getStatus())) {
                            status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString()
                                     + "failed, couldn't suspend destination disk for sync");
                            _Logger.info(status.getDescription());
                            return status;
                        }
                        dst.setStatus(DiskStatusEnum.Suspend);
                    }
                    // The source key is copied for the destination, the destination is switched to
                    // the copy's GUID with useExistingKey, and the copy is purged before the
                    // result is checked, as in the clear-destination case.
                    KeyInfo imported = ckmcBean.replicateDiskKey(ctx, srcKey, dst);
                    if (imported == null) {
                        status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed due to unknown key sync error");
                        _Logger.info(status.getDescription());
                        return status;
                    } else {
                        DiskOperationModifyKey diskOper = new DiskOperationModifyKey();
                        diskOper.setGUID(imported.getGuid());
                        diskOper.setDkrSync(true);
                        diskOper.setUseExistingKey(true);
                        OperationStatus diskChange = diskBean.modifyDisk(ctxmod, dst, diskOper, false);

                        ckmcBean.purgeDiskKey(ctx, imported.getClusterName(), dst.getDiskGroupName(), dst.getDiskName(), imported.getGuid());
                        if (!OperationStatusEnum.Success.equals(diskChange.getStatus())) {
                            status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed, key sync error: "
                                     + diskChange.getDescription());
                            _Logger.info(status.getDescription());
                            return status;
                        }
                        status.set(OperationStatusEnum.Success, "Sync DKR relationship: " + relationship.srcDestString() + "complete");
                    }
                }
            } else {
                // not fail, dest not clear or crypto in this case
                if (!DiskStatusEnum.Failure.equals(dst.getStatus())) {
                    // should be in a stable state at this point
                    relationship.setStatus(RKCRelationshipStatusEnum.Disabled);
                    // Same unstable-destination handling as for a clear source: the relationship
                    // is written as Disabled and Failure is returned either way.
                    CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
                    OperationStatus disableRel = ckmcBean.modify(relationship);
                    if (OperationStatusEnum.Success.equals(disableRel.getStatus())) {
                        status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                                 + "due to: destination Disk in non stable state, disabled relationship.");
                    } else {
                        status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                                 + "due to: destination Disk in non stable state, failed to disable relationship.");
                    }
                    _Logger.info(status.getDescription());
                    return status;
                } else {
                    // try to precondition the disk by moving it to crypto with the src disk key
                    CKMCFacade ckmcBean = getCKMCBean(ctx, relationship.getSourceClusterName(), relationship.getDestClusterName());
                    // A failed destination behind a crypto source is recovered directly to Crypto:
                    // the source key is copied first, the recover operation carries the copy's
                    // GUID in place of the source GUID set just before, and the copy is purged
                    // through ctxmod. A null recover result keeps the earlier Success status.
                    KeyInfo srcKey = ckmcBean.getActiveDiskKey(ctx, relationship.getSourceClusterName(), src.getDiskGroupName(), src.getDiskName());
                    if (srcKey == null) {
                        status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed, source key lookup failed");
                        _Logger.info(status.getDescription());
                        return status;
                    }
                    DiskOperationRecover diskRecover = new DiskOperationRecover();
                    diskRecover.setGUID(srcKey.getGuid());
                    diskRecover.setOption(DiskRecoverOptionEnum.Crypto);
                    diskRecover.setDkrSync(true);
                    KeyInfo imported = null;
                    imported = ckmcBean.replicateDiskKey(ctx, srcKey, dst);
                    if (imported == null) {
                        status.set(OperationStatusEnum.Failure, "Sync DKR relationship: " + relationship.srcDestString() + "failed due to unknown key sync error");
                        _Logger.info(status.getDescription());
                        return status;
                    }
                    diskRecover.setGUID(imported.getGuid());
                    OperationStatus recoverDiskStatus = diskBean.modifyDisk(ctxmod, dst, diskRecover, false);
                    if (imported != null) {
                        ckmcBean.purgeDiskKey(ctxmod, imported.getClusterName(), dst.getDiskGroupName(), dst.getDiskName(), imported.getGuid());
                    }
                    if (recoverDiskStatus != null) {
                        if (!OperationStatusEnum.Success.equals(recoverDiskStatus.getStatus())) {
                            status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                                     + "due to: destination Disk modification failed.");
                            _Logger.info(status.getDescription());
                            return status;
                        } else {
                            status.set(OperationStatusEnum.Success, "Destination Disk syncronized in relationship: " + relationship.srcDestString());
                        }
                    }
                }
            }
        } else { // not crypto, error, probably in a failure state
            // A source that is not failed, clear or crypto cannot be synced, and the destination
            // is left as it is.
            status.set(OperationStatusEnum.Failure, "Failed to sync DKR relationship: " + relationship.srcDestString()
                     + "due to: source Disk in non stable state");
            _Logger.info(status.getDescription());
            return status;
        }
        _Logger.info("Sync Completed " + status.getDescription());
        // dst status here is the one looked up, or Suspend after the suspend above. A failed
        // resume keeps the sync's status and only rewrites its description as a warning.
        if (DiskStatusEnum.Suspend.equals(dst.getStatus())) {
            DiskOperationResume resumeOper = new DiskOperationResume();
            OperationStatus resumeStatus = diskBean.modifyDisk(ctxmod, dst, resumeOper, false);
            if (!OperationStatusEnum.Success.equals(resumeStatus.getStatus())) {
                _Logger.warn("Sync DKR relationship complete, failed to resume the destination disk " + dst.getDiskGroupName() + " " + dst.getDiskName() + " reason: "
                         + resumeStatus.getDescription());
                status.setDescription("Sync DKR relationship: " + relationship.srcDestString() + "complete, WARNING: failed to resume destination disk");
            }
        }
        return status;
    }

    /**
     * Looks up one disk on a cluster by vendor/product/WWN: one ASL get request goes to the
     * cluster's master switch and the first entry of a successful reply is mapped. A send failure,
     * an empty or non-response message, a failure code, a missing ASL list or a non-success entry
     * status each give null, which callers report as a failed lookup.
     */
    private DiskDetailInfo diskLookup(SMEContext ctx, String clusterName, String vendor, String product, String wwn) {

        _Logger.debug("--------------------------------------------------");
        _Logger.debug("ASL Token Lookup - entry for: " + clusterName + "-" + vendor + "-" + product + "-" + wwn);
        RKCMessage rkcMessage = new RKCMessage();
        // The master switch address comes from getSMEClusterMaster here, whereas diskListLookup
        // takes it from ClusterInfo; credentials come from the context.
        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        DiskVPD vpw = new DiskVPD(vendor, product, wwn);
        ArrayList<DiskVPD> vpwList = new ArrayList<DiskVPD>();
        vpwList.add(vpw);
        String msgOut = rkcMessage.prepareASLDiskListGetReq(clusterName, vpwList, SMEOperationEnum.SME___OP___GET);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            // A send failure is only logged at debug level and treated like an empty reply.
            _Logger.debug("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) {
            SMEMessage smeMessage = rkcMessage.parseSMERKCResponse(new ByteArrayInputStream(msgIn.getBytes()));
            if (smeMessage.getMsg_Header().isIS_Resp()) {
                if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___SUCCESS) {
                    SMEDiskASLGetResp respList = smeMessage.getTable_Data().getDisk_Get_ASL_ID_List_Resp();
                    if ((respList == null) || (!respList.isSetASL())) {
                        return null;
                    }
                    // Only the first entry is examined, matching the single key sent; unlike
                    // diskListLookup, a non-success entry status gives null instead of a
                    // None-status result.
                    SMEDiskAslIDResp id = respList.getASL().get(0);
                    if (id != null) {
                        if (!SMEAslGetStatusEnum.SME___ASL___GET___STATUS___SUCCESS.equals(id.getError_Status())) {
                            return null;
                        }
                        DiskDetailInfo di = map(id);
                        _Logger.debug("ASL Token Lookup - found GUID:" + di.getGUID() + " status:" + di.getStatusString() + " " + di.getDiskGroupName() + ":" + di.getDiskName());
                        return di;
                    }
                } else {
                    // failure code
                    _Logger.debug("DiskLookup failed.");
                    return null;
                }
            }
        }
        _Logger.debug("DiskLookup failed. empty response message.");
        return null;
    }

    /**
     * Activates a disabled relationship and syncs it: cluster types must match, enableNoSync must
     * succeed, then the destination and the downstream destinations are suspended and the public
     * sync runs, which suspends the chain again before syncing. Every status along the way is
     * appended in order.
     */
    private ArrayList<OperationStatus> enable(SMEContext ctx, CKMCFacade ckmc, RKCRelationshipInfo relationship) {

        _Logger.info("enable called on relationship");
        _Logger.info(relationship.sourceToString());
        _Logger.info(relationship.destinationToString());
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
        ClusterInfo c1 = clusterBean.getClusterInfo(ctx, relationship.getSourceClusterName());
        ClusterInfo c2 = clusterBean.getClusterInfo(ctx, relationship.getDestClusterName());
        if (c1 != null && c2 != null) {
            // Clusters of different types cannot be paired; the stored relationship is left
            // unchanged and only a Failure is returned.
            if (!c1.getType().equals(c2.getType())) {
                OperationStatus clusterStat = new OperationStatus();
                clusterStat.set(OperationStatusEnum.Failure, "Cluster types incompatible.  See configuration guide for more information.");
                statusList.add(clusterStat);
            } else {
                OperationStatus enableStatus = enableNoSync(ctx, ckmc, relationship);
                statusList.add(enableStatus);
                if (OperationStatusEnum.Success.equals(enableStatus.getStatus())) {
                    // need to suspend the dest disk to ensure that it's
                    // changed status has been reported to this controller
                    DiskInfo di = diskBean.getDisk(ctx, relationship.getDestClusterName(), relationship.getDestGroupName(), relationship.getDestName());
                    // A null status from getDisk counts as a failed lookup and skips this suspend,
                    // but the chain suspend and the sync below still run.
                    if (di.getStatus() == null) {
                        OperationStatus stat = new OperationStatus();
                        stat.set(OperationStatusEnum.Failure, "Failed to look up Disk " + relationship.getDestClusterName() + " " + relationship.getDestGroupName() + " "
                                 + relationship.getDestName());
                        _Logger.info(stat.getDescription());
                        statusList.add(stat);
                    } else if (!di.getStatus().equals(DiskStatusEnum.Failure) && !di.getStatus().equals(DiskStatusEnum.Suspend)) {
                        // Failed or already Suspended disks are left alone; a failed suspend adds
                        // its status and the flow continues.
                        OperationStatus stat = diskBean.modifyDisk(ctx, di, new DiskOperationSuspend(), false);
                        if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
                            _Logger.info("Warning: There was a problem suspending disk for " + relationship.getDestClusterName() + " " + relationship.getDestGroupName() + " "
                                     + relationship.getDestName());
                            statusList.add(stat);
                        }
                    }
                    RKCRelationshipMapInfo rkcMap = ckmc.getRKCRelationshipMap(relationship.getDestClusterName(), relationship.getDestVendor(), relationship.getDestProduct(),
                             relationship.getDestWwn());

                    /*******************************************************************
                     * suspend the dependencies, any lun that has a relationship
                     * with the destination needs to be put in suspend first.
                     * if that operation fails, for now we just log it but continue.
                     ********************************************************************/
                    _Logger.info("Suspending dependencies");
                    suspendChain(ctx, rkcMap, 1);

                    // enableNoSync has set the passed relationship to Active, so sync's Active
                    // check passes.
                    ArrayList<OperationStatus> syncStatus = sync(ctx, relationship);
                    statusList.addAll(syncStatus);
                }
            }
        } else {
            OperationStatus clusterStat = new OperationStatus();
            clusterStat.set(OperationStatusEnum.Failure, "Unable to look up cluster status.");
            statusList.add(clusterStat);
        }
        return statusList;
    }

    /*************************************************************************************
     * Recursively search the chain and suspend any disk that has a matching relationship
     * in the DKR database.  This is done to ensure there are no cycles by having a lun
     * marked as suspended (not crypto or clear)
     * 
     * @param ctx
     * @param rkcMap
     * @param level - recursion control
     *************************************************************************************
     */
    private void suspendChain(SMEContext ctx, RKCRelationshipMapInfo rkcMap, int level) {
        // Levels 1 to 4 do work and level 5 returns at once. level is raised in place inside the
        // loop, so each further recursion from one call starts deeper: three entries recursing
        // from level 1 pass levels 2, 3 and 4.
        _Logger.info("suspend chain called at level " + level);
        if (level > 4) {
            // for now we will just stop at 4 levels deep
            _Logger.info("suspend chain depth exceeded, bailing");
            return;
        }
        // cache these so we don't have to continually call getCKMCBean()
        HashMap<String, CKMCFacade> cluster2ckmcList = new HashMap<String, CKMCFacade>();

        // Only Active entries are followed; each destination disk is suspended unless it is
        // Failure or already Suspend, and a null status or failed suspend is only logged.
        for (RKCRelationshipInfo rel : rkcMap.getSourceList()) {
            // only proceed if the relationship is active
            if (RKCRelationshipStatusEnum.Active.equals(rel.getStatus())) {
                // suspend the destination disk, a failure is only logged
                DiskInfo di = diskBean.getDisk(ctx, rel.getDestClusterName(), rel.getDestGroupName(), rel.getDestName());
                if (di.getStatus() == null) {
                    _Logger.info("Warning: There was a problem looking up disk for " + rel.getDestClusterName() + " " + rel.getDestGroupName() + " " + rel.getDestName());
                } else if (!di.getStatus().equals(DiskStatusEnum.Failure) && !di.getStatus().equals(DiskStatusEnum.Suspend)) {
                    OperationStatus stat = diskBean.modifyDisk(ctx, di, new DiskOperationSuspend(), false);
                    if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
                        _Logger.info("Warning: There was a problem suspending disk for " + rel.getDestClusterName() + " " + rel.getDestGroupName() + " " + rel.getDestName());
                    }
                }
                // now check if this has any children that are then also suspended
                CKMCFacade ckmcBean = cluster2ckmcList.get(rel.getDestClusterName());
                // Key managers are cached per call, keyed by destination cluster, so entries on
                // one cluster resolve it once; this map is not shared with ckmcCache or with the
                // recursive calls.
                if (ckmcBean == null) {
                    // determine the key manager for the destination cluster
                    ckmcBean = getCKMCBean(ctx, rel.getDestClusterName());
                    cluster2ckmcList.put(rel.getDestClusterName(), ckmcBean);
                }
                // get this object's list of children
                RKCRelationshipMapInfo recurseMap = ckmcBean.getRKCRelationshipMap(rel.getDestClusterName(), rel.getDestVendor(), rel.getDestProduct(), rel.getDestWwn());

                // Whether to descend is decided by isActiveSource of the map being walked;
                // recurseMap is fetched for each active entry either way.
                if (rkcMap.isActiveSource()) {
                    level++;
                    suspendChain(ctx, recurseMap, level);
                }
            }
        }
    }

    /*************************************************************************************
     * This method is recursively called to sync up downstream disk relationships
     * 
     * @param ctx
     * @param rkcMap
     * @param level
     * @return
     *         *************************************************************************************
     */
    private ArrayList<OperationStatus> syncChain(SMEContext ctx, RKCRelationshipMapInfo rkcMap, int level) {

        // Syncs each Active relationship in the map with syncSingle, then descends into its
        // destination's relationships, collecting one status per synced relationship. A failed
        // sync is recorded and its branch is not descended. Past the depth limit a single Success
        // status says so, and a map with no active entries returns an empty list.
        OperationStatus syncDone = new OperationStatus();
        syncDone.set(OperationStatusEnum.Success, "Recursive Sync completed");
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();

        _Logger.info("sync chain called at level " + level);
        if (level > 4) {
            syncDone.set(OperationStatusEnum.Success, "Recursive Sync exceeded depth, exited");
            _Logger.info("sync chain depth exceeded, bailing");
            statusList.add(syncDone);
            return statusList;
        }
        // cache these so we don't have to continually call getCKMCBean()
        HashMap<String, CKMCFacade> cluster2ckmcList = new HashMap<String, CKMCFacade>();

        for (RKCRelationshipInfo rel : rkcMap.getSourceList()) {
            // only proceed if the relationship is active
            if (RKCRelationshipStatusEnum.Active.equals(rel.getStatus())) {
                syncDone = syncSingle(ctx, rel);
                statusList.add(syncDone);
                if (!OperationStatusEnum.Success.equals(syncDone.getStatus())) {
                    _Logger.info("Warning: There was a problem syncing rel for destination disk " + rel.getDestClusterName() + " " + rel.getDestGroupName() + " " + rel.getDestName());
                    continue;
                }
                // we want to know this objects children
                CKMCFacade ckmcBean = cluster2ckmcList.get(rel.getDestClusterName());
                if (ckmcBean == null) {
                    // determine the key manager for the destination cluster
                    ckmcBean = getCKMCBean(ctx, rel.getDestClusterName());
                    cluster2ckmcList.put(rel.getDestClusterName(), ckmcBean);
                }
                // get this object's list of children
                RKCRelationshipMapInfo recurseMap = ckmcBean.getRKCRelationshipMap(rel.getDestClusterName(), rel.getDestVendor(), rel.getDestProduct(), rel.getDestWwn());

                if (rkcMap.isActiveSource()) {
                    level++;
                    ArrayList<OperationStatus> subStatusList = syncChain(ctx, recurseMap, level);
                    statusList.addAll(subStatusList);
                }
            }
        }
        return statusList;
    }

    /**
     * Checks that both disks resolve through ASL, sit in Clear, Crypto or Failure, belong to the
     * expected clusters and match any requested names, then marks the passed relationship Active
     * and writes it through the key manager. The first failed check returns before any write; the
     * initial Success is replaced on every path.
     */
    private OperationStatus enableNoSync(SMEContext ctx, CKMCFacade ckmc, RKCRelationshipInfo relationship) {
        OperationStatus status = new OperationStatus();
        status.set(OperationStatusEnum.Success, "");
        // Stable states here are Clear, Crypto and Failure; a disk in any other state, such as
        // Suspend, blocks the enable.
        DiskDetailInfo src = sourceDiskLookup(ctx, relationship);
        if (src == null) {
            status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "due to: source Disk lookup failed");
            return status;
        } else if (!DiskStatusEnum.Clear.equals(src.getStatus()) && !DiskStatusEnum.Crypto.equals(src.getStatus()) && !DiskStatusEnum.Failure.equals(src.getStatus())) {
            status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "due to: source Disk in non stable state");
            return status;
        }
        DiskDetailInfo dst = destinationDiskLookup(ctx, relationship);
        if (dst == null) {
            status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "due to: destination Disk lookup failed");
            return status;
        } else if (!DiskStatusEnum.Clear.equals(dst.getStatus()) && !DiskStatusEnum.Crypto.equals(dst.getStatus()) && !DiskStatusEnum.Failure.equals(dst.getStatus())) {
            status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "due to: destination Disk in non stable state");
            return status;
        } else {
            // ensure requested group/disk names, if they were provided,
            // match what came out of the asl/t lookup.
            if ((src.getClusterName() == null) || (!src.getClusterName().equals(relationship.getSourceClusterName()))) {
                status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "source Disk has clusterName mismatch!");
                return status;
            } else if ((isEmpty(src.getDiskGroupName())) || (isEmpty(src.getDiskName())) || (!isEmpty(relationship.getSourceGroupName()))
                     && (!src.getDiskGroupName().equals(relationship.getSourceGroupName())) || (!isEmpty(relationship.getSourceName())) && (!src.getDiskName().equals(relationship.getSourceName()))) {
                // Same name rule as in create, applied to each end: the switch must report group
                // and disk names, and any requested name must equal the reported one.
                status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "source Disk must be configured");
                return status;
            } else if ((dst.getClusterName() == null) || (!dst.getClusterName().equals(relationship.getDestClusterName()))) {
                status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "destination Disk has clusterName mismatch!");
                return status;
            } else if ((isEmpty(dst.getDiskGroupName())) || (isEmpty(dst.getDiskName())) || (!isEmpty(relationship.getDestGroupName())) && (!dst.getDiskGroupName().equals(relationship.getDestGroupName()))
                     || (!isEmpty(relationship.getDestName())) && (!dst.getDiskName().equals(relationship.getDestName()))) {
                status.set(OperationStatusEnum.Failure, "Failed to enable DKR relationship: " + relationship.srcDestString() + "destination Disk must be configured");
                return status;
            } else {
                _Logger.info("Setting relationship active:");
                _Logger.info(relationship.sourceToString());
                _Logger.info(relationship.destinationToString());
                // Active is set on the caller's object before the null check, so it stays Active
                // in memory even when no key manager is available.
                relationship.setStatus(RKCRelationshipStatusEnum.Active);
                if (ckmc == null) {
                    OperationStatus op = new OperationStatus();
                    op.setStatus(OperationStatusEnum.Failure);
                    op.setDescription("Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & " + relationship.getDestClusterName());
                    _Logger.error("Returning: " + op.getStatus().name() + " Description: " + op.getDescription());
                    return op;
                } else {
                    return ckmc.modify(relationship);
                }
            }
        }
    }

    /**
     * Disables in the reverse order of enable: a Suspended destination is resumed first, then the
     * relationship is written as Disabled. The list holds the disable status first and a resume
     * warning second when the resume failed.
     */
    private ArrayList<OperationStatus> disable(SMEContext ctx, CKMCFacade ckmc, RKCRelationshipInfo relationship) {
        ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
        OperationStatus disableStatus = new OperationStatus();
        disableStatus.set(OperationStatusEnum.Failure, "Error disabling disk replication relationship " + relationship.srcDestString());
        OperationStatus resumeStatus = null;
        DiskInfo dst = destinationDiskLookup(ctx, relationship);
        if (dst != null) {
            if (DiskStatusEnum.Suspend.equals(dst.getStatus())) {
                OperationStatus status = diskBean.modifyDisk(ctx, dst, new DiskOperationResume(), false);
                if (!OperationStatusEnum.Success.equals(status.getStatus())) {
                    resumeStatus = new OperationStatus();
                    resumeStatus.set(OperationStatusEnum.Failure, "Warning: failed to resume destination disk "
                             + dst.getClusterName() + ":" + dst.getDiskGroupName() + " " + dst.getDiskName() + " (" + relationship.getDestWwn() + ")");
                    _Logger.warn(resumeStatus.getDescription());
                } else {
                    _Logger.info("Resumed destination disk " + dst.getClusterName() + ":" + dst.getDiskGroupName() + "" + dst.getDiskName() + " (" + relationship.getDestWwn() + ")");
                }
            }
        }
        relationship.setStatus(RKCRelationshipStatusEnum.Disabled);
        if (ckmc == null) {
            disableStatus.set(OperationStatusEnum.Failure, "Unable to associate with KMC for DKR relationship between " + relationship.getSourceClusterName() + " & "
                     + relationship.getDestClusterName());
            _Logger.error("Returning: " + disableStatus.getStatus().name() + " Description: " + disableStatus.getDescription());
        } else {
            disableStatus = ckmc.modify(relationship);
            _Logger.info("Returning: " + disableStatus.getStatus().name() + " Description: " + disableStatus.getDescription());
        }
        statusList.add(disableStatus);
        if (resumeStatus != null) {
            statusList.add(resumeStatus);
        }
        return statusList;
    }

    /******************************************************************
     * Obtain a reference to a key/manager bean
     * 
     * @param ctx
     * @param cluster1
     * @param cluster2
     * @return
     ******************************************************************/
    private CKMCFacade getCKMCBean(SMEContext ctx, String cluster1, String cluster2) {

        // the logic below tries to optimize the number of cluster queries
        // it caches the cmkc reference within the ckmcCache hashmap.
        CKMCFacade ckmcBean = null;
        // Returns one facade serving both clusters, or null. Fast paths use ckmcCache: both names
        // cached to the same facade, or to different facades where either reports the other
        // cluster connected, and then cluster1's facade is returned. Otherwise both clusters need
        // a primary key management server and the two server strings must be equal; cluster1's
        // facade is returned and cached for any name not yet cached.
        CKMCFacade check1 = ckmcCache.get(cluster1);
        CKMCFacade check2 = ckmcCache.get(cluster2);
        if ((check1 != null) && (check2 != null)) {
            if (check1.equals(check2)) {
                // this one likely comes out of a recursive KCM.  huzzah, no remote calls needed
                return check1;
            } else {
                // pick one that knows about the others since the data is here already
                boolean connected = false;
                if (check1.isClusterConnected(cluster2)) {
                    _Logger.info("check1 c1 and c2 connected");
                    connected = true;
                }
                if (check2.isClusterConnected(cluster1)) {
                    _Logger.info("check2 c1 and c2 connected");
                    connected = true;
                }
                if (connected) {
                    return check1;
                }
            }
        }

        // at this point nothing is found, go out to the SME cluster & KMC to fill in gaps
        // determine the bean that manages this pair of clusters
        ClusterInfo c1 = null;
        ClusterInfo c2 = null;
        c1 = clusterBean.getClusterInfo(ctx, cluster1);
        if ((c1 == null) || (c1.getPrimaryKeyMgmtServer() == null)) {
            return null;
        } else {
            // cluster1's facade is resolved from its ClusterInfo only when it was not cached; a
            // null result aborts with null.
            if (check1 == null) {
                ckmcBean = getCKMCBean(ctx, c1); // get the key manager for this cluster
                if (ckmcBean == null) {
                    return null;
                } else {
                    ckmcCache.put(cluster1, ckmcBean);
                    check1 = ckmcBean; // for below check
                }
            }
            c2 = clusterBean.getClusterInfo(ctx, cluster2);
            if ((c2 == null) || (c2.getPrimaryKeyMgmtServer() == null)) {
                return null;
            } else {
                // Example: A and B both report server S and neither is cached, so A's facade is
                // resolved, cached under A and B and returned; a later call for A and B returns it
                // from the cache without remote calls.
                if (c1.getPrimaryKeyMgmtServer().equals(c2.getPrimaryKeyMgmtServer())) {
                    if (check2 == null) {
                        ckmcCache.put(cluster2, check1);
                    }
                    return check1;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Resolves the source disk by vendor/product/WWN on the source cluster; the preset object is
     * replaced by the lookup result, which is null when the lookup fails.
     */
    private DiskDetailInfo sourceDiskLookup(SMEContext ctx, RKCRelationshipInfo relationship) {
        DiskDetailInfo src = new DiskDetailInfo();
        src = diskLookup(ctx, relationship.getSourceClusterName(), relationship.getSourceVendor(), relationship.getSourceProduct(), relationship.getSourceWwn());
        return src;
    }

    /**
     * Destination counterpart of sourceDiskLookup; syncSingle passes ctxmod here when the
     * destination lies on another cluster than the context.
     */
    private DiskDetailInfo destinationDiskLookup(SMEContext ctx, RKCRelationshipInfo relationship) {
        DiskDetailInfo dst = new DiskDetailInfo();
        dst = diskLookup(ctx, relationship.getDestClusterName(), relationship.getDestVendor(), relationship.getDestProduct(), relationship.getDestWwn());
        return dst;
    }

    /**
     * Batched form of diskLookup for one cluster: sends ASL get requests of at most 60 keys and
     * maps every returned entry, including entries with a non-success status, which come back with
     * status None and no names or GUID.
     */
    private ArrayList<DiskDetailInfo> diskListLookup(SMEContext ctx, ClusterInfo clusterInfo, ArrayList<DiskVPD> vpwList) {

        ArrayList<DiskDetailInfo> diskInfoList = new ArrayList<DiskDetailInfo>();

        // An empty key list or a null cluster returns an empty list without contacting the switch.
        if (vpwList.isEmpty()) {
            return diskInfoList;
        }

        if (clusterInfo == null) {
            return diskInfoList;
        }

        RKCMessage rkcMessage = new RKCMessage();
        String masterSwitchIP = clusterInfo.getMasterIPAddr();
        String clusterName = clusterInfo.getClusterName();

        _Logger.debug("--------------------------------------------------");
        _Logger.debug("ASL Token Lookup - entry for cluster " + clusterName);
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

        int fromIndex = 0; // start position
        int toIndex = 0; // end position
        // With 130 keys the batches cover indexes 0 to 59, 60 to 119 and 120 to 129, and the loop
        // stops once toIndex reaches the list size.
        int maxNumLookup = 60;

        do {
            fromIndex = toIndex;
            toIndex = vpwList.size();
            if (toIndex - fromIndex > maxNumLookup) {
                // limit the batch to maxNumLookup entries
                toIndex = fromIndex + maxNumLookup;
            }
            // subList is a view of vpwList, so vpwList must not change while a batch is being
            // built.
            List<DiskVPD> subList = vpwList.subList(fromIndex, toIndex);
            String msgOut = rkcMessage.prepareASLDiskListGetReq(clusterName, subList, SMEOperationEnum.SME___OP___GET);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                // A send failure ends the loop and returns what earlier batches found.
                _Logger.warn("Failed to send message to switch " + se.getMessage());
                break;
            }
            // A null reply or a message that is not a response skips this batch and moves on; a
            // reply without ASL data or with a failure code returns at once with earlier results.
            if (msgIn != null) {
                SMEMessage smeMessage = rkcMessage.parseSMERKCResponse(new ByteArrayInputStream(msgIn.getBytes()));
                if (smeMessage.getMsg_Header().isIS_Resp()) {
                    if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___SUCCESS) {
                        SMEDiskASLGetResp respList = smeMessage.getTable_Data().getDisk_Get_ASL_ID_List_Resp();
                        if ((respList == null) || (!respList.isSetASL())) {
                            return diskInfoList;
                        }
                        for (SMEDiskAslIDResp id : respList.getASL()) {
                            if (id != null) {
                                DiskDetailInfo di = map(id);
                                diskInfoList.add(di);
                                _Logger.debug("ASL Token Lookup - found GUID:" + di.getGUID() + " status:" + di.getStatusString() + " " + di.getDiskGroupName() + ":" + di.getDiskName());
                            }
                        }
                    } else {
                        // failure code
                        _Logger.warn("Multiple Disk ASL Lookup failed for " + clusterName);
                        return diskInfoList;
                    }
                }
            }
        } while (toIndex < vpwList.size()); // do again if need more

        _Logger.debug("ASL Token Lookup - returning " + diskInfoList.size() + " results.");
        return diskInfoList;
    }

    /**
     * Converts one ASL entry: cluster name, WWN taken from the entry's device ID, and VPD are
     * always copied; status, names, GUID and the encryption flag only when the entry's status is
     * success, else the status is None.
     */
    private DiskDetailInfo map(SMEDiskAslIDResp id) {
        DiskDetailInfo di = new DiskDetailInfo();
        di.setClusterName(id.getDisk_Index().getCluster_Name());
        di.setWwn(id.getDisk_Device_ID());
        DiskVPD vpd = new DiskVPD(id.getDisk_Index().getDisk_VPD().getVendor_ID(), id.getDisk_Index().getDisk_VPD().getProduct_ID(),
                 id.getDisk_Index().getDisk_VPD().getDevice_ID());
        di.setVpd(vpd);
        if (!SMEAslGetStatusEnum.SME___ASL___GET___STATUS___SUCCESS.equals(id.getError_Status())) {
            // how can we report this up so the user knows something is wrong ?
            di.setStatus(DiskStatusEnum.None);
        } else {
            di.setStatus(LunStatusMapper.convertStatusToDisk(id.getStatus()));
            di.setDiskName(id.getDisk_Index().getDisk_Name());
            di.setDiskGroupName(id.getDisk_Index().getDisk_Group_Name());
            di.setGUID(id.getGUID());
            di.setEncryptionEnabled(id.isEncryption_Enabled());
        }
        return di;
    }

    /**
     * Marks rel as Error when a non-empty value has characters other than letters, digits,
     * underscore or hyphen, or is longer than maxlen; null or empty passes. Each call overwrites
     * status_desc, so with several bad fields the last one checked is reported; a source label "a
     * b" fails the character check.
     */
    private void validateString(String in, String label, int maxlen, RKCRelationshipInfo rel) {
        if ((in != null) && (in.length() > 0)) {
            if (!in.matches("^[a-zA-Z_0-9-]*$")) {
                rel.setStatus(RKCRelationshipStatusEnum.Error);
                rel.setStatus_desc("DKR relationship " + label + " contains invalid characters.");
            } else if (in.length() > maxlen) {
                rel.setStatus(RKCRelationshipStatusEnum.Error);
                rel.setStatus_desc("DKR relationship " + label + " exceeds the " + maxlen + " character limit.");
            }
        }
    }

    /**
     * Turns one imported relation into an RKCRelationshipInfo. Structural checks come first and
     * return at once because later checks read the identifiers; then the type, snapshot, same-WWN
     * and field checks all run and may overwrite each other's message. A valid relation gets
     * vendor and product fixed to 8 and 16 characters and status Disabled.
     */
    private RKCRelationshipInfo map(DKRRelation rel) {
        RKCRelationshipInfo relInfo = new RKCRelationshipInfo();

        // field validations and overall import validation till here
        if (rel == null) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship corrupt or empty");
        } else if ((rel.getSource() == null) || (rel.getSource().getIdentifier() == null)) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship source corrupt or empty");
        } else if ((rel.getDestination() == null) || (rel.getDestination().getIdentifier() == null)) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship destination corrupt or empty");
        } else if ((rel.getSource().getIdentifier() == null) || (rel.getSource().getIdentifier().getVPW() == null) || (rel.getSource().getIdentifier().getVPW().getVendor() == null)
                 || (rel.getSource().getIdentifier().getVPW().getProduct() == null) || (rel.getSource().getIdentifier().getVPW().getWWN() == null)) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship source identifiers corrupt or empty");
        } else if ((rel.getDestination().getIdentifier() == null) || (rel.getDestination().getIdentifier().getVPW() == null) || (rel.getDestination().getIdentifier().getVPW().getVendor() == null)
                 || (rel.getDestination().getIdentifier().getVPW().getProduct() == null) || (rel.getDestination().getIdentifier().getVPW().getWWN() == null)) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship destination identifiers corrupt or empty");
        }
        // the checks below dereference these fields, so stop on a structural error
        if (RKCRelationshipStatusEnum.Error.equals(relInfo.getStatus())) {
            return relInfo;
        }
        // Only a mirror type gives a usable value; a null or unknown type yields null and an
        // Error, and a snapshot type maps but is rejected next.
        RKCRelationshipTypeEnum type = map(rel.getType());
        if (type == null) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship type corrupt or empty");
        }
        // SME does not support snapshots
        if (RKCRelationshipTypeEnum.Snapshot.equals(type)) {
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("Snapshots not supported in DKR relationships.");
        }
        // Same WWN can not be source and destination
        if (rel.getDestination().getIdentifier().getVPW().getWWN().equals(rel.getSource().getIdentifier().getVPW().getWWN())) {
            // Only the WWN is compared, so identical WWNs with different vendor or product are
            // still rejected.
            relInfo.setStatus(RKCRelationshipStatusEnum.Error);
            relInfo.setStatus_desc("DKR relationship source and dest cannot be the same.");
        }

        // Labels, group names and disk names are optional but limited to 32 characters from the
        // allowed set.
        validateString(rel.getSource().getLabel(), "source label", 32, relInfo);
        validateString(rel.getDestination().getLabel(), "destination label", 32, relInfo);
        validateString(rel.getSource().getDisk_Group_Name(), "source group name", 32, relInfo);
        validateString(rel.getDestination().getDisk_Group_Name(), "destination group name", 32, relInfo);
        validateString(rel.getSource().getDisk_Name(), "source name", 32, relInfo);
        validateString(rel.getDestination().getDisk_Name(), "destination name", 32, relInfo);

        // In case above error report error and return
        if (RKCRelationshipStatusEnum.Error.equals(relInfo.getStatus())) {
            return relInfo;
        }
        // source
        relInfo.setSourceClusterName(rel.getSource().getCluster_Name());
        // Group and disk names are copied only when set in the import, leaving them unset
        // otherwise.
        if (rel.getSource().isSetDisk_Group_Name()) {
            relInfo.setSourceGroupName(rel.getSource().getDisk_Group_Name());
        }
        if (rel.getSource().isSetDisk_Name()) {
            relInfo.setSourceName(rel.getSource().getDisk_Name());
        }
        // Vendor and product are cut or space-padded to fixed widths of 8 and 16 characters.
        relInfo.setSourceVendor(trim(8, rel.getSource().getIdentifier().getVPW().getVendor()));
        relInfo.setSourceProduct(trim(16, rel.getSource().getIdentifier().getVPW().getProduct()));
        relInfo.setSourceWwn(rel.getSource().getIdentifier().getVPW().getWWN());
        relInfo.setSourceLabel(rel.getSource().getLabel());
        // destination
        relInfo.setDestClusterName(rel.getDestination().getCluster_Name());
        if (rel.getDestination().isSetDisk_Group_Name()) {
            relInfo.setDestGroupName(rel.getDestination().getDisk_Group_Name());
        }
        if (rel.getDestination().isSetDisk_Name()) {
            relInfo.setDestName(rel.getDestination().getDisk_Name());
        }
        relInfo.setDestVendor(trim(8, rel.getDestination().getIdentifier().getVPW().getVendor()));
        relInfo.setDestProduct(trim(16, rel.getDestination().getIdentifier().getVPW().getProduct()));
        relInfo.setDestWwn(rel.getDestination().getIdentifier().getVPW().getWWN());
        relInfo.setDestLabel(rel.getDestination().getLabel());
        // Imported relationships start as Disabled; create stores them as Disabled in any case.
        relInfo.setStatus(RKCRelationshipStatusEnum.Disabled);
        relInfo.setType(type);
        return relInfo;
    }

    /**
     * Fixes src to exactly len characters: longer values are cut, shorter ones padded with spaces,
     * and null stays null. trim(8, "ABC") gives "ABC" followed by five spaces; trim(8,
     * "ABCDEFGHIJ") gives "ABCDEFGH".
     */
    private String trim(int len, String src) {
        if (src == null) {
            return null;
        }
        if (src.length() > len) {
            return src.substring(0, len);
        }
        while (src.length() < len) {
            src = src + " ";
        }
        return src;
    }

    /**
     * Maps the import type enum; null and any value other than mirror or snapshot give null.
     */
    private RKCRelationshipTypeEnum map(DKRRelationTypeEnum type) {
        RKCRelationshipTypeEnum ret = null;
        if (type == null) {
            return null;
        }
        switch (type) {
            case SME___DKR___MIRROR:
                ret = RKCRelationshipTypeEnum.Mirror;
                break;
            case SME___DKR___SNAPSHOT:
                ret = RKCRelationshipTypeEnum.Snapshot;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * True for null or zero length; a string of spaces counts as non-empty.
     */
    private boolean isEmpty(String s) {
        if ((s == null) || (s.length() == 0)) {
            return true;
        }
        return false;
    }
}
