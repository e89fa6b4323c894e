/*
 * Value key for a disk inside a disk group inside a cluster, compared on all three names.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class DiskPK implements Serializable {
    private static final long serialVersionUID = 1L;

    private String clusterName;
    private String diskGroupName;
    private String diskName;

    /**
     * Leaves all three names null; set them before equals or hashCode, which dereference them.
     */
    public DiskPK() {

    }

    public DiskPK(String clusterName, String diskGroupName, String diskName) {
        this.clusterName = clusterName;
        this.diskGroupName = diskGroupName;
        this.diskName = diskName;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }

    public String getDiskGroupName() {
        return diskGroupName;
    }

    public void setDiskGroupName(String diskGroupName) {
        this.diskGroupName = diskGroupName;
    }

    /**
     * Checks cluster, then disk group, then disk name, stopping at the first mismatch; each call
     * runs on this key's field, so those must be non-null.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof DiskPK)) {
            return false;
        }

        DiskPK pk = (DiskPK) obj;
        if (!clusterName.equals(pk.clusterName)) {
            return false;
        }

        if (!diskGroupName.equals(pk.diskGroupName)) {
            return false;
        }

        if (!diskName.equals(pk.diskName)) {
            return false;
        }

        return true;
    }

    /**
     * Adds the three string hashes: DiskPK("a","b","c") gives 97+98+99 = 294, the same as
     * ("c","b","a"), which equals still tells apart.
     */
    @Override
    public int hashCode() {
        return clusterName.hashCode() + diskGroupName.hashCode() + diskName.hashCode();
    }
}
