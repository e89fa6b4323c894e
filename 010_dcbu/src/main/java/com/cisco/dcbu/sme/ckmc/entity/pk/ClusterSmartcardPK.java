/*
 * Composite key of five parts (cluster name, master key GUID, master key version, recovery share
 * version and share index), compared by value so JPA and hashed collections treat keys with equal
 * parts as one.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class ClusterSmartcardPK implements Serializable {
    private String clusterName;
    private String masterKeyGUID;
    private String masterKeyVersion;
    private String recoveryShareVersion;
    private int shareIndex;
    
    /**
     * JPA needs a no-argument constructor to build the key when loading rows; fields stay null and
     * shareIndex 0 until set.
     */
    public ClusterSmartcardPK() {
    }

    /**
     * Argument order is cluster, GUID, version, recovery share version, index; the middle strings
     * share a type, so a swapped pair is not caught by the compiler.
     */
    public ClusterSmartcardPK(String clusterName, String masterKeyGUID, String masterKeyVersion, String recoveryShareVersion, int shareIndex) {
        this.clusterName = clusterName;
        this.masterKeyGUID = masterKeyGUID;
        this.masterKeyVersion = masterKeyVersion;
        this.recoveryShareVersion = recoveryShareVersion;
        this.shareIndex = shareIndex;
    }
    
    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getMasterKeyVersion() {
        return masterKeyVersion;
    }

    public void setMasterKeyVersion(String masterKeyVersion) {
        this.masterKeyVersion = masterKeyVersion;
    }

    public String getRecoveryShareVersion() {
        return recoveryShareVersion;
    }

    public void setRecoveryShareVersion(String recoveryShareVersion) {
        this.recoveryShareVersion = recoveryShareVersion;
    }

    public int getShareIndex() {
        return shareIndex;
    }

    public void setShareIndex(int shareIndex) {
        this.shareIndex = shareIndex;
    }

    public String getMasterKeyGUID() {
        return masterKeyGUID;
    }

    public void setMasterKeyGUID(String masterKeyGUID) {
        this.masterKeyGUID = masterKeyGUID;
    }

    /**
     * Compares the int share index first, then the four strings with Objects.equals, so two null
     * parts count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClusterSmartcardPK)) {
            return false;
        }
        ClusterSmartcardPK other = (ClusterSmartcardPK) obj;
        return shareIndex == other.shareIndex
                && Objects.equals(clusterName, other.clusterName)
                && Objects.equals(masterKeyGUID, other.masterKeyGUID)
                && Objects.equals(masterKeyVersion, other.masterKeyVersion)
                && Objects.equals(recoveryShareVersion, other.recoveryShareVersion);
    }

    /**
     * Objects.hash folds the five values as 31*h plus each hash, null adding 0; keys differing
     * only in shareIndex 1 versus 2 hash exactly 1 apart.
     */
    @Override
    public int hashCode() {
        return Objects.hash(clusterName, masterKeyGUID, masterKeyVersion, recoveryShareVersion, shareIndex);
    }
}
