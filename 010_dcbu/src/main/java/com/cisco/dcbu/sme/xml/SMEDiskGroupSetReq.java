/*
 * Request carrying a disk object, a disk group object and a disk path object side by side; the
 * first two pair an index with data, while the path has only an index. Nothing here requires any
 * of them, so callers set the ones an operation needs and the rest stay null and are left out.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskGroupSetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskGroupSetReq")
public class SMEDiskGroupSetReq {
    protected SMEDiskObject disk;
    protected SMEDiskGroupObject disk_Group;
    protected SMEDiskPathObject disk_Path;

    public SMEDiskObject getDisk() {
        return disk;
    }

    public void setDisk(SMEDiskObject value) {
        this.disk = value;
    }

    public SMEDiskGroupObject getDisk_Group() {
        return disk_Group;
    }

    public void setDisk_Group(SMEDiskGroupObject value) {
        this.disk_Group = value;
    }

    public SMEDiskPathObject getDisk_Path() {
        return disk_Path;
    }

    public void setDisk_Path(SMEDiskPathObject value) {
        this.disk_Path = value;
    }
}
