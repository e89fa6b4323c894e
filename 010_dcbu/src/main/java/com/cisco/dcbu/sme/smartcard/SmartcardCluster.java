/*
 * Models one cluster entry on a PKCS#11 card: its name, ID, recovery scheme, the recovery shares
 * held for it, and the Data object that stores it on the token. addPKCS11Object writes the name,
 * ID and scheme as three TLV entries into a private token Data object, and restorePKCS11Object
 * reads them back into a new instance. Shares live in an in-memory list. Each add or delete
 * through this class recomputes currRecoveryShare, and lookups go by master key version or GUID.
 */
package com.cisco.dcbu.sme.smartcard;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.RecoveryScheme;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.objects.Data;

import java.util.ArrayList;

/**
 * The Smartcard Cluster maintains information from a cluster.
 * It holds a Data object with the cluster's information used for persistent storage.
 */
public class SmartcardCluster {
    private String clusterName;
    private String clusterID;
    private RecoveryScheme recoveryScheme;

    /**
     * Token object holding this cluster's TLV record. It is null until addPKCS11Object creates one
     * or restorePKCS11Object attaches one, and each successful addPKCS11Object replaces it.
     */
    private Data data;
    private Smartcard smartcard;

    /**
     * TLV type tags for the three stored fields; TLV_TYPE_CLUSTER is also the label given to newly
     * built Data objects.
     */
    final static String TLV_TYPE_CLUSTER  = "CLUSTER";
    final static String TLV_TYPE_CLUSTER_ID  = "CLUSTER_ID";
    final static String TLV_TYPE_RECOVERY_SCHEME  = "RECOVERY_SCHEME";

    /**
     * Shares for this cluster in insertion order; both constructors and restorePKCS11Object start
     * it empty.
     */
    ArrayList<SmartcardRecoveryShare> recoveryShares;
    /**
     * The smallest share under SmartcardRecoveryShare.compareTo, or null when the list is empty;
     * only findCurrRecoveryShare updates it.
     */
    SmartcardRecoveryShare currRecoveryShare;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterID() {
        return clusterID;
    }

    public void setClusterID(String clusterID) {
        this.clusterID = clusterID;
    }

    public RecoveryScheme getRecoveryScheme() {
        return recoveryScheme;
    }

    public void setRecoveryScheme(RecoveryScheme recoveryScheme) {
        this.recoveryScheme = recoveryScheme;
    }

    public Smartcard getSmartcard() {            
        return smartcard;
    }

