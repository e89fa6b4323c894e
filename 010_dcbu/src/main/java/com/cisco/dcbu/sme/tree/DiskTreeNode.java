package com.cisco.dcbu.sme.tree;

import com.cisco.dcbu.sme.common.DiskStatusEnum;
import java.io.Serializable;

/**
 * Value object of the DiskTreeNode data that the SME beans and facades hand on.
 */
public class DiskTreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String diskName;
    private DiskStatusEnum status;

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String value) {
        this.diskName = value;
    }

    public DiskStatusEnum getStatus() {
        return status;
    }

    public void setStatus(DiskStatusEnum value) {
        this.status = value;
    }
}
