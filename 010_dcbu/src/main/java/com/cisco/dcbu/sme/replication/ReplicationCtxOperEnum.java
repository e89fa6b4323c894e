/*
 * Lists replication context operations: none, get, set or delete.
 */
package com.cisco.dcbu.sme.replication;

public enum ReplicationCtxOperEnum {
    None,
    GET,
    SET,
    DELETE
}