    public void setSmartcard(Smartcard smartcard) {
        this.smartcard = smartcard;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public SmartcardCluster(
                            Smartcard smartcard,
                            String clusterName,
                            String clusterID,
                            RecoveryScheme recoveryScheme
                            ) {
        this.smartcard = smartcard;
        this.clusterName = clusterName;
        this.clusterID = clusterID;
        this.recoveryScheme = recoveryScheme;
        this.data = null;
        this.recoveryShares = new ArrayList<SmartcardRecoveryShare>();
    }

    /**
     * Copies the identity fields and smartcard reference but not data or shares, so the copy is
     * bound to no token object and starts with an empty list.
     */
    public SmartcardCluster(SmartcardCluster cluster) {
        this.smartcard = cluster.getSmartcard();
        this.clusterName = cluster.getClusterName();
        this.clusterID = cluster.getClusterID();
        this.recoveryScheme = cluster.getRecoveryScheme();
        this.data = null;
        this.recoveryShares = new ArrayList<SmartcardRecoveryShare>();
    }

    /**
     * Logs the cluster line, then each share numbered from 0 and indented four spaces further.
     */
    public void print(String tab) {
        SmartcardLogger.info(tab + "Cluster : " + clusterName + " " + clusterID + " " + recoveryScheme);
        for(int i=0; i<recoveryShares.size(); i++) {
            SmartcardLogger.info(tab + "Recovery Share " + i);
            recoveryShares.get(i).print(tab + "    ");
        }
        SmartcardLogger.info("");
    }

    /**
     * Linear scan keeping the minimum under SmartcardRecoveryShare.compareTo. The candidate is
     * replaced only when it compares greater than the next share, so among equal shares the
     * earliest wins. For shares A, B, C where B compares lowest, the scan takes A, switches to B,
     * then keeps B. An empty list leaves null.
     */
    public void findCurrRecoveryShare() {
        currRecoveryShare = null;
        for(int i=0; i<recoveryShares.size();i++) {
            if (currRecoveryShare == null) {
                currRecoveryShare = recoveryShares.get(i);
            } else {
                if(currRecoveryShare.compareTo(recoveryShares.get(i)) > 0) {
                    currRecoveryShare = recoveryShares.get(i);
                }
            }
        }
    }

    /**
     * Adds the share and recomputes the current share before any token write, so the share stays
     * in memory whatever the write returns. With addPKCS11Object false, nothing is written and
     * Success is returned. No check is made for an existing share with the same master key
     * version.
     */
    public OperationStatus addRecoveryShare(SmartcardRecoveryShare rs, boolean addPKCS11Object) {
        OperationStatus ret = new OperationStatus();
        recoveryShares.add(rs);
        findCurrRecoveryShare();

        if (addPKCS11Object) {
            return rs.addPKCS11Object();
        } else {
            ret.setStatus(OperationStatusEnum.Success);
        }

        return ret;
    }

    /**
     * Removes only the first share whose master key version matches, after asking it to destroy
     * its token object. The list entry is removed whatever status that returns, and that status is
     * passed back. A version with no match returns Success.
     */
    public OperationStatus deleteRecoveryShare(String masterKeyVersion) {
        OperationStatus ret = new OperationStatus();
        for (int i=0; i<recoveryShares.size(); i++) {
            if ( recoveryShares.get(i).getMasterKeyVersion().equals(masterKeyVersion) ) {
                ret = recoveryShares.get(i).deletePKCS11Object();
                recoveryShares.remove(i);
                findCurrRecoveryShare();
                return ret;
            }
        }
        ret.setStatus(OperationStatusEnum.Success);
        return ret;
    }

    public SmartcardRecoveryShare getCurrRecoveryShare() {
        return currRecoveryShare;
    }

    /**
     * Returns the first share whose master key version is String-equal, or null when none matches.
     */
    public SmartcardRecoveryShare getRecoveryShare(String masterKeyVersion) {
        for (int i=0; i<recoveryShares.size(); i++) {
            if ( recoveryShares.get(i).getMasterKeyVersion().equals(masterKeyVersion) ) {
                return recoveryShares.get(i);
            }
        }

        return null;
    }

    /**
     * Returns the first share with an equal GUID, or null.
     */
    public SmartcardRecoveryShare getRecoveryShareByGuid(String guid) {
        for (int i=0; i<recoveryShares.size(); i++) {
            if ( recoveryShares.get(i).getGuid().equals(guid) ) {
                return recoveryShares.get(i);
            }
        }

        return null;
    }

    /**
     * Matches on name and ID. Because the parameter is a SmartcardCluster, this overloads rather
     * than overrides Object.equals, so code calling equals(Object) compares identity.
     */
    public boolean equals(SmartcardCluster cluster) {
        if( getClusterName().equals(cluster.getClusterName()) &&
            getClusterID().equals(cluster.getClusterID())) {
                return true;
        }

        return false;
    }

    /**
     * Orders by name, then ID, both by plain String comparison, so IDs sort lexically: "10" comes
     * before "2" because '1' is less than '2'.
     */
    public int compareTo(SmartcardCluster cluster) {
        int tmp;
        tmp = getClusterName().compareTo(cluster.getClusterName());
        if(tmp != 0) {
            return tmp;
        }
        return getClusterID().compareTo(cluster.getClusterID());
    }

    /**
     * Writes the cluster to the token. A first write builds a template with the application set to
     * the card user, label CLUSTER, and token and private flags set; later writes reuse the
     * current Data object as the template. In both cases the value is cleared and refilled with
     * the three TLVs.
     */
    public OperationStatus addPKCS11Object() {
        OperationStatus ret = new OperationStatus();

        try {
            Session session = smartcard.getSession();
            Data dataObjectTemplate = this.data;

            if(dataObjectTemplate == null) {
                dataObjectTemplate = new Data();
                dataObjectTemplate.getApplication().setCharArrayValue(smartcard.getUser().toCharArray());
                dataObjectTemplate.getLabel().setCharArrayValue(SmartcardCluster.TLV_TYPE_CLUSTER.toCharArray());
                dataObjectTemplate.getToken().setBooleanValue(Boolean.TRUE);
                dataObjectTemplate.getPrivate().setBooleanValue(Boolean.TRUE);
            }

            dataObjectTemplate.getValue().setByteArrayValue(null);
            SmartcardTLV.addTLV(TLV_TYPE_CLUSTER, clusterName, dataObjectTemplate.getValue());
            SmartcardTLV.addTLV(TLV_TYPE_CLUSTER_ID, clusterID, dataObjectTemplate.getValue());
            SmartcardTLV.addTLV(TLV_TYPE_RECOVERY_SCHEME, recoveryScheme.toString(), dataObjectTemplate.getValue());

            Data oldData = this.data;

            // The new object is created before the old one is destroyed, and data is reassigned
            // only after createObject returns. If createObject throws, the previous record stays
            // on the token and data still refers to it.
            this.data = (Data)session.createObject(dataObjectTemplate);

            if (oldData != null) {
                /* Remove the existing Data Object */
                session.destroyObject(oldData);
            }

            ret.setStatus(OperationStatusEnum.Success);
        } catch(Exception e) {
            SmartcardLogger.stackTrace(e);
            ret.setStatus(OperationStatusEnum.Failure);
        }

        return ret;
    }

    /**
     * Destroys the current Data object on the token; the data field still holds the reference
     * afterwards.
     */
    public OperationStatus deletePKCS11Object() {
        OperationStatus ret = new OperationStatus();

        try {
            Session session = smartcard.getSession();
            session.destroyObject(this.data);
            ret.setStatus(OperationStatusEnum.Success);
        } catch (Exception e) {
            SmartcardLogger.stackTrace(e);
            ret.setStatus(OperationStatusEnum.Failure);
        }

        return ret;
    }

    /**
     * Rebuilds a cluster from a stored Data object by reading the three TLVs by type. The object
     * is attached as data, so a later addPKCS11Object replaces that record instead of adding a
     * second one.
     */
    public static SmartcardCluster restorePKCS11Object(Smartcard smartcard, Data data) {

        String clusterName = SmartcardTLV.getTLV(SmartcardCluster.TLV_TYPE_CLUSTER, data.getValue());
        String clusterID = SmartcardTLV.getTLV(SmartcardCluster.TLV_TYPE_CLUSTER_ID, data.getValue());
        RecoveryScheme recoveryScheme = RecoveryScheme.parseRecoveryScheme(
                                                SmartcardTLV.getTLV(SmartcardCluster.TLV_TYPE_RECOVERY_SCHEME,
                                                                    data.getValue()
                                                                   )
                                           );

        SmartcardCluster cluster = new SmartcardCluster(smartcard, clusterName, clusterID, recoveryScheme);
        cluster.setData(data);
        return cluster;
    }

    @Override
    public String toString() {
        return clusterName + ": " + clusterID;
    }
};
