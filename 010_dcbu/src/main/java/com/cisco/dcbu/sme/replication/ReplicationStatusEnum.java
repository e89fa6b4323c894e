/*
 * Status values held by a replication relationship's status field, None through Done.
 */
package com.cisco.dcbu.sme.replication;

public enum ReplicationStatusEnum {
    None,
    Created,
    Pending,
    Failed,
    Done
}
