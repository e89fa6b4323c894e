package com.cisco.dcbu.sme.common;

/**
 * Represents the source of the cluster
 *
 */
public enum ClusterSourceEnum
{
    /**
     * These names are the exact strings valueOf accepts and name returns.
     */
    NONE, FM_MODEL, KMC;
}
