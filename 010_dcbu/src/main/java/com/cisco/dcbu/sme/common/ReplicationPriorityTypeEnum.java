/*
 * Replication frequencies, declared from shortest to longest interval, which fixes their ordinal
 * order.
 */
package com.cisco.dcbu.sme.common;

public enum ReplicationPriorityTypeEnum {
    Hourly,
    Daily,
    Weekly,
    Monthly;
}
