/*
 * Scope an RKC filter selects: cluster, disk group or disk.
 */
package com.cisco.dcbu.sme.common;

public enum RKCFilterTypeEnum
{
   Cluster, DiskGroup, Disk;
}
