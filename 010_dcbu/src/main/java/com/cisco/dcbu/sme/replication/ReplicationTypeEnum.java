/*
 * Replication type: tape, disk, or None for neither.
 */
package com.cisco.dcbu.sme.replication;

public enum ReplicationTypeEnum {
    None,
    Tape,
    Disk
}
