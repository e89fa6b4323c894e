/*
 * Lists the cluster states and offers a lenient lookup by name.
 */
package com.cisco.dcbu.sme.common;

public enum ClusterStatusEnum
{
    None, Pending, Online, Offline, Suspended, Deprecated, Archived, Sychronizing, Sychronized;

    /**
     * valueOf needs the exact constant name, so "Online" gives Online. "online", an unknown name
     * or null all fall to None.
     */
    public static ClusterStatusEnum toClusterStatusEnum(String name)
    {
        try
        {
            return ClusterStatusEnum.valueOf(name);
        }
        catch (Exception ex)
        {
            return None;
        }
    }
}
